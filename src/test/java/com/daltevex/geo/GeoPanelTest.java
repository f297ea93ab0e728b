/*
 * Tests GeoPanel by painting it into an image and counting pixels of a given colour inside fixed
 * rectangles. Before each test, setUp builds a 200 x 200 panel whose canvas shows four rows: three
 * polygon shapes and one point. Each test then changes one of the model's selection, filter,
 * highlight or style models, or dispatches mouse events straight to the canvas, and paints again.
 * Other tests reuse the static table and paint helpers.
 */
package com.daltevex.geo;

import com.daltevex.color.ColorScale;
import com.daltevex.colormap.ColorMap;
import com.daltevex.data.table.DataColumn;
import com.daltevex.geo.model.DefaultGeoModel;
import com.daltevex.geo.model.GeoModel;
import com.daltevex.geo.render.GeoRenderer;
import com.daltevex.geo.render.GeometryRenderer;
import com.daltevex.geo.render.ShapeMapper;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.table.DefaultTableModel;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

public class GeoPanelTest {

    // The data spans 0..10 on both axes, so on a 200 x 200 canvas a world unit is 20 pixels, y upwards.
    private static final Rectangle A = new Rectangle(0, 120, 80, 80);
    private static final Rectangle B = new Rectangle(120, 120, 80, 80);
    /**
     * C's first part spans x 0..3 and y 8..10, which is pixels x 0..60 and y 0..40. Its second
     * part spans x 9..10 and y 6..7, which gives C_SMALL at x 180..200 and y 60..80. B spans x
     * 6..10 and y 0..4, which is pixels 120..200 on both axes.
     */
    private static final Rectangle C_LARGE = new Rectangle(0, 0, 60, 40);
    private static final Rectangle C_SMALL = new Rectangle(180, 60, 20, 20);
    /**
     * D is the point (5, 5), at pixel (100, 100), with 4 pixels of margin on each side.
     */
    private static final Rectangle D = new Rectangle(96, 96, 8, 8);

    private GeoPanel panel;
    private ShapeMapper canvas;
    private DefaultGeoModel model;

    @Before
    public void setUp() throws Exception {
        panel = new GeoPanel();
        panel.setSize(200, 200);
        panel.doLayout();
        canvas = panel.getCanvas();
        canvas.setBackground(Color.white);
        // The event is dispatched at once, so the canvas's listeners see the 200-pixel size before
        // showModel and before any test asserts on the lenses.
        canvas.dispatchEvent(new ComponentEvent(canvas, ComponentEvent.COMPONENT_RESIZED));
        // D has a null value, so the number-colouring test can check that a row without a number
        // is left out.
        model = new DefaultGeoModel(table(new Object[][]{
                {"A", 0.0, "POLYGON ((0 0, 4 0, 4 4, 0 4, 0 0))"},
                {"B", 5.0, "POLYGON ((6 0, 10 0, 10 4, 6 4, 6 0))"},
                {"C", 10.0, "MULTIPOLYGON (((0 8, 3 8, 3 10, 0 10, 0 8)), ((9 6, 10 6, 10 7, 9 7, 9 6)))"},
                {"D", null, "POINT (5 5)"}}));
        panel.showModel(model);
    }

    // A table of name, value, geometry (from WKT) and image columns.
    static DefaultTableModel table(Object[][] rows) throws Exception {
        final DefaultTableModel table = new DefaultTableModel(new Object[]{"name", "value", "shape", "image"}, 0) {
            public Class getColumnClass(int column) {
                // DefaultTableModel reports Object for every column, so the override is what marks
                // column 2 as geometries and column 3 as images for code that inspects column
                // classes.
                return column == 2 ? Geometry.class : column == 3 ? Image.class : Object.class;
            }
        };
        for (Object[] row : rows) {
            // Each geometry is parsed from its WKT text, and the image column always starts empty.
            table.addRow(new Object[]{row[0], row[1], new WKTReader().read((String) row[2]), null});
        }
        return table;
    }

