/*
 * A map layer: its bounds, its shapes in order and by index, and a data model.
 */
package com.daltevex.geo.map;

import com.daltevex.data.DataModel;

import java.awt.geom.Rectangle2D;

public interface LayerModel {
  public Rectangle2D getBounds();

  public Iterable getShapes();

  public GeoShape getShape(int index);

  public DataModel getDataModel();
}
