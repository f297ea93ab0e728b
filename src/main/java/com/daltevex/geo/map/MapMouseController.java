package com.daltevex.geo.map;

import java.awt.Dimension;
import java.awt.event.MouseEvent;

/**
 * Zooms the map at the mouse location when the first button is pressed or
 * dragged with the shift key held down.
 */
public class MapMouseController {
    public MapMouseController(MapPanel map) {
        map.addMouseListener(new MapPressListener(this, map));
        map.addMouseMotionListener(new MapDragListener(this, map));
    }

    /**
     * Both a press and a drag end up here, so one rule covers clicks and drags.
     */
    final void zoomAtEvent(final MouseEvent event, MapPanel map) {

        if ((event.getModifiers() & MouseEvent.BUTTON1_MASK) == MouseEvent.BUTTON1_MASK) {
            if (event.isShiftDown()){
                // Drags can leave the panel, so coordinates are clamped to 0..width-1 and
                // 0..height-1; x = -5 becomes 0.
                final Dimension size = map.getSize();
                int x = event.getX();
                if (x < 0) x = 0;
                if (x >= size.width) x = size.width - 1;
                int y = event.getY();
                if (y < 0) y = 0;
                if (y >= size.height) y = size.height - 1;
                map.zoomAt(x, y);
            }
        }
    }

}
