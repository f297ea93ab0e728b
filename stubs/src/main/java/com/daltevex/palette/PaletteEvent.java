// Stand-in for the maker's palette library, which cannot be had.
package com.daltevex.palette;

import java.util.EventObject;

public class PaletteEvent extends EventObject {

    public PaletteEvent(Object source) {
        super(source);
    }
}
