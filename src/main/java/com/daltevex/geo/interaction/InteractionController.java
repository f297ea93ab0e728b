/*
 * Connects mouse input on a ShapeMapper to view changes: one ViewMouseListener is registered as
 * the canvas's mouse, motion and wheel listener, and its wheel handling calls back into zoomTo,
 * which computes new x and y windows with AxisRange and applies them through the canvas without
 * animation.
 */
package com.daltevex.geo.interaction;

import com.daltevex.geo.render.ShapeMapper;
import com.daltevex.util.range.ValueRange;
import com.daltevex.util.swing.event.MouseInputHandler;

public class InteractionController {

    ShapeMapper canvas;
    private InteractionMode mode = InteractionMode.Selection;

    private final MouseInputHandler mouseHandler = new ViewMouseListener(this);


    public InteractionController(ShapeMapper canvas) {
        setCanvas(canvas);
    }

    /**
     * Moves the single mouse handler from the old canvas to the new one and makes the new canvas
     * focusable; passing the current canvas does nothing, and null only detaches.
     */
    public void setCanvas(ShapeMapper newCanvas) {
        if (canvas != newCanvas) {
            if (canvas != null) {
                canvas.removeMouseListener(mouseHandler);
                canvas.removeMouseMotionListener(mouseHandler);
                canvas.removeMouseWheelListener(mouseHandler);
            }

            canvas = newCanvas;

            if (canvas != null) {
                newCanvas.setFocusable(true);
                newCanvas.addMouseListener(mouseHandler);
                newCanvas.addMouseMotionListener(mouseHandler);
                newCanvas.addMouseWheelListener(mouseHandler);
            }

        }
    }

    final void zoomTo(double amount, Double xFocus, Double yFocus) {
        final ValueRange xValues = canvas.getXRange();
        final ValueRange yValues = canvas.getYRange();

        AxisRange xAxisRange = new AxisRange(this, amount, xFocus, xValues).computeRange();
        double newXLow = xAxisRange.getLow();
        double newXHigh = xAxisRange.getHigh();

        AxisRange yAxisRange = new AxisRange(this, amount, yFocus, yValues).computeRange();
        double newYLow = yAxisRange.getLow();
        double newYHigh = yAxisRange.getHigh();

        // A window with zero or negative width is dropped: amount -1 gives a new range of 0, so
        // low equals high and the view stays as it was.
        if (newXLow < newXHigh && newYLow < newYHigh) {
            canvas.animateTo(false, newXLow, newXHigh, newYLow, newYHigh);
        }
    }

}
