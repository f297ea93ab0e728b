// Stand-in for the maker's data library, which cannot be had: one row of a table; rows of one table and index are equal.
package com.daltevex.data.table;

import javax.swing.table.TableModel;

public class DataRow {

    private final TableModel table;
    private final int index;

    public DataRow(TableModel table, int index) {
        this.table = table;
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean equals(Object o) {
        return o instanceof DataRow && ((DataRow) o).table == table && ((DataRow) o).index == index;
    }

    public int hashCode() {
        return index;
    }
}
