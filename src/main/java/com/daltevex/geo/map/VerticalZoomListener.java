/*
 * On any change of the vertical axis, drops the map's cached screen shapes so they are rebuilt,
 * then repaints.
 */
package com.daltevex.geo.map;

import com.daltevex.soom.lens.axis.AxisEvent;
import com.daltevex.soom.lens.axis.AxisListener;

class VerticalZoomListener implements AxisListener {
  final ZoomMapPanel map;


  VerticalZoomListener(ZoomMapPanel map) {
    this.map = map;
  }

  public void axisChanged(AxisEvent event) {
    map.shapeCache.clear();
    map.repaint();
  }
}
