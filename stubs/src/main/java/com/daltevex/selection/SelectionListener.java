// Stand-in for the maker's selection library, which cannot be had.
package com.daltevex.selection;

public interface SelectionListener {

    void selectionChanged(SelectionEvent event);
}
