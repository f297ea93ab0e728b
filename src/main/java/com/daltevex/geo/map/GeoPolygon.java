/*
 * A map shape made of a sequence of points read by index.
 */
package com.daltevex.geo.map;

public interface GeoPolygon extends GeoShape {
  public GeoPoint getPoint(int index);

  public int getPointCount();
}
