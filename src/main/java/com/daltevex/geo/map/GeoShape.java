/*
 * Serializable shape that reports its bounds as a rectangle.
 */
package com.daltevex.geo.map;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;

public interface GeoShape extends Serializable {
  public Rectangle2D getBounds();
}
