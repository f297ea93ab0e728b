package com.daltevex.geo.render;

import com.vividsolutions.jts.awt.PointTransformation;
import com.vividsolutions.jts.awt.ShapeWriter;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;

import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Point2D;

/**
 * Turns geometries into shapes in screen pixels. Points closer than the smoothing, in world units
 * at the current zoom, are dropped, so detail comes back as the view zooms in.
 */
class GeometryShaper implements PointTransformation {

    private final ViewTransform view;
    private final double smoothing;
    private final ShapeWriter writer = new ShapeWriter(this);

    GeometryShaper(ViewTransform view, double smoothing) {
        this.view = view;
        this.smoothing = smoothing;
    }

    public void transform(Coordinate coordinate, Point2D point) {
        point.setLocation(view.toView(coordinate));
    }

    public Shape createShape(Geometry geometry) {
        writer.setDecimation(smoothing / view.getZoomFactor());
        // copied into a path, as JTS's shape of a multi-part geometry answers neither getBounds nor contains
        return new GeneralPath(writer.toShape(geometry));
    }

}
