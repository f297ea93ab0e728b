// Stand-in for the maker's palette library, which cannot be had: keeps its listeners; nothing here changes it.
package com.daltevex.palette;

import java.util.ArrayList;
import java.util.List;

public class DefaultPalette implements Palette {

    private final List listeners = new ArrayList();

    public void addPaletteListener(PaletteListener listener) {
        listeners.add(listener);
    }

    public void removePaletteListener(PaletteListener listener) {
        listeners.remove(listener);
    }
}
