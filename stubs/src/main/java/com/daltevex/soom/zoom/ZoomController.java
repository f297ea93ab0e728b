// Plain stand-in for the maker's soom library, which cannot be had: it keeps its ranges and component;
// no line of the project relies on it.
package com.daltevex.soom.zoom;

import com.daltevex.util.range.ValueRange;

import javax.swing.JComponent;

public class ZoomController {

    private final ValueRange xRange;
    private final ValueRange yRange;
    private final JComponent component;

    public ZoomController(ValueRange xRange, ValueRange yRange, JComponent component) {
        this.xRange = xRange;
        this.yRange = yRange;
        this.component = component;
    }
}
