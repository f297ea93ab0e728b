/*
 * Tests the layer data classes: points built from two numeric columns, bounds joined over a layer
 * group, and a shape layer that is read, serialized and grown. It also tests a join that maps rows
 * of one column to equal values in another. The helpers build two-column data models, polygons
 * from x, y pairs, and layers read from a byte stream.
 */
package com.daltevex.geo.map;

import com.daltevex.data.DataModel;
import com.daltevex.data.SimpleDataModel;
import com.daltevex.data.column.Column;
import com.daltevex.data.row.Row;

import java.awt.geom.Rectangle2D;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Iterator;

import org.junit.Test;

import static org.junit.Assert.*;

public class LayerDataTest {

  static SimpleDataModel data(Object[][] rows) {
    final SimpleDataModel model = new SimpleDataModel(new Object[]{"a", "b"}, new Class[]{Object.class, Object.class});
    for (Object[] row : rows) {
      model.addRow(new Row(row));
    }
    return model;
  }

  static SimplePolygon polygon(double... xy) {
    final SimplePolygon polygon = new SimplePolygon();
    // The numbers are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on the
    // last x.
    for (int i = 0; i < xy.length; i += 2) {
      polygon.addPoint(new SimplePoint(xy[i], xy[i + 1]));
    }
    return polygon;
  }

  // A layer read from the stream format SimpleLayerModel loads: 10000, name, shapes, data model.
  static SimpleLayerModel layer(DataModel data, GeoShape... shapes) throws Exception {
    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeInt(10000);
    out.writeUTF("layer");
    out.writeInt(shapes.length);
    for (GeoShape shape : shapes) {
      out.writeObject(shape);
    }
    out.writeObject(data);
    out.close();
    final SimpleLayerModel layer = new SimpleLayerModel();
    // readExternal fills a new layer straight from the bytes, so the stream holds no object header
    // for the layer itself.
    layer.readExternal(new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())));
    return layer;
  }

  @Test
  public void pointLayerHasAPointARowAndJoinsBounds() throws Exception {
    final DataPointLayer points = new DataPointLayer(data(new Object[][]{{0.001, 0.002}, {null, 0.003}, {0.004, 0.001}}), 0, 1);
    // The expected points take the second column's value times 100000 as x and the first column's
    // as y. So (0.001, 0.002) gives (200, 100).
    assertEquals(new SimplePoint(200, 100), points.getShape(0));
    // A row with a null value gets no point.
    assertNull(points.getShape(1));
    assertEquals(new SimplePoint(100, 400), points.getShape(2));
    // The points span x 100..200 and y 100..400, which is width 100 and height 300.
    assertEquals(new Rectangle2D.Double(100, 100, 100, 300), points.getBounds());

    final LayerGroup group = new LayerGroup();
    group.addLayer(points);
    group.addLayer(layer(data(new Object[0][]), polygon(300, 0, 350, 50, 300, 50)));
    // The polygon's x 300..350 and y 0..50 widen the union to x 100..350 and y 0..400.
    assertEquals(new Rectangle2D.Double(100, 0, 250, 400), group.getBounds());
  }

  @Test
  public void shapeLayerIsReadWrittenBackAndGrows() throws Exception {
    final SimpleLayerModel loaded = layer(data(new Object[][]{{"x", 1}, {"y", 2}}),
        polygon(0, 0, 10, 0, 10, 5), polygon(20, 20, 30, 20, 30, 40));

    final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    final ObjectOutputStream out = new ObjectOutputStream(bytes);
    // A full Java serialization round trip of the loaded layer.
    out.writeObject(loaded);
    out.close();
    final SimpleLayerModel copy = (SimpleLayerModel) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();

    final Iterator shapes = copy.getShapes().iterator();
    final GeoPolygon second = (GeoPolygon) copy.getShape(1);
    assertEquals(3, ((GeoPolygon) shapes.next()).getPointCount());
    assertEquals(new SimplePoint(30, 40), second.getPoint(2));
    assertEquals(new Rectangle2D.Double(0, 0, 30, 40), copy.getBounds());
    assertEquals(2, copy.getDataModel().getRowCount());
    assertEquals("y", copy.getDataModel().getValueAt(1, 0));

    // The shape and its row are added to the loaded layer, not the copy, and its bounds grow to 60
    // x 60.
    loaded.addShape(polygon(50, 50, 60, 50, 60, 60), new Row(new Object[]{"z", 3}));
    assertEquals(polygon(50, 50, 60, 50, 60, 60).getBounds(), loaded.getShape(2).getBounds());
    assertEquals(3, loaded.getDataModel().getRowCount());
    assertEquals("z", loaded.getDataModel().getValueAt(2, 0));
    assertEquals(new Rectangle2D.Double(0, 0, 60, 60), loaded.getBounds());

    final SimpleLayerModel fresh = new SimpleLayerModel();
    // A fresh layer accepts a shape with a null row.
    fresh.addShape(polygon(0, 0, 10, 0, 10, 5), null);
    assertEquals(new Rectangle2D.Double(0, 0, 10, 5), fresh.getBounds());
    assertEquals(3, ((GeoPolygon) fresh.getShape(0)).getPointCount());
  }

  @Test
  public void joinMapsEachRightValueToTheEqualLeftRow() {
    final SimpleDataModel cities = data(new Object[][]{{"Oslo", 1}, {"Bern", 2}, {"Rome", 3}});
    // The left column holds 1, 2, 3 and the right column holds 3, 9, 1. Each right row maps to the
    // left row with an equal value: 3 goes to row 2, 9 matches nothing (-1), and 1 goes to row 0.
    // There is one joined row per right row.
    final JoinedDataModel joined = new JoinedDataModel(new Column(cities, 1), new Column(data(new Object[][]{{3, null}, {9, null}, {1, null}}), 0), cities);
    assertEquals(3, joined.getRowCount());
    assertEquals(2, joined.getMappedRow(0));
    assertEquals("Rome", joined.getValueAt(0, 0));
    assertEquals(-1, joined.getMappedRow(1));
    assertFalse(joined.hasValue(1, 0));
    assertEquals(0, joined.getMappedRow(2));
    assertEquals("Oslo", joined.getValueAt(2, 0));
  }
}
