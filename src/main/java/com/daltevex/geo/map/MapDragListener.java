/*
 * Forwards each mouse drag on the map to the controller, which zooms there only while button one
 * and shift are held.
 */
package com.daltevex.geo.map;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MapDragListener extends MouseMotionAdapter {
  final MapPanel map;
  final MapMouseController handler;

  MapDragListener(MapMouseController handler, MapPanel map) {
    this.handler = handler;
    this.map = map;
  }

  public void mouseDragged(final MouseEvent event) {
    handler.zoomAtEvent(event, map);
  }
}
