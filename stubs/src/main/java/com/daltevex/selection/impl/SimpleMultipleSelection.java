// Stand-in for the maker's selection library, which cannot be had. Its callers only ever make one item
// the whole selection (setSelected), so it keeps that item as the single selection does.
package com.daltevex.selection.impl;

import com.daltevex.selection.MultipleSelection;

public class SimpleMultipleSelection extends SimpleSingleSelection implements MultipleSelection {
}
