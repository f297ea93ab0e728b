// Stand-in for the maker's palette library, which cannot be had: a palette that tells its listeners of changes.
package com.daltevex.palette;

public interface Palette {

    void addPaletteListener(PaletteListener listener);

    void removePaletteListener(PaletteListener listener);
}
