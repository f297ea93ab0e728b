// Stand-in for the maker's soom library, which cannot be had: maps the window [value, value + extent]
// of a ValueRange onto [0, screenLength] pixels, and tells its listeners when the range or the length changes.
package com.daltevex.soom.lens.axis;

import com.daltevex.util.range.ValueRange;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class DefaultAxisLens implements AxisLens, ChangeListener {

    private final ValueRange range;
    private boolean inverted = false;
    private int screenLength;
    private final List listeners = new ArrayList();

    public DefaultAxisLens(ValueRange range) {
        this.range = range;
        range.addChangeListener(this);
    }

    public double toScreen(double world) {
        final double screen = (world - range.getValue()) / range.getExtent() * screenLength;
        return inverted ? screenLength - screen : screen;
    }

    public double toWorld(double screen) {
        final double linear = inverted ? screenLength - screen : screen;
        return range.getValue() + linear / screenLength * range.getExtent();
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
        stateChanged(null);
    }

    public void setScreenLength(int length) {
        screenLength = length;
        stateChanged(null);
    }

    public void addLensListener(LensListener listener) {
        listeners.add(listener);
    }

    public void stateChanged(ChangeEvent e) {
        final LensEvent event = new LensEvent(this);
        for (Object listener : listeners) {
            ((LensListener) listener).lensChanged(event);
        }
    }
}
