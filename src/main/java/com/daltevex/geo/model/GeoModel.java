/*
 * Contract the canvas and mouse handling read from: geometries and data rows are addressed by row
 * index from 0 to getCount() - 1, getBounds gives the world extent used to set the axis ranges,
 * and ShapeMapper repaints on changes to the selection, style, panel and palette objects. Listener
 * methods let the canvas attach and detach itself.
 */
package com.daltevex.geo.model;

import com.daltevex.colormap.ColorMap;
import com.daltevex.data.table.DataColumn;
import com.daltevex.data.table.DataRow;
import com.daltevex.palette.Palette;
import com.daltevex.selection.MultipleSelection;
import com.daltevex.selection.SingleSelection;
import com.daltevex.util.range.ValueRange;
import com.vividsolutions.jts.geom.Geometry;

import java.awt.Image;
import java.awt.geom.Rectangle2D;

import javax.swing.table.TableModel;

public interface GeoModel {

    Geometry getGeometry(int i);

    Image getImage(int i);

    int getCount();

    Rectangle2D.Double getBounds();

    DataRow getRow(int i);

    TableModel getTableModel();

    SingleSelection getSelectionModel();

    SingleSelection getHighlightModel();

    SingleSelection getFilterModel();

    ValueRange getRange(DataColumn column);

    ColorMap getStyle(DataColumn column);


    SingleSelection getColorModel();

    SingleSelection getStyleModel();

    MultipleSelection getPanel();

    Palette getPalette();

    void addListener(ModelListener modelListener);

    void removeListener(ModelListener modelListener);


}
