// Stand-in for the maker's look and feel library, which cannot be had.
package com.daltevex.laf;

import javax.swing.UIManager;
import javax.swing.plaf.synth.SynthLookAndFeel;

public class LookAndFeelUtils {

    // Whether the current look and feel is a Synth one, as Nimbus is.
    public static boolean isSynth() {
        return UIManager.getLookAndFeel() instanceof SynthLookAndFeel;
    }
}
