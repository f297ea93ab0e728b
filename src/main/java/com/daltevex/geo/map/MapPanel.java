/*
 * Abstract Swing panel for a zoomable map. It picks its UI delegate from the look-and-feel
 * defaults under the ID "MapUI" and falls back to a built-in delegate when none is registered. It
 * declares what a concrete map must supply: layers, renderers, axes, color model, a lock and zoom
 * and shape operations.
 */
package com.daltevex.geo.map;

import com.daltevex.geo.map.plaf.BasicMapUI;
import com.daltevex.geo.map.plaf.MapUI;
import com.daltevex.geo.map.plaf.SynthMapUI;
import com.daltevex.laf.LookAndFeelUtils;
import com.daltevex.soom.lens.axis.Axis;
import com.daltevex.util.color.ColorModel;

import java.awt.Shape;
import java.util.Map;

import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.plaf.PanelUI;

public abstract class MapPanel extends JPanel {
    public void setMapUI(final MapUI ui) {
        super.setUI(ui);
    }

    public void updateUI() {
        // If the current look and feel hasn't defined a UI class for the map,
        // fall back to a default one.
        if (UIManager.get(getUIClassID()) == null) {
            // Synth-based look and feels get the Synth delegate and all others get the basic one.
            if (LookAndFeelUtils.isSynth()) {
                setUI(new SynthMapUI());
            }
            else {
                setUI(new BasicMapUI());
            }
        } else {
            // The look and feel's delegate is cast to MapUI, so any class registered under this ID
            // must implement it.
            setMapUI ((MapUI)UIManager.getUI(this));
        }
    }

    public MapUI getMapUI() {
        // ui is the delegate field that setUI fills; this cast assumes whatever was installed is a
        // MapUI.
        return (MapUI)ui;
    }

    /**
     * @see javax.swing.JComponent#getUIClassID
     * @see javax.swing.UIDefaults#getUI
     */
    @Override
    public String getUIClassID() {
        return "MapUI";
    }

    public abstract void setLayerRenderer(LayerModel layer, LayerRenderer renderer);

    public abstract LayerRenderer getRenderer();

    public abstract void zoomAt(int x, int y);

    public abstract Shape createShape(GeoShape shape);

    public abstract LayerCollection getLayers();

    public abstract ColorModel getColorModel();

    public abstract Axis getXAxis();

    public abstract Axis getYAxis();

    public abstract Map getRenderers();

    /**
     * Monitor that a concrete map uses to guard changes to its zoom state.
     */
    public abstract Object getLock();

    public PanelUI getUI() {
        // Returns the installed delegate through getMapUI, so callers of JPanel's getter get the
        // map delegate.
        return this.getMapUI();
    }
}
