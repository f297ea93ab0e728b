// Stand-in for the maker's soom library, which cannot be had: a magnifying lens on one axis. Start is its centre
// in screen pixels, end its half-width as a fraction of the screen length; a strength of 1 or less leaves the axis linear.
package com.daltevex.soom.lens.zoom;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class Zoom {

    private double start = 0;
    private double end = 0;
    private double strength = 1;
    private final List listeners = new ArrayList();

    public double getStart() {
        return start;
    }

    public double getEnd() {
        return end;
    }

    public void setRange(double start, double end) {
        this.start = start;
        this.end = end;
        fireChanged();
    }

    public double getStrength() {
        return strength;
    }

    public void setStrength(double strength) {
        this.strength = strength;
        fireChanged();
    }

    public void addChangeListener(ChangeListener listener) {
        listeners.add(listener);
    }

    private void fireChanged() {
        for (Object listener : listeners) {
            ((ChangeListener) listener).stateChanged(new ChangeEvent(this));
        }
    }
}
