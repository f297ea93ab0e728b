/*
 * Builds a point layer from two numeric columns of a data model. It keeps one slot per row, so a
 * shape's index equals its row index. It grows the union of the points' bounds as points are
 * added.
 */
package com.daltevex.geo.map;

import com.daltevex.data.DataModel;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DataPointLayer implements LayerModel, Serializable {
  private final DataModel dataModel;
  private List points;
  private Rectangle2D bounds;

  public DataPointLayer(DataModel dataModel, final int xColumn, final int yColumn) {
    this.dataModel = dataModel;
    points = new ArrayList();
    for (int i = 0; i < dataModel.getRowCount(); i++) {
      if (dataModel.hasValue(i, xColumn) && dataModel.hasValue(i, yColumn)) {
        Number x = (Number) dataModel.getValueAt(i, xColumn);
        Number y = (Number) dataModel.getValueAt(i, yColumn);
        // The y column becomes the point's first coordinate and the x column its second, both
        // times 100000: x=1.5, y=2 gives SimplePoint(200000, 150000).
        addPoint(new SimplePoint(y.doubleValue() * 100000, x.doubleValue() * 100000));
      } else {
        // A null keeps the row's slot, so later rows stay aligned with their index.
        addPoint(null);
      }
    }
  }

  private void addPoint(final GeoPoint point) {
    // Bounds stay null until the first non-null point, so a layer with no usable rows reports null
    // bounds.
    if (bounds == null && point != null) {
      Rectangle2D pointBounds = point.getBounds();
      bounds = new Rectangle2D.Double(pointBounds.getMinX(), pointBounds.getMinY(), pointBounds.getWidth(), pointBounds.getHeight());
    }
    if (point != null) {
      bounds.add(point.getBounds());
    }
    points.add(point);
  }

  public Rectangle2D getBounds() {
    return bounds;
  }

  public Iterable getShapes() {
    return points;
  }

  public GeoPoint getShape(int index) {
    return (GeoPoint) points.get(index);
  }

  public DataModel getDataModel() {
    return dataModel;
  }
}
