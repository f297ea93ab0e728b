/*
 * Builds a demo window with two 400-by-400 views side by side. Each REGIONS row becomes a table
 * row with its WKT text parsed into a geometry. A DefaultGeoModel wraps that table and is handed
 * to a GeoPanel only after the frame is packed. Each PLACES row becomes a Row in a
 * SimpleDataModel, drawn as points by a DataPointLayer inside a ZoomMapPanel that a
 * MapMouseController is attached to.
 */
package example;

import com.daltevex.data.SimpleDataModel;
import com.daltevex.data.row.Row;
import com.daltevex.data.table.DataColumn;
import com.daltevex.geo.GeoPanel;
import com.daltevex.geo.map.DataPointLayer;
import com.daltevex.geo.map.LayerGroup;
import com.daltevex.geo.map.MapMouseController;
import com.daltevex.geo.map.ZoomMapPanel;
import com.daltevex.geo.model.DefaultGeoModel;
import com.daltevex.soom.lens.zoom.selection.ZoomSelectionModel;
import com.daltevex.util.color.ColorModel;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.io.WKTReader;

import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

/**
 * Opens a window with a GeoPanel of a few regions, coloured by their number and labelled by their name,
 * beside a ZoomMapPanel of a few places: shift-click or shift-drag on it magnifies the map at the pointer.
 */
public class GeoExample {

    /**
     * Each row holds a name, a number and WKT text in the table's column order; the Isles
     * multipolygon has two separate parts.
     */
    private static final Object[][] REGIONS = {
            {"North", 3, "POLYGON ((0 6, 5 6, 5 10, 0 10, 0 6))"},
            {"East", 7, "POLYGON ((5 3, 10 3, 10 10, 5 10, 5 3))"},
            {"South", 1, "POLYGON ((0 0, 10 0, 10 3, 5 3, 5 6, 0 6, 0 0))"},
            {"Isles", 5, "MULTIPOLYGON (((11 1, 14 1, 14 5, 11 5, 11 1)), ((12 7, 13 7, 13 8, 12 8, 12 7)))"}};

    /**
     * Each pair is latitude then longitude, matching columns 0 and 1 handed to DataPointLayer.
     */
    private static final Object[][] PLACES = {
            {59.91, 10.75}, {55.68, 12.57}, {59.33, 18.07}, {60.17, 24.94}, {64.15, -21.94}, {52.52, 13.40}};

    public static void main(String[] args) {
        // Swing components are built on the event dispatch thread, so the frame is created there
        // rather than on the main thread.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                try {
                    show();
                } catch (Exception e) {
                    // Runnable.run cannot throw checked exceptions, so a ParseException from
                    // malformed WKT in show is rethrown unchecked.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private static void show() throws Exception {
        // DefaultTableModel reports Object for every column, so the override makes column 2,
        // holding the parsed regions, report Geometry.class.
        final DefaultTableModel table = new DefaultTableModel(new Object[]{"name", "number", "region"}, 0) {
            public Class getColumnClass(int column) {
                return column == 2 ? Geometry.class : Object.class;
            }
        };
        for (Object[] region : REGIONS) {
            // A fresh WKTReader parses each region string; any malformed text aborts show before
            // the frame exists.
            table.addRow(new Object[]{region[0], region[1], new WKTReader().read((String) region[2])});
        }
        final DefaultGeoModel model = new DefaultGeoModel(table);
        // Column 1 is the number column and column 0 the name column of the table built above.
        model.getSelectionModel().setSelected(new DataColumn(1));
        model.getFilterModel().setSelected(new DataColumn(0));
        final GeoPanel geoPanel = new GeoPanel();
        geoPanel.setPreferredSize(new Dimension(400, 400));

        final SimpleDataModel places = new SimpleDataModel(new Object[]{"latitude", "longitude"}, new Class[]{Double.class, Double.class});
        for (Object[] place : PLACES) {
            places.addRow(new Row(place));
        }
        final LayerGroup layers = new LayerGroup();
        layers.addLayer(new DataPointLayer(places, 0, 1));
        final ZoomMapPanel map = new ZoomMapPanel(layers, new ZoomSelectionModel(), new ColorModel());
        map.setPreferredSize(new Dimension(400, 400));
        new MapMouseController(map);

        final JFrame frame = new JFrame("com.daltevex.geo example");
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        // One row and two columns: the GeoPanel fills the left cell and the map the right, in the
        // order they are added.
        frame.getContentPane().setLayout(new GridLayout(1, 2));
        frame.getContentPane().add(geoPanel);
        frame.getContentPane().add(map);
        // pack sizes the frame from the two preferred sizes, giving a content area of about 800 by
        // 400.
        frame.pack();
        // shown once laid out, so that the canvas fits its view to the regions
        geoPanel.showModel(model);
        frame.setVisible(true);
    }
}
