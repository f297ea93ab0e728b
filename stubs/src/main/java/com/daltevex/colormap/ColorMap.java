// Stand-in for the maker's colour map library, which cannot be had: the colour of each category value.
package com.daltevex.colormap;

import java.awt.Color;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.Map;

public class ColorMap extends HashMap {

    /**
     * Returns the value with its colour as the entry's value; a value the map does not hold is light grey.
     */
    public Map.Entry getColor(Object value) {
        return new AbstractMap.SimpleEntry(value, containsKey(value) ? get(value) : Color.lightGray);
    }
}
