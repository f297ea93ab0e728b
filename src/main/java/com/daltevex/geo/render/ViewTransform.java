/*
 * Converts world coordinates to view points and reports the current zoom factor.
 */
package com.daltevex.geo.render;

import com.vividsolutions.jts.geom.Coordinate;

import java.awt.geom.Point2D;

interface ViewTransform {

    Point2D toView(Coordinate coordinate);

    double getZoomFactor();

}
