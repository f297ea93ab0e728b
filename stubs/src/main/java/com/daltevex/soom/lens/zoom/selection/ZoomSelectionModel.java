// Stand-in for the maker's soom library, which cannot be had: holds the zoom selection and tells its listeners when it is set.
package com.daltevex.soom.lens.zoom.selection;

import java.util.ArrayList;
import java.util.List;

public class ZoomSelectionModel {

    private ZoomSelection selection;
    private final List listeners = new ArrayList();

    public void addZoomSelectionModelListener(ZoomSelectionModelListener listener) {
        listeners.add(listener);
    }

    public ZoomSelection getSelection() {
        return selection;
    }

    public void setSelection(ZoomSelection selection) {
        this.selection = selection;
        final ZoomSelectionEvent event = new ZoomSelectionEvent(this);
        for (Object listener : listeners) {
            ((ZoomSelectionModelListener) listener).selectionChanged(event);
        }
    }
}
