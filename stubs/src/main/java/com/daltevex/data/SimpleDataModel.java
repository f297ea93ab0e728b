// Stand-in for the maker's data library, which cannot be had: a serializable data model that holds its rows.
package com.daltevex.data;

import com.daltevex.data.row.Row;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SimpleDataModel extends AbstractDataModel implements MutableDataModel, Serializable {

    private final Object[] columnNames;
    private final Class[] columnClasses;
    private final List rows = new ArrayList();

    public SimpleDataModel(Object[] columnNames, Class[] columnClasses) {
        this.columnNames = columnNames;
        this.columnClasses = columnClasses;
    }

    public SimpleDataModel(DataModel model) {
        this(new Object[model.getColumnCount()], new Class[model.getColumnCount()]);
        for (int column = 0; column < columnNames.length; column++) {
            columnNames[column] = model.getColumnName(column);
            columnClasses[column] = model.getColumnClass(column);
        }
        for (int row = 0; row < model.getRowCount(); row++) {
            final Object[] values = new Object[columnNames.length];
            for (int column = 0; column < values.length; column++) {
                values[column] = model.hasValue(row, column) ? model.getValueAt(row, column) : null;
            }
            addRow(new Row(values));
        }
    }

    public void addRow(Row row) {
        rows.add(row);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columnNames.length;
    }

    public Object getValueAt(int row, int column) {
        return ((Row) rows.get(row)).getValue(column);
    }

    public boolean hasValue(int row, int column) {
        return getValueAt(row, column) != null;
    }

    public Class getColumnClass(int column) {
        return columnClasses[column];
    }

    public Object getColumnName(int column) {
        return columnNames[column];
    }
}
