/*
 * Tests ZoomMapPanel over a layer group holding a square polygon and a point layer. It checks that
 * painting scales to the component's size with y pointing up, that a layer can use its own
 * renderer, that a shift-click magnifies, that a new zoom selection replaces the running
 * animation, and that the UI delegate is chosen by the look and feel. Pixels are counted as grey
 * or red with a helper of this file; images come from GeoPanelTest.paint.
 */
package com.daltevex.geo.map;

import com.daltevex.geo.GeoPanelTest;
import com.daltevex.geo.map.plaf.BasicMapUI;
import com.daltevex.geo.map.plaf.SynthMapUI;
import com.daltevex.soom.lens.zoom.selection.ZoomSelection;
import com.daltevex.soom.lens.zoom.selection.ZoomSelectionModel;
import com.daltevex.util.color.ColorModel;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import javax.swing.JComponent;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.nimbus.NimbusLookAndFeel;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class ZoomMapPanelTest {

  private LayerGroup layers;
  private DataPointLayer points;
  private ZoomSelectionModel selections;
  private ZoomMapPanel map;

  // A square polygon from 0 to 100 and points at 150 and 200 (and a row with no value): the group spans 0..200.
  @Before
  public void setUp() throws Exception {
    points = new DataPointLayer(LayerDataTest.data(new Object[][]{{0.0015, 0.0015}, {null, 1.0}, {0.002, 0.002}}), 0, 1);
    layers = new LayerGroup();
    layers.addLayer(LayerDataTest.layer(LayerDataTest.data(new Object[0][]), LayerDataTest.polygon(0, 0, 100, 0, 100, 100, 0, 100)));
    layers.addLayer(points);
    selections = new ZoomSelectionModel();
    map = new ZoomMapPanel(layers, selections, new ColorModel());
    map.setBackground(Color.white);
    // At 200 pixels a world unit is one pixel.
    resize(200);
  }

  private void resize(int size) {
    map.setSize(size, size);
    map.dispatchEvent(new ComponentEvent(map, ComponentEvent.COMPONENT_RESIZED));
  }

  private BufferedImage paint() {
    return GeoPanelTest.paint(map);
  }

  // How many pixels in the area are grey (dark: true) or red (dark: false).
  private static int count(BufferedImage image, Rectangle area, boolean dark) {
    int count = 0;
    for (int x = area.x; x < area.x + area.width; x++) {
      for (int y = area.y; y < area.y + area.height; y++) {
        final Color c = new Color(image.getRGB(x, y));
        // Dark means red below 200 and red equal to green, which is grey or black. Red means red
        // exceeds green by more than 50. White passes neither test.
        if (dark ? c.getRed() < 200 && c.getRed() == c.getGreen() : c.getRed() > c.getGreen() + 50) {
          count++;
        }
      }
    }
    return count;
  }

  @Test
  public void paintsEveryLayerUpwardsAndScaledToTheSize() {
    BufferedImage image = paint();
    // The polygon's top edge, world y 100, lands at screen y 200 - 100 = 100.
    assertTrue("the polygon's top edge", count(image, new Rectangle(10, 98, 80, 4), true) > 70);
    // Screen y 2..96 is world y 104..198, above the square. The points at x 150 and 200 lie
    // outside x 10..90, so the area stays empty.
    assertEquals(0, count(image, new Rectangle(10, 2, 80, 94), true));
    // The point (150, 150) is drawn at screen (150, 50).
    assertTrue("the point at 150, 150", count(image, new Rectangle(148, 48, 5, 5), true) > 0);
    resize(100);
    image = paint();
    // At 100 pixels the scale halves, so the top edge moves to y 50 and world 50 maps to 25.
    assertTrue(count(image, new Rectangle(5, 48, 40, 4), true) > 35);
    assertEquals(25, map.getXAxis().worldToScreen(50), 1e-9);
  }

  @Test
  public void aLayerUsesItsOwnRenderer() {
    map.setLayerRenderer(points, new DefaultLayerRenderer(map) {
      public Color getColor(GeoShape shape, int index, LayerModel layer) {
        // Only the point layer turns red; the polygon keeps the default colour.
        return Color.red;
      }
    });
    final BufferedImage image = paint();
    assertTrue(count(image, new Rectangle(148, 48, 5, 5), false) > 0);
    assertEquals(0, count(image, new Rectangle(10, 98, 80, 4), false));
  }

  @Test
  public void shiftClickMagnifiesAroundThePointer() {
    new MapMouseController(map);
    // A plain press leaves the mapping as it was: 52 stays at 52.
    map.dispatchEvent(new MouseEvent(map, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK, 50, 150, 1, false, MouseEvent.BUTTON1));
    assertEquals(52, map.getXAxis().worldToScreen(52), 1e-9);
    // A shift-press at screen (50, 150), which is world (50, 50), keeps 50 in place and spreads 52
    // further out on both axes. On y it goes upwards, below 146. The edge at 200 does not move.
    map.dispatchEvent(new MouseEvent(map, MouseEvent.MOUSE_PRESSED, 0, InputEvent.BUTTON1_MASK | InputEvent.SHIFT_MASK, 50, 150, 1, false, MouseEvent.BUTTON1));
    assertEquals(50, map.getXAxis().worldToScreen(50), 1e-9);
    assertTrue(map.getXAxis().worldToScreen(52) > 54);
    assertTrue(map.getYAxis().worldToScreen(52) < 146);
    assertEquals(200, map.getXAxis().worldToScreen(200), 1e-9);
  }

  @Test
  public void aNewSelectionCancelsTheRunningAnimation() throws Exception {
    selections.setSelection(new ZoomSelection(40, 0.5, 40, 0.5, 5));
    Thread.sleep(300);
    final long time = System.currentTimeMillis();
    // The second selection replaces the first while that one is still running, and the call must
    // return within a second.
    selections.setSelection(new ZoomSelection(100, 0.1, 60, 0.2, 2));
    assertTrue("the first animation is not waited for", System.currentTimeMillis() - time < 1000);
    Thread.sleep(500);
    // The zoom fields are read while holding the map's lock.
    synchronized (map.getLock()) {
      // Half a second in, the x start lies between its old value and the target of 100.
      assertTrue("on its way", map.xZoom.getStart() > 10 && map.xZoom.getStart() < 90);
    }
    Thread.sleep(1900);
    synchronized (map.getLock()) {
      assertEquals(100, map.xZoom.getStart(), 1e-9);
      assertEquals(0.1, map.xZoom.getEnd(), 1e-9);
      assertEquals(60, map.yZoom.getStart(), 1e-9);
      assertEquals(0.2, map.yZoom.getEnd(), 1e-9);
      assertEquals(2, map.yZoom.getStrength(), 1e-9);
    }
  }

  /**
   * Swing's UIManager creates a delegate by calling the static createUI(JComponent) of the class
   * registered under the UI key.
   */
  public static class RegisteredMapUI extends BasicMapUI {
    public static ComponentUI createUI(JComponent component) {
      return new RegisteredMapUI();
    }
  }

  @Test
  public void theUiComesFromTheLookAndFeel() throws Exception {
    assertEquals(BasicMapUI.class, map.getMapUI().getClass());
    final LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
    try {
      UIManager.setLookAndFeel(new NimbusLookAndFeel());
      // Under Nimbus, a Synth look and feel, the map chooses SynthMapUI.
      assertEquals(SynthMapUI.class, new ZoomMapPanel(layers, selections, new ColorModel()).getMapUI().getClass());
      // A class registered under "MapUI" overrides the one chosen by the look and feel.
      UIManager.put("MapUI", RegisteredMapUI.class.getName());
      assertEquals(RegisteredMapUI.class, new ZoomMapPanel(layers, selections, new ColorModel()).getMapUI().getClass());
    } finally {
      // Putting null removes the key, and the previous look and feel is restored, so later tests
      // again get BasicMapUI.
      UIManager.put("MapUI", null);
      UIManager.setLookAndFeel(lookAndFeel);
    }
  }
}
