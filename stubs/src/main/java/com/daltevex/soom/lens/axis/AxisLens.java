// Stand-in for the maker's soom library, which cannot be had: maps a range's window onto screen pixels.
package com.daltevex.soom.lens.axis;

public interface AxisLens {

    double toScreen(double world);

    double toWorld(double screen);

    void setInverted(boolean inverted);

    void setScreenLength(int length);

    void addLensListener(LensListener listener);
}
