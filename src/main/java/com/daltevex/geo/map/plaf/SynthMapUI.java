package com.daltevex.geo.map.plaf;

/**
 * The map UI under a Synth look and feel, such as Nimbus.
 */
public class SynthMapUI extends BasicMapUI {
}
