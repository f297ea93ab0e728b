/*
 * Repaints the canvas whenever the x lens reports a change; ShapeMapper registers it once at
 * construction.
 */
package com.daltevex.geo.render;

import com.daltevex.soom.lens.axis.LensEvent;
import com.daltevex.soom.lens.axis.LensListener;

class XLensRepaintListener implements LensListener {

    final ShapeMapper canvas;

    XLensRepaintListener(ShapeMapper canvas) {
        this.canvas = canvas;
    }

    public void lensChanged(LensEvent event) {
        canvas.repaint();
    }

}
