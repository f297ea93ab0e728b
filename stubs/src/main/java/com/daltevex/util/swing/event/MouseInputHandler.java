// Stand-in for the maker's util library, which cannot be had: one listener for mouse, motion and wheel events.
package com.daltevex.util.swing.event;

import java.awt.event.MouseAdapter;

public class MouseInputHandler extends MouseAdapter {
}
