// Stand-in for the maker's soom library, which cannot be had.
package com.daltevex.soom.lens.axis;

import java.util.EventObject;

public class LensEvent extends EventObject {

    public LensEvent(Object source) {
        super(source);
    }
}
