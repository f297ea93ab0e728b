// Stand-in for the maker's colour library, which cannot be had: a row of colours.
package com.daltevex.color;

import java.awt.Color;

public interface ColorScale {

    int getColorCount();

    Color getColor(int index);
}