    public static BufferedImage paint(JComponent component) {
        final BufferedImage image = new BufferedImage(component.getWidth(), component.getHeight(), BufferedImage.TYPE_INT_RGB);
        final Graphics2D g = image.createGraphics();
        // The component is painted directly into the off-screen image, so no window has to be
        // shown.
        component.paint(g);
        g.dispose();
        return image;
    }

    private BufferedImage paint() {
        return paint(panel);
    }

    // How many pixels in the area have the colour; a null colour counts the dark ones.
    private static int count(BufferedImage image, Rectangle area, Color color) {
        int count = 0;
        for (int x = area.x; x < area.x + area.width && x < image.getWidth(); x++) {
            for (int y = area.y; y < area.y + area.height && y < image.getHeight(); y++) {
                final Color c = new Color(image.getRGB(x, y));
                // With a null colour, a pixel counts when its RGB sum is below 300. Black gives 0,
                // while white (765) and light grey (576) are not counted.
                if (color == null ? c.getRed() + c.getGreen() + c.getBlue() < 300 : c.equals(color)) {
                    count++;
                }
            }
        }
        return count;
    }

    private static Rectangle inside(Rectangle r) {
        // Shrinks the rectangle by 3 pixels on each side, so outline strokes on its edge are left
        // out. For A this gives x 3..77 and y 123..197.
        return new Rectangle(r.x + 3, r.y + 3, r.width - 6, r.height - 6);
    }

    private void mouse(int id, int x, int y) {
        canvas.dispatchEvent(new MouseEvent(canvas, id, 0, 0, x, y, 1, false));
    }

    @Test
    public void showsEveryGeometryFittedToTheBounds() {
        // 4 world units times 20 gives pixel 80 on x. On y the axis is flipped: 200 - 80 = 120.
        assertEquals(80, canvas.getXLens().toScreen(4), 1e-9);
        assertEquals(120, canvas.getYLens().toScreen(4), 1e-9);
        final BufferedImage image = paint();
        assertTrue(count(image, A, Color.black) > 100);
        assertTrue(count(image, C_SMALL, Color.black) > 30);
        assertTrue(count(image, D, Color.black) > 0);
        // A has a black outline but no dark pixels inside it, so shapes are not filled by default.
        assertEquals(0, count(image, inside(A), null));
    }

    @Test
    public void coloursByNumberOnTheScale() {
        model.getSelectionModel().setSelected(new DataColumn(1));
        final ColorScale scale = (ColorScale) model.getColorModel().getSelected();
        final BufferedImage image = paint();
        // The values 0, 5 and 10 sit at the bottom, the middle and the top of the column's range
        // 0..10. The middle index uses integer division.
        assertTrue(count(image, A, scale.getColor(0)) > 100);
        assertTrue(count(image, B, scale.getColor((scale.getColorCount() - 1) / 2)) > 100);
        assertTrue(count(image, C_SMALL, scale.getColor(scale.getColorCount() - 1)) > 30);
        assertEquals("a row without a number is not coloured", 0, count(image, D, null));
    }

    @Test
    public void equalValuesAreLightGrey() throws Exception {
        // Both values are 3, so the column's minimum equals its maximum and there is no spread to
        // map onto the scale.
        final DefaultGeoModel equal = new DefaultGeoModel(table(new Object[][]{
                {"A", 3, "POLYGON ((0 0, 4 0, 4 4, 0 4, 0 0))"}, {"B", 3, "POLYGON ((6 6, 10 6, 10 10, 6 10, 6 6))"}}));
        panel.showModel(equal);
        equal.getSelectionModel().setSelected(new DataColumn(1));
        assertTrue(count(paint(), A, Color.lightGray) > 100);
    }

