/*
 * Draws one model onto the canvas; ShapeMapper calls it per model on every paint.
 */
package com.daltevex.geo.render;

import com.daltevex.geo.model.GeoModel;

import java.awt.Graphics2D;

public interface GeometryRenderer {

    void paint(Graphics2D g, ShapeMapper mapper, GeoModel model);

}
