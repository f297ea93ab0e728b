// Stand-in for the maker's labeling library, which cannot be had.
package com.daltevex.labeling;

public enum TextFit {
    FIT
}
