// Stand-in for the maker's soom library, which cannot be had.
package com.daltevex.soom.lens.zoom.selection;

public interface ZoomSelectionModelListener {

    void selectionChanged(ZoomSelectionEvent event);

    void selectionAdjusting(ZoomSelectionEvent event);
}
