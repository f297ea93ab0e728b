/*
 * Maps JTS coordinates to screen points through the canvas's x and y lenses, for use by
 * GeometryShaper.
 */
package com.daltevex.geo.render;

import com.vividsolutions.jts.geom.Coordinate;

import java.awt.geom.Point2D;

class CoordinateTransform implements ViewTransform {

    final ShapeMapper canvas;

    CoordinateTransform(ShapeMapper canvas) {
        this.canvas = canvas;
    }

    public Point2D toView(Coordinate coordinate) {
        return new Point2D.Double(canvas.xLens.toScreen(coordinate.x), canvas.yLens.toScreen(coordinate.y));
    }

    /**
     * Full x span over visible x span: limits 0..100 with extent 25 give 4.
     */
    public double getZoomFactor() {
        return (canvas.xRange.getMaximum() - canvas.xRange.getMinimum()) / canvas.xRange.getExtent();
    }

}