    @Test
    public void coloursAndFillsByCategory() {
        final ColorMap colors = new ColorMap();
        colors.put("A", Color.red);
        colors.put("B", Color.blue);
        model.setStyle(new DataColumn(0), colors);
        model.getSelectionModel().setSelected(new DataColumn(0));
        final GeoRenderer renderer = new GeoRenderer();
        // The default renderer draws outlines only; this test turns filling on for its own
        // renderer.
        renderer.fillShapes = true;
        canvas.setRenderer(model, renderer);
        final BufferedImage image = paint();
        assertTrue(count(image, A, Color.red) > 100);
        assertTrue(count(image, B, Color.blue) > 100);
        // Pixel (40, 160) is A's centre, world (2, 2). Red drawn at half opacity over white keeps
        // red at 255 and gives green 0.5 * 255, about 127.
        final Color fill = new Color(image.getRGB(40, 160));
        assertTrue("filled half transparent", fill.getRed() == 255 && Math.abs(fill.getGreen() - 127) < 3);
    }

    @Test
    public void writesLabelsInsideShapesAndOnTheLargestPart() {
        // Before a label column is chosen, nothing dark lies inside C's larger part. Choosing
        // column 0 in the filter model puts name text inside A and inside C's larger part.
        assertEquals(0, count(paint(), inside(C_LARGE), null));
        model.getFilterModel().setSelected(new DataColumn(0));
        final BufferedImage image = paint();
        assertTrue(count(image, inside(A), null) > 10);
        assertTrue(count(image, inside(C_LARGE), null) > 10);
    }

    @Test
    public void skipsRowsWithoutAGeometry() throws Exception {
        final DefaultTableModel table = table(new Object[][]{
                {"A", 1, "POLYGON ((0 0, 4 0, 4 4, 0 4, 0 0))"}, {"B", 2, "POINT (10 10)"}});
        // Row B's geometry is set to null after parsing. The test then only needs painting to go
        // on and label row A.
        table.setValueAt(null, 1, 2);
        final DefaultGeoModel partial = new DefaultGeoModel(table);
        panel.showModel(partial);
        partial.getFilterModel().setSelected(new DataColumn(0));
        // Every value in the image column is null here.
        partial.getHighlightModel().setSelected(new DataColumn(3));
        assertTrue("labelled", count(paint(), new Rectangle(20, 20, 160, 160), null) > 10);
    }

    @Test
    public void drawsImagesOverTheirShapes() {
        final BufferedImage blue = new BufferedImage(2, 2, BufferedImage.TYPE_INT_RGB);
        // Each of the four pixels gets 0xff, which is pure blue.
        blue.setRGB(0, 0, 2, 2, new int[]{0xff, 0xff, 0xff, 0xff}, 0, 2);
        model.getTableModel().setValueAt(blue, 0, 3);
        model.getHighlightModel().setSelected(new DataColumn(3));
        final Color pixel = new Color(paint().getRGB(40, 160));
        // Pure blue would give red 0. Red between 100 and 140 means the blue image is mixed about
        // evenly with the white ground.
        assertTrue(pixel.getBlue() == 255 && pixel.getRed() < 140 && pixel.getRed() > 100);
    }

    @Test
    public void hoverHighlightsTheShapeUntilThePointerLeaves() {
        mouse(MouseEvent.MOUSE_MOVED, 40, 160);
        assertEquals(model.getRow(0), model.getStyleModel().getSelected());
        // A fresh renderer supplies the default highlight colour to compare the painted pixel
        // with.
        assertEquals(new GeoRenderer().highlightFill, new Color(paint().getRGB(40, 160)));
        mouse(MouseEvent.MOUSE_EXITED, 40, 160);
        assertFalse(model.getStyleModel().isActive());
    }

