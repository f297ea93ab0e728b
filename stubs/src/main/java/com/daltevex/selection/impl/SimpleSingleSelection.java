// Stand-in for the maker's selection library, which cannot be had: a selection that tells its listeners of every change.
package com.daltevex.selection.impl;

import com.daltevex.selection.SelectionEvent;
import com.daltevex.selection.SelectionListener;
import com.daltevex.selection.SingleSelection;

import java.util.ArrayList;
import java.util.List;

public class SimpleSingleSelection implements SingleSelection {

    private Object selected;
    private final List listeners = new ArrayList();

    public void setSelected(Object item) {
        if (item == null ? selected != null : !item.equals(selected)) {
            selected = item;
            final SelectionEvent event = new SelectionEvent(this);
            for (Object listener : new ArrayList(listeners)) {
                ((SelectionListener) listener).selectionChanged(event);
            }
        }
    }

    public Object getSelected() {
        return selected;
    }

    public boolean isActive() {
        return selected != null;
    }

    public boolean contains(Object item) {
        return selected != null && selected.equals(item);
    }

    public void addSelectionListener(SelectionListener listener) {
        listeners.add(listener);
    }

    public void removeSelectionListener(SelectionListener listener) {
        listeners.remove(listener);
    }
}
