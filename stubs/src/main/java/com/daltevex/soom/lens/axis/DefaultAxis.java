// Stand-in for the maker's soom library, which cannot be had: maps [min, max] onto [0, screenLength] pixels,
// then through its Zoom's magnifying lens; tells its listeners of a new length, a new zoom and each change of the zoom.
package com.daltevex.soom.lens.axis;

import com.daltevex.soom.lens.zoom.Zoom;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DefaultAxis implements Axis, ChangeListener {

    private final double min;
    private final double max;
    private boolean inverted = false;
    private int screenLength;
    private Zoom zoom;
    private final List listeners = new ArrayList();

    public DefaultAxis(double min, double max) {
        this.min = min;
        this.max = max;
    }

    public double worldToScreen(double world) {
        final double linear = (world - min) / (max - min) * screenLength;
        return lens(inverted ? screenLength - linear : linear, false);
    }

    public double screenToWorld(double screen) {
        final double linear = lens(screen, true);
        return min + (inverted ? screenLength - linear : linear) / screenLength * (max - min);
    }

    /**
     * Within the lens, a distance d from its centre, as a fraction of its half-width, goes to s d / ((s - 1) d + 1):
     * magnified s times at the centre, unchanged at the lens' edge and beyond. Back is its inverse, d / (s - (s - 1) d).
     */
    private double lens(double screen, boolean back) {
        if (zoom == null || zoom.getStrength() <= 1) {
            return screen;
        }
        final double halfWidth = zoom.getEnd() * screenLength;
        final double offset = screen - zoom.getStart();
        final double d = Math.abs(offset) / halfWidth;
        if (!(d < 1)) {
            return screen;
        }
        final double s = zoom.getStrength();
        final double lensed = back ? d / (s - (s - 1) * d) : s * d / ((s - 1) * d + 1);
        return zoom.getStart() + Math.signum(offset) * lensed * halfWidth;
    }

    public void setScreenLength(int length) {
        screenLength = length;
        stateChanged(null);
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
        stateChanged(null);
    }

    public void setZoom(Zoom zoom) {
        this.zoom = zoom;
        zoom.addChangeListener(this);
        stateChanged(null);
    }

    public void addAxisListener(AxisListener listener) {
        listeners.add(listener);
    }

    public void stateChanged(ChangeEvent e) {
        final AxisEvent event = new AxisEvent(this);
        for (Object listener : listeners) {
            ((AxisListener) listener).axisChanged(event);
        }
    }
}
