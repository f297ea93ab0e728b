// Stand-in for the maker's data library, which cannot be had: a table of values.
package com.daltevex.data;

public interface DataModel {

    int getRowCount();

    int getColumnCount();

    Object getValueAt(int row, int column);

    boolean hasValue(int row, int column);

    Class getColumnClass(int column);

    Object getColumnName(int column);
}
