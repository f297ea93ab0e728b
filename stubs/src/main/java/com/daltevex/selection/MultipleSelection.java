// Stand-in for the maker's selection library, which cannot be had: a set of selected items.
package com.daltevex.selection;

public interface MultipleSelection {

    // Makes the item the only one selected; null clears the selection.
    void setSelected(Object item);

    boolean isActive();

    boolean contains(Object item);

    void addSelectionListener(SelectionListener listener);

    void removeSelectionListener(SelectionListener listener);
}
