// Stand-in for the maker's data library, which cannot be had: a column of a table, by its index.
package com.daltevex.data.table;

public class DataColumn {

    private final int index;

    public DataColumn(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public boolean equals(Object o) {
        return o instanceof DataColumn && ((DataColumn) o).index == index;
    }

    public int hashCode() {
        return index;
    }
}
