/*
 * Names three interaction modes; the controller starts in Selection.
 */
package com.daltevex.geo.interaction;

public enum InteractionMode {
    Selection, Zooming, Panning;
}
