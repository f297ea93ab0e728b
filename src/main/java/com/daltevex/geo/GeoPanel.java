/*
 * Swing panel that hosts one ShapeMapper canvas under an overlay layout and attaches an
 * InteractionController, so mouse input on the canvas drives selection and zooming; showModel
 * swaps whatever the canvas shows for a single model.
 */
package com.daltevex.geo;

import com.daltevex.geo.interaction.InteractionController;
import com.daltevex.geo.model.GeoModel;
import com.daltevex.geo.render.ShapeMapper;
import com.daltevex.util.settings.Settings;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.OverlayLayout;

public class GeoPanel extends JComponent {

    private ShapeMapper canvas;
    private List overlays;
    private InteractionController interaction;

    public GeoPanel() {
        this(null);
    }

    public GeoPanel(Settings settings) {
        setLayout(new OverlayLayout(this));
        overlays = new ArrayList<JComponent>();
        canvas = new ShapeMapper(settings);
        canvas.setSettings(settings);

        interaction = new InteractionController(canvas);
        add(canvas);

        validate();
    }

    public void showModel(GeoModel geoModel) {
        // Clears every model and renderer on the canvas before adding this one, which therefore
        // also becomes the canvas's current model.
        canvas.replaceModels(geoModel);
    }

    public ShapeMapper getCanvas() {
        return canvas;
    }

    public GeoModel getModel() { return canvas.getModel(); }
}
