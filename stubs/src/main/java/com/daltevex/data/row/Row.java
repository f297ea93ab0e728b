// Stand-in for the maker's data library, which cannot be had: the values of one data row.
package com.daltevex.data.row;

import java.io.Serializable;

public class Row implements Serializable {

    private final Object[] values;

    public Row(Object[] values) {
        this.values = values;
    }

    public Object getValue(int column) {
        return values[column];
    }
}
