/*
 * Forwards each mouse press on the map to the controller, which zooms at that point only if button
 * one and shift are down.
 */
package com.daltevex.geo.map;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MapPressListener extends MouseAdapter {
  final MapPanel map;
  final MapMouseController handler;

  MapPressListener(MapMouseController handler, MapPanel map) {
    this.handler = handler;
    this.map = map;
  }

  public void mousePressed(final MouseEvent event) {
    handler.zoomAtEvent(event, map);
  }
}
