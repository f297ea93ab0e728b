/*
 * Draws a list of geo models into a Swing component, mapping world coordinates to pixels through
 * one lens per axis. Each model has a renderer in the renderers map, and paintComponent asks each
 * renderer in list order to draw its model. The first model added becomes the current model, which
 * hit-testing and the repaint listeners follow. Adding a model resets both axis ranges to the
 * union of all model bounds and then widens one axis so x and y share one scale; lens listeners
 * repaint on lens changes and a resize listener keeps the lens screen lengths matched to the
 * component.
 */
package com.daltevex.geo.render;

import com.daltevex.animation.Animators;
import com.daltevex.animation.RangeTimingTarget;
import com.daltevex.data.table.DataRow;
import com.daltevex.geo.model.GeoModel;
import com.daltevex.geo.model.ModelListener;
import com.daltevex.palette.PaletteListener;
import com.daltevex.selection.SelectionListener;
import com.daltevex.soom.lens.axis.AxisLens;
import com.daltevex.soom.lens.axis.DefaultAxisLens;
import com.daltevex.soom.zoom.ZoomController;
import com.daltevex.soom.zoom.ZoomModel;
import com.daltevex.util.range.DefaultValueRange;
import com.daltevex.util.range.ValueRange;
import com.daltevex.util.settings.Settings;
import com.daltevex.util.swing.SettingsComponent;
import com.vividsolutions.jts.geom.Geometry;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.ComponentListener;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jdesktop.animation.timing.Animator;

public class ShapeMapper extends SettingsComponent {

    private GeoModel model;
    private List models;
    private Map renderers;
    /**
     * World range for x: minimum and maximum bound the data, while value and extent give the
     * visible window. Package-visible so CoordinateTransform can read it.
     */
    final ValueRange xRange;
    private final ValueRange yRange;

    /**
     * Map world values to pixels along each axis; CanvasResizeListener and CoordinateTransform use
     * them directly.
     */
    final AxisLens xLens;
    final AxisLens yLens;
    /**
     * Handed back to Animators.prepare on each animateTo call.
     */
    private Animator animator;
    private boolean showTiming = false;
    /**
     * Passed once to GeometryShaper in the constructor; changing the field later does not reach
     * that shaper.
     */
    private double smoothing = 0.025;
    /**
     * Share of the extra space placed below the data in fitToData; 0.5 centres the data on the
     * axis.
     */
    private double yAnchor = 0.5;
    private double xAnchor = 0.5;

    /**
     * Single instances, so setModel detaches exactly what it attached; repaintListener watches
     * both the style model and the panel selection.
     */
    private final ModelListener modelListener = new ModelRepaintListener(this);
    private SelectionListener repaintListener = new StyleRepaintListener(this);
    private PaletteListener paletteListener = new PaletteRepaintListener(this);
    private SelectionListener selectionListener = new SelectionRepaintListener(this);
    /**
     * Turns JTS geometries into screen shapes through CoordinateTransform.
     */
    GeometryShaper transform;

    public Point2D toPoint(double x, double y) {
        return new Point2D.Double(xLens.toScreen(x), yLens.toScreen(y));
    }

    public ShapeMapper(Settings settings) {
        super(settings);

        transform = new GeometryShaper(new CoordinateTransform(this), smoothing);

        setOpaque(true);

        // A freshly built component has size 0 x 0, so each range falls back to 0..1 rather than
        // an empty span; addModel and resizing replace these values.
        final Dimension size = getSize();
        models = new ArrayList();
        renderers = new HashMap();

        xRange = new DefaultValueRange(0, size.width > 0 ? size.width : 1, 0, size.width > 0 ? size.width : 1);
        yRange = new DefaultValueRange(0, size.height > 0 ? size.height : 1, 0, size.height > 0 ? size.height : 1);

        xLens = new DefaultAxisLens(xRange);
        yLens = new DefaultAxisLens(yRange);
        yLens.setInverted(true);
        xLens.setScreenLength(size.width);
        yLens.setScreenLength(size.height);

        // created for their side effects on the ranges and this component
        new ZoomModel(xRange, yRange);

        new ZoomController(xRange, yRange, this);

        // Any lens change triggers a repaint.
        xLens.addLensListener(new XLensRepaintListener(this));
        yLens.addLensListener(new YLensRepaintListener(this));

        final ComponentListener resizeListener = new CanvasResizeListener(this);

        addComponentListener(resizeListener);
    }

