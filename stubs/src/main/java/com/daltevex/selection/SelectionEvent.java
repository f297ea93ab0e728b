// Stand-in for the maker's selection library, which cannot be had.
package com.daltevex.selection;

import java.util.EventObject;

public class SelectionEvent extends EventObject {

    public SelectionEvent(Object source) {
        super(source);
    }
}
