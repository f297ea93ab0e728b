// Stand-in for the maker's data library, which cannot be had: makes the rows of a table.
package com.daltevex.data.table;

import javax.swing.table.TableModel;

public class DataRows {

    public static DataRow getRow(TableModel table, int index) {
        return new DataRow(table, index);
    }
}
