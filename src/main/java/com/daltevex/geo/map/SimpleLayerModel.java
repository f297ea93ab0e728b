/*
 * A map layer that stores shapes in insertion order, grows its bounds with each added shape and
 * can append one data row per shape to a mutable data model. It serializes by hand through
 * Externalizable: a marker int, the name, the shape count, each shape, then the data model. It
 * reads back in the same order and rebuilds the bounds by re-adding the shapes.
 */
package com.daltevex.geo.map;

import com.daltevex.data.DataModel;
import com.daltevex.data.MutableDataModel;
import com.daltevex.data.SimpleDataModel;
import com.daltevex.data.row.Row;

import java.awt.geom.Rectangle2D;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.List;

public class SimpleLayerModel implements LayerModel, Externalizable {
  private static final long serialVersionUID = 3420491172402523865L;

  private String name;
  private List shapes = new ArrayList();
  private Rectangle2D bounds;
  private DataModel dataModel;

  public void addShape(final GeoShape shape, Row rowMapping) {
    if (bounds == null) {
      Rectangle2D shapeBounds = shape.getBounds();
      // The first shape's bounds are copied, so growing the layer's bounds later leaves the
      // shape's own rectangle untouched.
      bounds = new Rectangle2D.Double(shapeBounds.getMinX(), shapeBounds.getMinY(), shapeBounds.getWidth(), shapeBounds.getHeight());
    } else {
      bounds.add(shape.getBounds());
    }
    shapes.add(shape);
    // A row is added only when the model accepts rows and a row was given; readExternal passes
    // null, so reading adds no rows.
    if (dataModel instanceof MutableDataModel && rowMapping != null) {
      ((MutableDataModel) dataModel).addRow(rowMapping);
    }
  }

  public Rectangle2D getBounds() {
    return bounds;
  }

  public Iterable getShapes() {
    return shapes;
  }

  public GeoShape getShape(int index) {
    return (GeoShape) shapes.get(index);
  }

  public DataModel getDataModel() {
    return dataModel;
  }

  public void writeExternal(ObjectOutput out) {
    try {
      // readExternal checks for this same value and reads nothing further if it finds any other.
      out.writeInt(10000);
      out.writeUTF(name);
      out.writeInt(shapes.size());
      for (Object shape : shapes) out.writeObject(shape);
      // Change to SimpleDataModel to make sure it can be serialized
      if (dataModel instanceof SimpleDataModel == false) {
        // The copy replaces the field, so after writing, this layer holds the SimpleDataModel
        // instead of the earlier model.
        dataModel = new SimpleDataModel(dataModel);
      }
      out.writeObject(dataModel);
    } catch (Throwable throwable) {
      // Checked exceptions from the stream pass out unchanged even though the method doesn't
      // declare them.
      throw rethrow(throwable);
    }
  }

  public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
    if (in.readInt() == 10000) {
      name = in.readUTF();
      int size = in.readInt();
      // The list is replaced and then refilled through addShape, so the bounds grow from the
      // shapes just read.
      shapes = new ArrayList(size);
      for (int i = 0; i < size; i++) {
        addShape((GeoShape) in.readObject(), null);
      }
      dataModel = (DataModel) in.readObject();
    }
  }

  /**
   * The unchecked cast to T lets a checked Throwable be thrown without wrapping; the return type
   * only lets callers write throw.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
    throw (T) t;
  }

}
