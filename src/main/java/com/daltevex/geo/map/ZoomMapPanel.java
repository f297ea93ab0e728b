/*
 * Concrete map panel that projects world coordinates to the screen through one axis per direction,
 * each carrying a zoom. Geo shapes become screen shapes on demand and are cached per shape. Each
 * axis change, direct zoom or animation frame clears that cache, so shapes are rebuilt with the
 * new projection. Resizes set the axes' screen lengths, and selection changes start a background
 * animation toward the selection that replaces any animation still running.
 */
package com.daltevex.geo.map;

import com.daltevex.soom.lens.axis.Axis;
import com.daltevex.soom.lens.axis.DefaultAxis;
import com.daltevex.soom.lens.zoom.Zoom;
import com.daltevex.soom.lens.zoom.selection.ZoomSelection;
import com.daltevex.soom.lens.zoom.selection.ZoomSelectionModel;
import com.daltevex.util.color.ColorModel;
import com.daltevex.util.logging.ExceptionLogger;

import java.awt.Shape;
import java.awt.event.ComponentAdapter;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.util.HashMap;
import java.util.Map;

public class ZoomMapPanel extends MapPanel {
  private LayerCollection layerCollection;
  private final boolean enabled = true;
  /**
   * The renderer getRenderer returns; per-layer renderers are kept separately in renderers.
   */
  private LayerRenderer renderer = new DefaultLayerRenderer(this);
  private ColorModel colorModel;
  Axis xAxis;
  Axis yAxis;
  Zoom xZoom;
  Zoom yZoom;

  private Map renderers;

  // We keep an internal cache of all the shapes we've used.
  // This map points from the model, to a shape
  Map shapeCache;

  /**
   * animateTo cancels and joins the previous thread before starting a new one, so a new animation
   * never overlaps an older one.
   */
  private AnimationThread animation = null;

  /**
   * Shared with the animation thread, which changes the zooms and clears the cache while holding
   * it.
   */
  Object lock = new Object();

  private ComponentAdapter resizeListener = new MapResizeListener(this);

  public ZoomMapPanel(LayerCollection layerCollection, ZoomSelectionModel selectionModel, ColorModel colorModel) {
    super();
    this.layerCollection = layerCollection;
    this.colorModel = colorModel;

    shapeCache = new HashMap();

    // The collection must report non-null bounds, which for a LayerGroup means at least one layer;
    // a group also builds a new union on each of these four calls.
    double minX = layerCollection.getBounds().getMinX();
    double maxX = layerCollection.getBounds().getMaxX();
    double minY = layerCollection.getBounds().getMinY();

    double maxY = layerCollection.getBounds().getMaxY();
    xAxis = new DefaultAxis(minX, maxX);

    yAxis = new DefaultAxis(minY, maxY);
    yAxis.setInverted(true);

    // create zoom information objects for both axis.
    xZoom = new Zoom();
    xAxis.setZoom(xZoom);

    yZoom = new Zoom();
    yAxis.setZoom(yZoom);

    // Add the zoom listeners
    xAxis.addAxisListener(new HorizontalZoomListener(this));
    yAxis.addAxisListener(new VerticalZoomListener(this));

    // Listen to resize events, so we can notify axises.
    addComponentListener(resizeListener);

    // Selection changes from the model reach animateTo through this listener.
    selectionModel.addZoomSelectionModelListener(new ZoomSelectionListener(this, selectionModel));

    this.renderers = new HashMap();
  }

  public void setLayerRenderer(final LayerModel layer, final LayerRenderer renderer) {
    // Keyed by layer; the repaint makes the new renderer show at once.
    renderers.put(layer, renderer);
    repaint();
  }

  public LayerRenderer getRenderer() {
    return renderer;
  }

  public LayerCollection getLayers() {
    return layerCollection;
  }

  public ColorModel getColorModel() {
        return colorModel;
    }

  public Axis getXAxis() {
    return xAxis;
  }

  public Axis getYAxis() {
    return yAxis;
  }

  public Map getRenderers() {
    return renderers;
  }

  public Object getLock() {
    return lock;
  }

  public void zoomAt(final int x, final int y) {
    // Each direction gets a range built from the screen position reached by converting the pixel
    // to world and back, paired with 0.05, and a fixed strength of 3.
    xZoom.setRange(xAxis.worldToScreen(xAxis.screenToWorld(x)), 0.05);
    xZoom.setStrength(3);

    yZoom.setRange(yAxis.worldToScreen(yAxis.screenToWorld(y)), 0.05);
    yZoom.setStrength(3);

    // Cached shapes were built with the old zoom, so they are dropped before repainting.
    shapeCache.clear();
    repaint();
  }

  public void animateTo(final ZoomSelection selection) {
    // A running animation is stopped and waited for, so two threads never interpolate the zooms at
    // the same time.
    if (animation != null && animation.isAlive()) {
      animation.cancel();
      try {
      animation.join();
      } catch (Exception e) {
        // An interrupted join is logged and the new animation starts anyway.
        ExceptionLogger.getInstance().log(e);
      }
    }
    animation = new ZoomAnimationThread(this, selection);
    // Runs at minimum priority, below the default priority of the event thread.
    animation.setPriority(Thread.MIN_PRIORITY);
    animation.start();
  }

  public Shape createShape(final GeoShape shape) {
    // A cached shape is returned as it is, reflecting the axes at the time it was built, until the
    // cache is cleared.
    if (shapeCache.containsKey(shape)) {
      return (Shape) shapeCache.get(shape);
    }

    if (shape instanceof GeoPolygon) {
      final GeoPolygon polygon = (GeoPolygon) shape;
      final GeneralPath path = new GeneralPath();
      // Point 0 starts the path, so a polygon needs at least one point.
      final GeoPoint firstPoint = polygon.getPoint(0);
      path.moveTo(xAxis.worldToScreen(firstPoint.getX()), yAxis.worldToScreen(firstPoint.getY()));
      for (int j = 1; j < polygon.getPointCount(); j++) {
        GeoPoint point = polygon.getPoint(j);
        path.lineTo(xAxis.worldToScreen(point.getX()), yAxis.worldToScreen(point.getY()));
      }
      // closePath joins the last point back to the first, so a triangle needs only its three
      // corners.
      path.closePath();
      shapeCache.put(shape, path);

      return path;
    } else if (shape instanceof GeoPoint) {
      GeoPoint point = (GeoPoint) shape;
      // A point becomes a 1x1 ellipse whose top-left corner sits at its screen position.
      Ellipse2D.Double dot = new Ellipse2D.Double(xAxis.worldToScreen(point.getX()), yAxis.worldToScreen(point.getY()), 1, 1);
      shapeCache.put(shape, dot);
      return dot;
    }

    // Shapes that are neither polygons nor points get null and are not cached.
    return null;
  }
}
