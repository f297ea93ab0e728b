/*
 * Model listener that ShapeMapper.setModel adds to and removes from its current model.
 */
package com.daltevex.geo.render;

import com.daltevex.geo.model.ModelListener;

class ModelRepaintListener implements ModelListener {

    final ShapeMapper canvas;

    ModelRepaintListener(ShapeMapper canvas) {
        this.canvas = canvas;
    }

}
