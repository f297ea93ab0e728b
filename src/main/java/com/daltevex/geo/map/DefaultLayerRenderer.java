/*
 * Draws the outline of every non-null shape in a layer, using the map's cached screen shapes and a
 * color chosen per shape index.
 */
package com.daltevex.geo.map;

import com.daltevex.soom.lens.axis.Axis;

import java.awt.Color;
import java.awt.Graphics2D;

public class DefaultLayerRenderer implements LayerRenderer {
  final ZoomMapPanel map;


  public DefaultLayerRenderer(ZoomMapPanel map) {
    this.map = map;
  }

  public Color getColor(final GeoShape shape, final int index, final LayerModel layer) {
    // Every shape is black here; a subclass can override this to color by index or layer.
    return Color.black;
  }

  public void render(final Graphics2D graphics, final Axis xAxis, final Axis yAxis, final LayerModel layer) {
    int i = 0;
    for (Object o : layer.getShapes()) {
      GeoShape shape = (GeoShape) o;
      if (shape == null) {
        // The index still advances for null slots, so it keeps matching the shape's position in
        // the layer.
        i++;
        continue;
      }
      graphics.setColor(getColor(shape, i++, layer));
      graphics.draw(map.createShape(shape));
    }
  }
}
