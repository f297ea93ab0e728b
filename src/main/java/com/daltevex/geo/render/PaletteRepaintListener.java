/*
 * Repaints the canvas when the current model's palette changes; ShapeMapper.setModel adds and
 * removes it.
 */
package com.daltevex.geo.render;

import com.daltevex.palette.PaletteEvent;
import com.daltevex.palette.PaletteListener;

class PaletteRepaintListener implements PaletteListener {

    final ShapeMapper canvas;

    PaletteRepaintListener(ShapeMapper canvas) {
        this.canvas = canvas;
    }

    public void paletteChanged(PaletteEvent event) {
        canvas.repaint();
    }
}