    /**
     * Moves the five listeners from the old current model to the new one, so only the current
     * model's changes repaint; null clears the current model without attaching anything. Repaints
     * in every case.
     */
    public void setModel(final GeoModel newModel) {
        if (model != null) {
            model.removeListener(modelListener);
            model.getStyleModel().removeSelectionListener(repaintListener);
            model.getPanel().removeSelectionListener(repaintListener);
            model.getPalette().removePaletteListener(paletteListener);
            model.getSelectionModel().removeSelectionListener(selectionListener);
        }

        model = newModel;

        if (model != null) {
            newModel.addListener(modelListener);
            newModel.getStyleModel().addSelectionListener(repaintListener);
            newModel.getPanel().addSelectionListener(repaintListener);
            newModel.getPalette().addPaletteListener(paletteListener);
            newModel.getSelectionModel().addSelectionListener(selectionListener);
        }
        repaint();
    }

    /**
     * Clearing both the list and the renderer map first makes addModel treat m as the first model,
     * so it also becomes the current model.
     */
    public void replaceModels(final GeoModel m) {
        models.clear();
        renderers.clear();
        addModel(m);
    }

    public void addModel(final GeoModel m) {
        // Only the first model added becomes current; later ones are drawn but not used by
        // getRowAt.
        if (models.isEmpty()) {
            setModel(m);
        }
        models.add(m);
        // createRenderer is protected, so a subclass can supply a different renderer per model.
        setRenderer(m, createRenderer(m));

        // Unions the bounds of every model so far, skipping null bounds; the first rectangle is
        // cloned so growing the union leaves that model's own bounds untouched.
        Rectangle2D.Double modelBounds = null;
        for (Object o : models) {
            GeoModel model = (GeoModel) o;
            final Rectangle2D.Double bounds = model.getBounds();
            if (bounds != null) {
                if (modelBounds != null) {
                    modelBounds.add(bounds);
                } else {
                    modelBounds = (Rectangle2D.Double) bounds.clone();
                }
            }
        }

        // Limits are set before the window so the window is given inside the new limits, then
        // fitToData widens one axis to the component's aspect ratio. If no model has bounds, the
        // ranges stay as they were.
        if (modelBounds != null) {
            final double xMin = modelBounds.getMinX();
            final double xMax = modelBounds.getMaxX();
            final double yMin = modelBounds.getMinY();
            final double yMax = modelBounds.getMaxY();
            xRange.setMinMax(this, xMin, xMax);
            yRange.setMinMax(this, yMin, yMax);
            xRange.setValue(this, xMin, xMax - xMin);
            yRange.setValue(this, yMin, yMax - yMin);
            fitToData();
        }
    }

    protected GeometryRenderer createRenderer(final GeoModel model) {
        return new GeoRenderer();
    }

    public Iterable getModels() {
        return models;
    }

    public void setRenderer(final GeoModel model, final GeometryRenderer renderer) {
        renderers.put(model, renderer);
        repaint();
    }

    /**
     * Fills the background itself, as the component is opaque, then lets each model's renderer
     * draw in list order, so later models paint over earlier ones.
     */
    @Override
    public void paintComponent(Graphics g0) {
        long time = System.currentTimeMillis();
        final Graphics2D g = (Graphics2D) g0;
        g0.setColor(getBackground());
        g0.fillRect(0, 0, getSize().width, getSize().height);
        for (Object o : getModels()) {
            // Every listed model has a renderer, since addModel is the only place models are added
            // and it registers one each time.
            GeoModel model = (GeoModel) o;
            ((GeometryRenderer) renderers.get(model)).paint(g, this, model);
        }
        if (showTiming) {
            g.setColor(Color.red);
            g.drawString((System.currentTimeMillis() - time) + " milliseconds", 5, getSize().height - 5);
        }
    }

