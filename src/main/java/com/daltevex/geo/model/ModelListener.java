/*
 * Marker interface with no methods; ShapeMapper registers one on its current model.
 */
package com.daltevex.geo.model;

public interface ModelListener {
}
