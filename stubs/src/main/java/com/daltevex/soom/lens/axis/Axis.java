// Stand-in for the maker's soom library, which cannot be had: maps world values onto screen pixels through a Zoom.
package com.daltevex.soom.lens.axis;

import com.daltevex.soom.lens.zoom.Zoom;

public interface Axis {

    double worldToScreen(double world);

    double screenToWorld(double screen);

    void setScreenLength(int length);

    void setInverted(boolean inverted);

    void setZoom(Zoom zoom);

    void addAxisListener(AxisListener listener);
}
