/*
 * Draws one layer model onto graphics, positioned by x and y axes.
 */
package com.daltevex.geo.map;

import com.daltevex.soom.lens.axis.Axis;

import java.awt.Graphics2D;

public interface LayerRenderer {
  public void render(Graphics2D graphics, Axis xAxis, Axis yAxis, LayerModel layer);
}
