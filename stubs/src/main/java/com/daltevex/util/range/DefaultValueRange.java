// Stand-in for the maker's util library, which cannot be had: a ValueRange that tells its listeners of each change.
package com.daltevex.util.range;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DefaultValueRange implements ValueRange {

    private double value;
    private double extent;
    private double minimum;
    private double maximum;
    private final List listeners = new ArrayList();

    public DefaultValueRange(double value, double extent, double minimum, double maximum) {
        this.value = value;
        this.extent = extent;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public double getValue() {
        return value;
    }

    public double getExtent() {
        return extent;
    }

    public double getMinimum() {
        return minimum;
    }

    public double getMaximum() {
        return maximum;
    }

    public void setValue(Object source, double value, double extent) {
        this.value = value;
        this.extent = extent;
        fireChanged(source);
    }

    public void setMinMax(Object source, double minimum, double maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
        fireChanged(source);
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    private void fireChanged(Object source) {
        for (Object listener : listeners) {
            ((ChangeListener) listener).stateChanged(new ChangeEvent(source));
        }
    }
}
