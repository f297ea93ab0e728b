// Stand-in for the maker's util library, which cannot be had: the settings handed to a component.
package com.daltevex.util.settings;

public interface Settings {
}
