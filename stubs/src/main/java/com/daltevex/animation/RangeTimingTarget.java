// Stand-in for the maker's animation library, which cannot be had: moves a range's window to [min, max].
package com.daltevex.animation;

import com.daltevex.util.range.ValueRange;

import org.jdesktop.animation.timing.TimingTargetAdapter;

public class RangeTimingTarget extends TimingTargetAdapter {

    private final ValueRange range;
    private final double min;
    private final double max;
    private double startMin;
    private double startMax;

    public RangeTimingTarget(ValueRange range, double min, double max) {
        this.range = range;
        this.min = min;
        this.max = max;
    }

    public void begin() {
        startMin = range.getValue();
        startMax = range.getValue() + range.getExtent();
    }

    public void timingEvent(float fraction) {
        final double low = startMin + fraction * (min - startMin);
        final double high = startMax + fraction * (max - startMax);
        range.setValue(this, low, high - low);
    }
}
