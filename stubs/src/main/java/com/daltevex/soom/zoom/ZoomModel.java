// Plain stand-in for the maker's soom library, which cannot be had: it keeps its ranges; no line of the project relies on it.
package com.daltevex.soom.zoom;

import com.daltevex.util.range.ValueRange;

public class ZoomModel {

    private final ValueRange xRange;
    private final ValueRange yRange;

    public ZoomModel(ValueRange xRange, ValueRange yRange) {
        this.xRange = xRange;
        this.yRange = yRange;
    }
}
