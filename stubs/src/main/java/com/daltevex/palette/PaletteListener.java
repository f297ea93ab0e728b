// Stand-in for the maker's palette library, which cannot be had.
package com.daltevex.palette;

public interface PaletteListener {

    void paletteChanged(PaletteEvent event);
}
