/*
 * Abstract panel UI base for maps; it declares no members.
 */
package com.daltevex.geo.map.plaf;

import javax.swing.plaf.PanelUI;

public abstract class MapUI extends PanelUI {
}
