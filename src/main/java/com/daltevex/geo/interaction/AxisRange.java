/*
 * Computes a new visible window for one axis during a zoom: the current window in bounds grows or
 * shrinks by the margin fraction, keeping the anchor at the same relative position, then is
 * shifted and clipped to the axis limits. Call computeRange before reading getLow and getHigh.
 */
package com.daltevex.geo.interaction;

import com.daltevex.util.range.ValueRange;

class AxisRange {

    private final double margin;
    private final Double anchor;
    private final ValueRange bounds;

    private double low;
    private double high;
    final InteractionController controller;

    public AxisRange(InteractionController controller, double margin, Double anchor, ValueRange bounds) {
        this.controller = controller;
        this.margin = margin;
        this.anchor = anchor;
        this.bounds = bounds;
    }

    public double getLow() {
        return low;
    }

    public double getHigh() {
        return high;
    }

    public AxisRange computeRange() {
        double range = bounds.getExtent();
        double extension = range * margin;
        double newRange = range + extension;

        if (anchor != null) {
            // Example: window 10..30, margin 0.1, anchor 20 gives newRange 22, low 20 - 22 * 0.5 =
            // 9 and high 31.
            low = anchor - newRange * ((anchor - bounds.getValue()) / range);
            high = anchor + newRange * ((bounds.getValue() + bounds.getExtent() - anchor) / range);
        } else {
            low = bounds.getValue();
            high = bounds.getValue() + newRange;
        }

        // A window running past a limit is shifted to keep its width; the final clamp cuts it only
        // when it is wider than the limits.
        if (low < bounds.getMinimum()) {
            high += (bounds.getMinimum() - low);
            low = bounds.getMinimum();
        }

        if (high > bounds.getMaximum()) {
            low -= (high - bounds.getMaximum());
            high = bounds.getMaximum();
        }

        low = Math.max(bounds.getMinimum(), low);
        high = Math.min(bounds.getMaximum(), high);

        return this;
    }


}
