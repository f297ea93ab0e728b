/*
 * A set of map layers together with the bounds that enclose them.
 */
package com.daltevex.geo.map;

import java.awt.geom.Rectangle2D;

public interface LayerCollection {
  public Rectangle2D getBounds();

  public Iterable getLayers();
}
