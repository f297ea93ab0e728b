/*
 * Holds layers in insertion order and reports the union of their bounds.
 */
package com.daltevex.geo.map;

import java.awt.geom.Rectangle2D;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LayerGroup implements LayerCollection, Serializable {
  private final List layers = new ArrayList();

  public Rectangle2D getBounds() {
    Rectangle2D bounds = null;
    for (Object o : getLayers()) {
      LayerModel layer = (LayerModel) o;
      if (bounds == null) {
        // Cloning the first bounds keeps the layer's own rectangle out of the result; createUnion
        // then returns a new rectangle at each later step.
        bounds = (Rectangle2D) layer.getBounds().clone();
      } else {
        bounds = bounds.createUnion(layer.getBounds());

      }
    }

    // Null when the group has no layers.
    return bounds;
  }

  public Iterable getLayers() {
    return layers;
  }

  public void addLayer(LayerModel layer) {
    layers.add(layer);
  }
}
