// Stand-in for the maker's data library, which cannot be had: a data model that rows can be added to.
package com.daltevex.data;

import com.daltevex.data.row.Row;

public interface MutableDataModel extends DataModel {

    void addRow(Row row);
}