    /**
     * Returns null for rows without a geometry; otherwise the shape is in screen pixels, so it can
     * be tested against mouse points.
     */
    public Shape getShape(final GeoModel model, final int i) {
        final Geometry geometry = model.getGeometry(i);
        if (geometry != null) {
            return toShape(geometry);
        } else {
            return null;
        }
    }

    public Shape toShape(final Geometry geometry) {
        return transform.createShape(geometry);
    }

    public GeoModel getModel() {
        return model;
    }

    public ValueRange getXRange() {
        return xRange;
    }

    public ValueRange getYRange() {
        return yRange;
    }

    public AxisLens getXLens() {
        return xLens;
    }

    public AxisLens getYLens() {
        return yLens;
    }


    /**
     * Moves both visible windows to the given world bounds. Animators.prepare receives the
     * previous animator and 700 or 0 ms; when it returns null the ranges are set at once,
     * otherwise two timing targets drive the x and y ranges and the animator starts.
     */
    public void animateTo(boolean animate, double xMin, double xMax, double yMin, double yMax) {
        animator = Animators.prepare(animator, animate ? 700 : 0, true);
        if (animator != null) {
            animator.addTarget(new RangeTimingTarget(getXRange(), xMin, xMax));
            animator.addTarget(new RangeTimingTarget(getYRange(), yMin, yMax));
        } else {
            getXRange().setValue(this, xMin, xMax - xMin);
            getYRange().setValue(this, yMin, yMax - yMin);
        }
        if (animator != null) {
            animator.start();
        }
    }


    /**
     * Returns the row of the first shape of the current model that contains the point.
     */
    public DataRow getRowAt(final Point p) {
        if (model != null) {
            // A linear scan that rebuilds each row's shape on every call, so the cost grows with
            // the row count.
            for (int i = 0; i < model.getCount(); i++) {
                final Shape shape = getShape(model, i);

                if (shape != null && shape.contains(p)) {
                    return model.getRow(i);
                }
            }
        }
        return null;
    }

    /**
     * Takes the larger units-per-pixel of the two axes so all data fits, then lays out both axes
     * at that one scale. Example: data 200 wide and 100 tall in a 400 x 400 component gives 0.5
     * and 0.25, so 0.5 is used; x keeps its 200 units while y grows to 200 units.
     */
    private void fitToData() {
        final double xMin = xRange.getMinimum();
        final double xMax = xRange.getMaximum();
        final double yMin = yRange.getMinimum();
        final double yMax = yRange.getMaximum();
        double sx = xMax - xMin;
        double sy = yMax - yMin;
        double msx = sx / getWidth();
        double msy = sy / getHeight();
        final double unitsPerPixel = Math.max(msx, msy);

        // A zero width or height with a nonzero data span gives an infinite ratio, so the layout
        // is skipped and the ranges keep the plain data bounds.
        if (!Double.isInfinite(unitsPerPixel)) {
            layoutAxis(getWidth(), unitsPerPixel, xRange, xMin, xMax, xAnchor);
            // The y anchor is passed as 1 - yAnchor; with the default 0.5 both axes centre the
            // data.
            layoutAxis(getHeight(), unitsPerPixel, yRange, yMin, yMax, 1 - yAnchor);
        }

    }

    /**
     * missingPixelRange is the data span minus the span the axis shows at this scale; when
     * negative the axis widens and anchor is the share of the extra added below low. Continuing
     * the example with anchor 0.5: y range 100, scaleFactor 200, missing -100, so newLow = low -
     * 50 and newHigh = high + 50.
     */
    private void layoutAxis(final int size, final double unitsPerPixel, final ValueRange axis, final double low, final double high, final double anchor) {
        final double range = high - low;
        final double scaleFactor = unitsPerPixel * size;
        final double missingPixelRange = range - scaleFactor;
        final double newLow = low + missingPixelRange * anchor;
        final double newHigh = high - missingPixelRange * (1 - anchor);
        final double length = newHigh - newLow;

        axis.setMinMax(this, newLow, newHigh);
        axis.setValue(this, newLow, length);
    }
}
