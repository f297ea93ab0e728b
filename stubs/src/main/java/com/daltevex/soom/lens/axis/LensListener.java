// Stand-in for the maker's soom library, which cannot be had.
package com.daltevex.soom.lens.axis;

public interface LensListener {

    void lensChanged(LensEvent event);
}
