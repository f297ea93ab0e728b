// Plain stand-in for the maker's labeling library, which cannot be had: a JLabel that keeps its fit and wrap settings.
package com.daltevex.labeling;

import javax.swing.JLabel;

public class EnhancedJLabel extends JLabel {

    private TextFit textFit;
    private TextWrap textWrap;

    public void setTextFit(TextFit textFit) {
        this.textFit = textFit;
    }

    public void setTextWrap(TextWrap textWrap) {
        this.textWrap = textWrap;
    }
}
