// Stand-in for the maker's soom library, which cannot be had: the x and y lens (a Zoom's start and end) and strength to zoom to.
package com.daltevex.soom.lens.zoom.selection;

public class ZoomSelection {

    private final double startX;
    private final double endX;
    private final double startY;
    private final double endY;
    private final double strength;

    public ZoomSelection(double startX, double endX, double startY, double endY, double strength) {
        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.strength = strength;
    }

    public double getStartX() {
        return startX;
    }

    public double getEndX() {
        return endX;
    }

    public double getStartY() {
        return startY;
    }

    public double getEndY() {
        return endY;
    }

    public double getStrength() {
        return strength;
    }
}
