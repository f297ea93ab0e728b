// Stand-in for the maker's colour library, which cannot be had: a ramp of colours from blue through green to red.
package com.daltevex.color;

import java.awt.Color;

public class DefaultColorScheme implements ColorScale {

    private static final int COUNT = 64;

    public int getColorCount() {
        return COUNT;
    }

    public Color getColor(int index) {
        return Color.getHSBColor(2f / 3f * (COUNT - 1 - index) / (COUNT - 1), 1f, 0.9f);
    }
}
