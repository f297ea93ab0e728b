/*
 * A map shape made of a single point with x and y coordinates.
 */
package com.daltevex.geo.map;

public interface GeoPoint extends GeoShape {
  public double getX();

  public double getY();
}
