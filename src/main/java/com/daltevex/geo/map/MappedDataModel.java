/*
 * A data model that can turn one of its row indices into another row index.
 */
package com.daltevex.geo.map;

import com.daltevex.data.DataModel;

public interface MappedDataModel extends DataModel {
  public int getMappedRow(int newIndex);
}
