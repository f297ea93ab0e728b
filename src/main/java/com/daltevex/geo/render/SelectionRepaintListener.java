/*
 * Repaints the canvas when the current model's selection model changes; ShapeMapper.setModel adds
 * and removes it.
 */
package com.daltevex.geo.render;

import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;

class SelectionRepaintListener implements SelectionListener {

    final ShapeMapper canvas;

    SelectionRepaintListener(ShapeMapper canvas) {
        this.canvas = canvas;
    }

    public void selectionChanged(SelectionEvent event) {
        canvas.repaint();
    }
}
