/*
 * Adapts a Swing TableModel into a geo model: one column holds JTS geometries, each table row is
 * one feature, and the other columns are data read through ColumnStatistics. Construction picks
 * the geometry column, computes the combined bounds of all geometries, and creates fresh selection
 * models, a palette and a default color scheme. Color maps and value ranges are kept per
 * DataColumn; ranges are computed on first request and then cached.
 */
package com.daltevex.geo.model;

import com.daltevex.color.DefaultColorScheme;
import com.daltevex.colormap.ColorMap;
import com.daltevex.data.table.ColumnStatistics;
import com.daltevex.data.table.DataColumn;
import com.daltevex.data.table.DataRow;
import com.daltevex.data.table.DataRows;
import com.daltevex.palette.DefaultPalette;
import com.daltevex.palette.Palette;
import com.daltevex.selection.MultipleSelection;
import com.daltevex.selection.SingleSelection;
import com.daltevex.selection.impl.SimpleMultipleSelection;
import com.daltevex.selection.impl.SimpleSingleSelection;
import com.daltevex.util.range.DefaultValueRange;
import com.daltevex.util.range.ValueRange;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;

import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.table.TableModel;

public class DefaultGeoModel implements GeoModel {

    protected final TableModel table;
    /**
     * Supplies each column's minimum and maximum for getRange.
     */
    private final ColumnStatistics valueReader;
    /**
     * Stays -1 when no column's class is a Geometry type, and bounds then stay null.
     */
    private int geometryColumn = -1;
    /**
     * Union of all geometry envelopes in world coordinates, or null when no row has a non-empty
     * geometry; getBounds hands out this same object.
     */
    protected Rectangle2D.Double bounds = null;
    private SingleSelection styleModel;
    private MultipleSelection view;
    private Palette palette;
    private SingleSelection selectionModel;
    private SingleSelection highlightModel;
    private SingleSelection filterModel;
    private Map ranges;
    private Map styles;

    private final SingleSelection colorModel = new SimpleSingleSelection();

    protected final List listeners;

    public DefaultGeoModel(TableModel table) {
        this.table = table;
        valueReader = new ColumnStatistics(table);

        // The first column whose declared class is Geometry or a subclass wins; later geometry
        // columns are ignored. Since geometryColumn starts at -1, any match differs and so
        // triggers the bounds computation.
        for (int i = 0; i < table.getColumnCount(); i++) {
            if (Geometry.class.isAssignableFrom(table.getColumnClass(i))) {
                setGeometryColumn(i);
                break;
            }
        }

        styleModel = new SimpleSingleSelection();
        view = new SimpleMultipleSelection();

        palette = new DefaultPalette();
        selectionModel = new SimpleSingleSelection();
        highlightModel = new SimpleSingleSelection();
        filterModel = new SimpleSingleSelection();
        styles = new HashMap<DataColumn, ColorMap>();
        ranges = new HashMap<DataColumn, ValueRange>();

        colorModel.setSelected(new DefaultColorScheme());

        listeners = new ArrayList();
    }

    /**
     * Recomputes bounds only when the index actually changes.
     */
    public void setGeometryColumn(int geometryColumn) {
        if (this.geometryColumn != geometryColumn) {
            this.geometryColumn = geometryColumn;
            updateBounds();
        }
    }

    /**
     * Starts from null and grows the rectangle by each non-empty envelope's min and max corners.
     * Example: envelopes (0,0)-(2,1) and (5,-1)-(6,3) give x 0 to 6 and y -1 to 3, width 6 and
     * height 4. Null geometries and empty envelopes are skipped.
     */
    protected void updateBounds() {
        bounds = null;

        for (int row = 0; row < getCount(); row++) {
            final Geometry geometry = getGeometry(row);
            if (geometry != null) {
                try {
                    final Envelope envelope = geometry.getEnvelopeInternal();
                    if (!envelope.isNull()) {
                        if (bounds != null) {
                            bounds.add(envelope.getMinX(), envelope.getMinY());
                            bounds.add(envelope.getMaxX(), envelope.getMaxY());
                        } else {
                            bounds = new Rectangle2D.Double(envelope.getMinX(), envelope.getMinY(), envelope.getWidth(), envelope.getHeight());
                        }
                    }
                } catch (NullPointerException e) {
                    // A NullPointerException while reading an envelope prints the geometry and
                    // stack trace, and that row is left out of the bounds.
                    System.err.println(geometry);
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Casts the table cell, so the geometry column must hold Geometry values or null.
     */
    public Geometry getGeometry(final int i) {
        return (Geometry) table.getValueAt(i, geometryColumn);
    }

    /**
     * Reads from the column currently selected in the highlight model, which must be a DataColumn
     * whose cells hold Images.
     */
    public Image getImage(final int i) {
        return (Image) table.getValueAt(i, ((DataColumn) highlightModel.getSelected()).getIndex());
    }

    public int getCount() {
        return table.getRowCount();
    }

    public Rectangle2D.Double getBounds() {
        return bounds;
    }


    public DataRow getRow(int i) {
        return DataRows.getRow(table, i);
    }

    public TableModel getTableModel() {
        return table;
    }

    public SingleSelection getSelectionModel() {
        return selectionModel;
    }

    public SingleSelection getHighlightModel() {
        return highlightModel;
    }

    public SingleSelection getFilterModel() {
        return filterModel;
    }

    /**
     * Returns null when no color map was set for the column.
     */
    public ColorMap getStyle(final DataColumn column) {
        if (styles.containsKey(column)) {
            return (ColorMap) styles.get(column);
        }
        return null;

    }

    public void setStyle(final DataColumn column, final ColorMap colorMap) {
        styles.put(column, colorMap);
    }

    /**
     * A cached range is returned as is, so later table changes are not re-read for that column.
     */
    public ValueRange getRange(DataColumn column) {
        if (ranges.containsKey(column)) {
            return (ValueRange) ranges.get(column);
        }

        // Builds a range whose limits and visible window both span the column's minimum to
        // maximum: min 3 and max 11 give value 3, extent 8, limits 3 and 11. Columns lacking
        // either statistic return null and are not cached, so they are retried on the next call.
        final Number low = valueReader.getValue(column, ColumnStatistics.MINIMUM);
        final Number high = valueReader.getValue(column, ColumnStatistics.MAXIMUM);
        if (low != null && high != null) {
            double l = low.doubleValue();
            double h = high.doubleValue();
            ValueRange valueRange = new DefaultValueRange(l, h - l, l, h);
            ranges.put(column, valueRange);
            return valueRange;
        }

        return null;
    }

    public SingleSelection getColorModel() {
        return colorModel;
    }

    public SingleSelection getStyleModel() {
        return styleModel;
    }

    /**
     * The multiple selection that presses and drags in ViewMouseListener write to.
     */
    public MultipleSelection getPanel() {
        return view;
    }

    public Palette getPalette() {
        return palette;
    }

    /**
     * Listeners are kept in a list, so adding the same one twice stores it twice.
     */
    public void addListener(final ModelListener modelListener) {
        listeners.add(modelListener);
    }

    public void removeListener(final ModelListener modelListener) {
        listeners.remove(modelListener);
    }

}
