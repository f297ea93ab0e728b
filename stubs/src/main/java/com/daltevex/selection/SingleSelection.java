// Stand-in for the maker's selection library, which cannot be had: at most one selected item.
package com.daltevex.selection;

public interface SingleSelection {

    void setSelected(Object item);

    Object getSelected();

    boolean isActive();

    boolean contains(Object item);

    void addSelectionListener(SelectionListener listener);

    void removeSelectionListener(SelectionListener listener);
}
