/*
 * A polygon held as a list of points, with bounds computed on demand and cleared whenever a point
 * is added. It serializes compactly as a marker int, a point count and each point's coordinates
 * narrowed to float. It reads the points back as SimplePoint instances, so coordinates lose
 * precision over a round trip.
 */
package com.daltevex.geo.map;

import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class SimplePolygon implements GeoPolygon, Externalizable {
  private static final long serialVersionUID = 7680818795446624154L;

  private List points;
  private Rectangle2D bounds = null;
  private GeneralPath path = null;
  private Double cache = null;


  public SimplePolygon() {
    points = new ArrayList();
  }

  public void addPoint(final GeoPoint point) {
    points.add(point);
    bounds = null;
    path = null;
    cache = null;
  }

  public GeoPoint getPoint(int index) {
    return (GeoPoint) points.get(index);
  }

  public int getPointCount() {
    return points.size();
  }

  public Rectangle2D getBounds() {
    // Computed on first call and kept until the next addPoint; with no points it stays null.
    if (bounds == null) {
      for (final Object o : points) {
        GeoPoint point = (GeoPoint) o;
        if (bounds == null) {
          // The first point seeds a zero-size rectangle that later points stretch.
          bounds = new Rectangle2D.Double(point.getX(), point.getY(), 0, 0);
        } else {
          bounds.add(point.getX(), point.getY());
        }
      }
    }

    return bounds;
  }

  public void writeExternal(ObjectOutput out) throws IOException {
    out.writeInt(10000);
    out.writeInt(points.size());
    for (Object o : points) {
      final GeoPoint point = (GeoPoint) o;
      // A float keeps about seven significant digits, so 12345678.9 reads back as 12345679.0.
      out.writeFloat((float) point.getX());
      out.writeFloat((float) point.getY());
    }
  }

  public void readExternal(ObjectInput in) throws IOException {
    // Any value other than the 10000 marker leaves the existing points as they are.
    if (in.readInt() == 10000) {
      int size = in.readInt();
      points = new ArrayList(size);
      for (int i = 0; i < size; i++) {
        // Java evaluates arguments left to right, so the first float read is x and the second is
        // y.
        addPoint(new SimplePoint(in.readFloat(), in.readFloat()));
      }
    }
  }
}