    @Test
    public void clickSelectsAndDragHoversAndSelects() {
        // Pressing at A's centre adds row 0 to the panel's selection.
        mouse(MouseEvent.MOUSE_PRESSED, 40, 160);
        assertTrue(model.getPanel().contains(model.getRow(0)));
        assertTrue(count(paint(), A, new GeoRenderer().selectedFill) > 100);
        // Pixel (100, 60) is world (5, 7), which no shape covers, so this press clears the
        // selection.
        mouse(MouseEvent.MOUSE_PRESSED, 100, 60);
        assertFalse(model.getPanel().isActive());
        // Pixel (160, 160) is world (8, 2), inside B. Dragging there both hovers B and selects it.
        mouse(MouseEvent.MOUSE_DRAGGED, 160, 160);
        assertTrue(model.getPanel().contains(model.getRow(1)));
        assertTrue(model.getStyleModel().contains(model.getRow(1)));
    }

    @Test
    public void wheelZoomsAtThePointerInsideTheBounds() {
        // A wheel rotation of -1 zooms in: the x extent goes from 10 to 9.5. The point under the
        // pointer stays in place: pixel 50 is world 2.5 on x and (200 - 50) / 20 = 7.5 on y.
        canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 50, 50, 0, false,
                MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
        assertEquals(9.5, canvas.getXRange().getExtent(), 1e-9);
        assertEquals(2.5, canvas.getXLens().toWorld(50), 1e-9);
        assertEquals(7.5, canvas.getYLens().toWorld(50), 1e-9);
        // Three steps out would pass the original extent, so the window is held to the data bounds
        // 0..10.
        for (int i = 0; i < 3; i++) {
            canvas.dispatchEvent(new MouseWheelEvent(canvas, MouseEvent.MOUSE_WHEEL, 0, 0, 50, 50, 0, false,
                    MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 1));
        }
        assertEquals(0, canvas.getXRange().getValue(), 1e-9);
        assertEquals(10, canvas.getXRange().getExtent(), 1e-9);
    }

    @Test
    public void animatesTheViewOverTime() throws Exception {
        canvas.animateTo(true, 2, 6, 1, 5);
        // Right after the call the x window still starts at 0, so the view moves over time rather
        // than at once.
        assertEquals(0, canvas.getXRange().getValue(), 1e-9);
        Thread.sleep(1500);
        // After 1.5 s the x window is 2..6 (extent 4) and the y window starts at 1.
        assertEquals(2, canvas.getXRange().getValue(), 1e-6);
        assertEquals(4, canvas.getXRange().getExtent(), 1e-6);
        assertEquals(1, canvas.getYRange().getValue(), 1e-6);
    }

    @Test
    public void drawsSeveralModelsEachWithItsRenderer() throws Exception {
        final GeoModel second = new DefaultGeoModel(table(new Object[][]{{"E", 1, "POLYGON ((20 0, 30 0, 30 10, 20 10, 20 0))"}}));
        final List painted = new ArrayList();
        canvas.addModel(second);
        // This renderer only records which model it was given, so the test can count how often it
        // is called.
        canvas.setRenderer(second, new GeometryRenderer() {
            public void paint(Graphics2D g, ShapeMapper mapper, GeoModel m) {
                painted.add(m);
            }
        });
        // Adding the second model, which spans x 20..30, widens the canvas's x range to 0..30.
        assertEquals(0, canvas.getXRange().getMinimum(), 1e-9);
        assertEquals(30, canvas.getXRange().getMaximum(), 1e-9);
        final BufferedImage image = paint();
        assertEquals(1, painted.size());
        // The first model keeps its own renderer and still draws black outlines.
        assertTrue(count(image, new Rectangle(0, 105, 30, 30), Color.black) > 50);
        canvas.replaceModels(second);
        // After the replace only the second model is left, so the x range starts at its minimum of
        // 20.
        assertEquals(20, canvas.getXRange().getMinimum(), 1e-9);
        assertSame(second, canvas.getModels().iterator().next());
        assertSame(second, canvas.getModel());
    }
}
