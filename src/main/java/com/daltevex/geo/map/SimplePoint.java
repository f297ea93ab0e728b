/*
 * A mutable point with public coordinates. Its bounds are a zero-size rectangle at the point, and
 * it has value equality, so equal points act as the same key in hash maps such as the shape cache.
 */
package com.daltevex.geo.map;

import java.awt.geom.Rectangle2D;

public class SimplePoint implements GeoPoint {
  public double x;
  public double y;

  public SimplePoint(double x, double y) {
    this.x = x;
    this.y = y;
  }

  /**
   * Leaves both coordinates at 0.0.
   */
  public SimplePoint() {
  }

  public double getX() {
    return x;
  }

  public double getY() {
    return y;
  }

  public Rectangle2D getBounds() {
    return new Rectangle2D.Double(x, y, 0, 0);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    SimplePoint that = (SimplePoint) o;

    // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0.
    if (Double.compare(that.x, x) != 0) {
      return false;
    }
    if (Double.compare(that.y, y) != 0) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    int result;
    long temp;
    // Both +0.0 and -0.0 fail the != test and hash as 0; equals separates them, which is allowed
    // because only equal points must share a hash.
    temp = x != +0.0d ? java.lang.Double.doubleToLongBits(x) : 0L;
    result = (int) (temp ^ (temp >>> 32));
    temp = y != +0.0d ? java.lang.Double.doubleToLongBits(y) : 0L;
    result = 29 * result + (int) (temp ^ (temp >>> 32));
    return result;
  }

  @Override
  public String toString() {
    return this.getClass().getName() + "[x=" + x + ",y=" + y + "]";
  }
}
