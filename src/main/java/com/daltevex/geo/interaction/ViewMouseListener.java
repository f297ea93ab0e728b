/*
 * Turns mouse events on the controller's canvas into model changes: hovering writes the row under
 * the pointer into the current model's style model, pressing writes it into the panel selection,
 * dragging writes both, and leaving clears the hover row. The wheel zooms about the pointer; other
 * events are ignored while no model is shown.
 */
package com.daltevex.geo.interaction;

import com.daltevex.data.table.DataRow;
import com.daltevex.util.swing.event.MouseInputHandler;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

class ViewMouseListener extends MouseInputHandler {

    final InteractionController controller;

    ViewMouseListener(InteractionController controller) {
        this.controller = controller;
    }

    @Override
    public void mousePressed(final MouseEvent e) {
        if (controller.canvas.getModel() != null) {
            // getRowAt returns null over empty space, so a press there selects null.
            final DataRow row = controller.canvas.getRowAt(e.getPoint());

            controller.canvas.getModel().getPanel().setSelected(row);
        }
    }

    @Override
    public void mouseEntered(final MouseEvent e) {
        if (controller.canvas.getModel() != null) {
            final DataRow row = controller.canvas.getRowAt(e.getPoint());

            controller.canvas.getModel().getStyleModel().setSelected(row);
        }
    }

    @Override
    public void mouseMoved(final MouseEvent e) {
        if (controller.canvas.getModel() != null) {
            final DataRow row = controller.canvas.getRowAt(e.getPoint());

            controller.canvas.getModel().getStyleModel().setSelected(row);
        }
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        if (controller.canvas.getModel() != null) {
            final DataRow row = controller.canvas.getRowAt(e.getPoint());

            controller.canvas.getModel().getStyleModel().setSelected(row);
            controller.canvas.getModel().getPanel().setSelected(row);
        }
    }

    @Override
    public void mouseExited(MouseEvent e) {
        if (controller.canvas.getModel() != null) { 
            controller.canvas.getModel().getStyleModel().setSelected(null);
        }
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e) {
        // Each wheel notch changes the window by 5 percent: rotation 1 gives margin 0.05, widening
        // it, and -1 narrows it. The pointer is converted to world x and y through the lenses, so
        // the point under the cursor stays put unless a limit shifts the window.
        final int amount = e.getWheelRotation();
        final Point mousePos = e.getPoint();
        controller.zoomTo(amount / 20.0, controller.canvas.getXLens().toWorld(mousePos.x), controller.canvas.getYLens().toWorld(mousePos.y));
    }

}
