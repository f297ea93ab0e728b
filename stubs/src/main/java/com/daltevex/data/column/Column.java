// Stand-in for the maker's data library, which cannot be had: one column of a data model.
package com.daltevex.data.column;

import com.daltevex.data.DataModel;

public class Column {

    private final DataModel model;
    private final int column;

    public Column(DataModel model, int column) {
        this.model = model;
        this.column = column;
    }

    public int size() {
        return model.getRowCount();
    }

    public boolean hasValue(int row) {
        return model.hasValue(row, column);
    }

    public Object getValue(int row) {
        return model.getValueAt(row, column);
    }
}
