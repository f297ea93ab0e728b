// Stand-in for the maker's util library, which cannot be had: a visible window [value, value + extent] inside [minimum, maximum].
package com.daltevex.util.range;

import javax.swing.event.ChangeListener;

public interface ValueRange {

    double getValue();

    double getExtent();

    double getMinimum();

    double getMaximum();

    void setValue(Object source, double value, double extent);

    void setMinMax(Object source, double minimum, double maximum);

    void addChangeListener(ChangeListener listener);
}
