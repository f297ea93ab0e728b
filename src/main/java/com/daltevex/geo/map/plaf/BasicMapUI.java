/*
 * Draws a MapPanel's layers in iteration order, using each layer's registered renderer or else the
 * panel's default. Rendering hints come from the panel's color model, and the layer loop runs
 * under the panel's lock.
 */
package com.daltevex.geo.map.plaf;

import com.daltevex.geo.map.LayerModel;
import com.daltevex.geo.map.MapPanel;
import com.daltevex.geo.map.LayerRenderer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.Iterator;

import javax.swing.JComponent;

public class BasicMapUI extends MapUI {

    @Override
    public void paint(Graphics graphics, JComponent component) {

        super.paint(graphics, component);

        // The cast assumes this UI is installed only on a MapPanel; any other component throws
        // ClassCastException.
        MapPanel mapPanel = (MapPanel) component;
        Graphics2D g2 = (Graphics2D) graphics;
        g2.setRenderingHints(mapPanel.getColorModel().getRenderingHints());

        // Null bounds means the layers have nothing to draw, so only a message is printed.
        if (mapPanel.getLayers().getBounds() != null) {

            g2.setColor(Color.black);

            // Code that synchronizes on the same lock cannot run while the layers are being drawn.
            synchronized (mapPanel.getLock()) {

                // Each layer uses its own renderer if one is registered, otherwise the default renderer
                for (Iterator iterator = mapPanel.getLayers().getLayers().iterator(); iterator.hasNext();) {

                    LayerRenderer layerRenderer;
                    LayerModel layerModel = (LayerModel) iterator.next();
                    if (mapPanel.getRenderers().containsKey(layerModel)) {
                        layerRenderer = (LayerRenderer) mapPanel.getRenderers().get(layerModel);
                    } else {
                        layerRenderer = mapPanel.getRenderer();
                    }
                    // All renderers share one Graphics2D, so a colour set by one layer carries
                    // into the next.
                    layerRenderer.render(g2, mapPanel.getXAxis(), mapPanel.getYAxis(), layerModel);
                }
            }

        } else {
            System.err.println("Empty map " + mapPanel.getLayers());
        }

    }
}
