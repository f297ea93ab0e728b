// Stand-in for the maker's util library, which cannot be had: the colour model a map paints with. It is an AWT
// colour model (MapPanel.getColorModel overrides Component's), here plain 32-bit ARGB.
package com.daltevex.util.color;

import java.awt.RenderingHints;
import java.awt.image.DirectColorModel;

public class ColorModel extends DirectColorModel {

    public ColorModel() {
        super(32, 0x00ff0000, 0x0000ff00, 0x000000ff, 0xff000000);
    }

    public RenderingHints getRenderingHints() {
        return new RenderingHints(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    }
}
