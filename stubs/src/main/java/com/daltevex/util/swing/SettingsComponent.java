// Stand-in for the maker's util library, which cannot be had: a component that keeps its settings.
package com.daltevex.util.swing;

import com.daltevex.util.settings.Settings;

import javax.swing.JComponent;

public class SettingsComponent extends JComponent {

    private Settings settings;

    public SettingsComponent(Settings settings) {
        this.settings = settings;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }
}
