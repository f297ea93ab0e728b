/*
 * Keeps the map's axes matched to the panel size: on each resize the x axis takes the width as its
 * screen length and the y axis takes the height.
 */
package com.daltevex.geo.map;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class MapResizeListener extends ComponentAdapter {
  final ZoomMapPanel map;


  MapResizeListener(ZoomMapPanel map) {
    this.map = map;
  }

  public void componentResized(final ComponentEvent e) {
    final Dimension dim = map.getSize();
    map.xAxis.setScreenLength(dim.width);
    map.yAxis.setScreenLength(dim.height);
  }
}
