// Stand-in for the maker's soom library, which cannot be had.
package com.daltevex.soom.lens.zoom.selection;

import java.util.EventObject;

public class ZoomSelectionEvent extends EventObject {

    public ZoomSelectionEvent(Object source) {
        super(source);
    }
}
