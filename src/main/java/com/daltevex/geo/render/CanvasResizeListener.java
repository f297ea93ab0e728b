/*
 * Keeps the canvas lenses' screen lengths equal to the component's width and height after each
 * resize, so world-to-pixel mapping follows the current size.
 */
package com.daltevex.geo.render;

import java.awt.Dimension;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class CanvasResizeListener extends ComponentAdapter {

    final ShapeMapper canvas;

    CanvasResizeListener(ShapeMapper canvas) {
        this.canvas = canvas;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        final Dimension size = canvas.getSize();
        canvas.xLens.setScreenLength(size.width);
        canvas.yLens.setScreenLength(size.height);
    }

}
