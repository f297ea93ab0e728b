/*
 * Paints a map of geometries from a GeoModel onto a Graphics2D in layers, one layer after another,
 * so later layers cover earlier ones. The first layer colours each shape in one of three ways:
 * from a colour map of the selected column, from a numeric range spread over a colour scale, or
 * with plain fill and outline colours. Then come per-row images, text labels from the filter
 * column, thick outlines for rows in the style model, and outlines for rows in the panel. A
 * ShapeMapper turns row indexes into screen shapes and model coordinates into screen points. Every
 * layer skips shapes whose bounds miss the clip, and all labels are painted through one shared
 * EnhancedJLabel and CellRendererPane.
 */
package com.daltevex.geo.render;

import com.daltevex.labeling.EnhancedJLabel;
import com.daltevex.labeling.TextFit;
import com.daltevex.labeling.TextWrap;
import com.daltevex.colormap.ColorMap;
import com.daltevex.color.ColorScale;
import com.daltevex.data.table.DataColumn;
import com.daltevex.data.table.DataRow;
import com.daltevex.geo.model.GeoModel;
import com.daltevex.util.range.ValueRange;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Polygon;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.CellRendererPane;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public class GeoRenderer implements GeometryRenderer {

  public BasicStroke thinStroke = new BasicStroke(1f);
  /**
   * Stroke for the plain pass used when no selection is active.
   */
  public BasicStroke hairlineStroke = new BasicStroke(0.5f);
  /**
   * Stroke for outlining rows that the panel contains.
   */
  public BasicStroke selectedStroke = new BasicStroke(1.5f);
  /**
   * Thick stroke for outlining rows that the style model contains.
   */
  public BasicStroke highlightStroke = new BasicStroke(3f);

  /**
   * Half-transparent source-over composite, used for colour-map fills, the image overlay and the
   * fallback fill of style rows.
   */
  public AlphaComposite fillComposite = AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.5f);

  public boolean fillShapes = false;
  public boolean drawOutlines = true;
  public Color fillColor = Color.white;
  public Color outlineColor = Color.black;
  public Color selectedColor = Color.red;
  public Color hoverColor = Color.red;

  /**
   * When non-null, style rows get this opaque fill; when null they fall back to a half-transparent
   * colour-map fill.
   */
  public Color highlightFill = new Color(127, 0, 0);
  public Color selectedFill = new Color(255, 102, 0);

  public Color labelHighlightColor = new Color(193, 102, 0);

  public boolean drawLabels = true;
  public boolean drawHighlighted = true;
  public boolean drawSelected = true;

  public boolean drawFillOverlay = true;
  public boolean drawHighlightLabels = true;
  public boolean drawLabelBorders = true;

  /**
   * Base label font, read from a default JLabel in the instance initializer, which runs before the
   * constructor body.
   */
  private Font labelFont;

  {
    JLabel label = new JLabel();
    labelFont = label.getFont();
  }

  public GeoRenderer() {
  }

  public void paint(Graphics2D g2d, final ShapeMapper shapeMapper, GeoModel model) {
    // An active selection colours shapes by the selected column; otherwise a plain white/black
    // pass is drawn.
    if (model.getSelectionModel().isActive()) {
      DataColumn column = (DataColumn)model.getSelectionModel().getSelected();
      final ColorMap colorMap = model.getStyle(column);

      if (colorMap != null) {
        if (fillShapes) {
          if (!drawOutlines) {
            g2d.setStroke(new BasicStroke(0));
          }

          // The prior composite is restored after the fills, so the outlines and later layers are
          // painted opaque.
          Composite oldComposite = g2d.getComposite();
          g2d.setComposite(fillComposite);

          for (int i = 0; i < model.getCount(); i++) {
            final DataRow row = model.getRow(i);

            final Shape shape = shapeMapper.getShape(model, i);

            if (shape != null && g2d.getClipBounds().intersects(shape.getBounds()) ) {
              // Row and column indexes map the model position onto the underlying table cell.
              Object value = model.getTableModel().getValueAt(row.getIndex(), column.getIndex());
              g2d.setColor((Color)colorMap.getColor(value).getValue());
              g2d.fill(shape);
            }
          }

          g2d.setComposite(oldComposite);
        }

        if (drawOutlines) {
          // Drawn in reverse order so that the first objects end up on top
          for (int i = model.getCount()-1; i >= 0 ; i--) {
            final DataRow row = model.getRow(i);

            final Shape shape = shapeMapper.getShape(model, i);

            if (shape != null && g2d.getClipBounds().intersects(shape.getBounds()) ) {
              Object value = model.getTableModel().getValueAt(row.getIndex(), column.getIndex());
              // Outlines go through adjustColor, so a subclass can change outline colours without
              // changing fills.
              g2d.setColor(adjustColor((Color)colorMap.getColor(value).getValue()));
              g2d.draw(shape);
            }
          }

        }
      }
      else {
        // No colour map: the numeric range of the column is spread over the selected colour scale.
        ValueRange valueRange = model.getRange(column);

        if (valueRange != null) {
          Double minimum = valueRange.getValue();
          // The range runs from its start value to start plus extent; for example start 10 and
          // extent 40 give 10..50 with delta 40.
          Double maximum = valueRange.getValue() + valueRange.getExtent();

          double delta = maximum - minimum;

          ColorScale colorScale = (ColorScale)model.getColorModel().getSelected();
          for (int i = 0; i < model.getCount(); i++) {
            DataRow row = model.getRow(i);

            Shape shape = shapeMapper.getShape(model, i);

            if (shape != null && g2d.getClipBounds().intersects(shape.getBounds())) {
              Object value = model.getTableModel().getValueAt(row.getIndex(), column.getIndex());
              // Rows whose value is missing, non-numeric, NaN or infinite are neither filled nor
              // outlined in this pass.
              if (value != null && value instanceof Number && minimum != null && maximum != null && !Double.isNaN(((Number)value).doubleValue()) && !Double.isInfinite(((Number)value).doubleValue())) {
                double v = ((Number)value).doubleValue();
                final Color fill;
                if (delta > 0) {
                  // Scale index = (v − min) × (count − 1) / delta, truncated toward zero; with 10
                  // colours and range 10..50, v = 30 gives 20 × 9 / 40 = 4.5, so 4, while v = 50
                  // gives 9 and v = 10 gives 0.
                  fill = colorScale.getColor((int)((v - minimum.doubleValue()) * (colorScale.getColorCount() - 1) / delta));
                } else  {
                  // A zero-width range (every value equal) cannot be spread over the scale, so
                  // light grey is used instead.
                  fill = Color.lightGray;
                }

                if (fillShapes) {
                  g2d.setColor(fill);
                  g2d.fill(shape);
                }

                g2d.setColor(adjustColor(fill));
                g2d.draw(shape);
              }
            }
          }
        }
        else {
          // No range either: shapes are painted grey only when fillShapes is set.
          for (int i = 0; i < model.getCount(); i++) {
            Shape shape = shapeMapper.getShape(model, i);

            if (shape != null && g2d.getClipBounds().intersects(shape.getBounds())) {
              if (fillShapes) {
                g2d.setColor(Color.lightGray);
                g2d.fill(shape);
                g2d.draw(shape);
              }

            }
          }

        }

      }
    }
    else {
      // The stroke is saved and restored so the hairline does not carry into later layers.
      Stroke oldStroke = g2d.getStroke();

      g2d.setStroke(hairlineStroke);
      for (int i = 0; i < model.getCount(); i++) {
        final DataRow row = model.getRow(i);

        // Rows in the panel or style model are skipped here because later layers draw them with
        // their own colours.
        if (model.getPanel().contains(row) || model.getStyleModel().contains(row)) {
          continue;
        }

        final Shape shape = shapeMapper.getShape(model, i);

        if (shape != null && g2d.getClipBounds().intersects(shape.getBounds())) {
          if (fillShapes) {
            g2d.setColor(fillColor);
            g2d.fill(shape);
          }
          g2d.setColor(outlineColor);
          g2d.draw(shape);
        }
      }
      g2d.setStroke(oldStroke);
    }


    // Each row's image is stretched to the integer bounding box of its shape and blended at half
    // opacity.
    if (model.getHighlightModel() != null && model.getHighlightModel().isActive()) {
      final Composite composite = g2d.getComposite();
      g2d.setComposite(fillComposite);
      for (int i = 0; i < model.getCount(); i++) {
        final Shape shape = shapeMapper.getShape(model, i);
        if (shape == null) {
          continue;
        }
        final Rectangle bounds = shape.getBounds();
        Image image = model.getImage(i);

        if (image != null) {
          g2d.drawImage(image, bounds.x, bounds.y, bounds.width, bounds.height, null);
        }
      }
      g2d.setComposite(composite);
    }


    // Text
    if (drawLabels) {
      // Hints are saved and then restored after labelling, so text antialiasing stays limited to
      // the labels.
      RenderingHints renderingHints = g2d.getRenderingHints();

      g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
      // Labels are drawn only while a filter model is active; the label text is the row's value in
      // the filter column.
      if (model.getFilterModel() != null && model.getFilterModel().isActive()) {
        DataColumn column = (DataColumn)model.getFilterModel().getSelected();

        for (int i = 0; i < model.getCount(); i++) {
          DataRow row = model.getRow(i);
          // Style and panel rows are left for the later layers, which label them in highlight
          // colours.
          if (model.getStyleModel().contains(row) || model.getPanel().contains(row)) {
            continue;
          }

          Rectangle2D bounds = getLabelBounds(shapeMapper, model, i);

          if (bounds != null && g2d.getClipBounds().intersects(bounds.getBounds())) {
            Object value = model.getTableModel().getValueAt(row.getIndex(), column.getIndex());

            if (value != null) {
              // The default colour is white; when a selection with a colour map is active, the
              // map's colour for the label value replaces it.
              Color fg = Color.white;

              if (model.getSelectionModel().isActive()) {
                DataColumn c = (DataColumn)model.getSelectionModel().getSelected();
                ColorMap cm = model.getStyle(c);

                if (cm != null) {
                  fg = (Color)cm.getColor(value).getValue();
                }
              }

              drawLabel(g2d, shapeMapper, bounds, value, fg);
            }
          }
        }
      }
      g2d.setRenderingHints(renderingHints);
    }

    // Style rows get a fill followed by a thick outline in selectedColor.
    if (drawHighlighted && model.getStyleModel().isActive()) {
      for (int i = 0; i < model.getCount(); i++) {
        DataRow row = model.getRow(i);

        if (model.getStyleModel().contains(row)) {
          final Shape shape = shapeMapper.getShape(model, i);

          if (shape != null && g2d.getClipBounds().intersects(shape.getBounds())) {
            // A non-null highlightFill wins; otherwise the half-transparent colour-map fill is
            // used, but only when fillShapes is set and the column has a map.
            if (highlightFill != null) {
              g2d.setColor(highlightFill);
              g2d.fill(shape);
            } else if (model.getSelectionModel().isActive()) {
              DataColumn column = (DataColumn) model.getSelectionModel().getSelected();
              ColorMap colorMap = model.getStyle(column);
              if (fillShapes && colorMap != null) {
                Composite oldComposite = g2d.getComposite();
                g2d.setComposite(fillComposite);
                g2d.setColor((Color)colorMap.getColor(model.getTableModel().getValueAt(row.getIndex(), column.getIndex())).getValue());
                g2d.fill(shape);
                g2d.setComposite(oldComposite);
              }
            }

            g2d.setColor(selectedColor);

            // The previous stroke is put back so the thick stroke applies to this outline only.
            Stroke oldStroke = g2d.getStroke();
            g2d.setStroke(highlightStroke);
            g2d.draw(shape);
            g2d.setStroke(oldStroke);
          }
          // Style rows are labelled in hoverColor, inside the antialiasing block that is saved and
          // restored around it.
          if (drawHighlightLabels && model.getFilterModel() != null && model.getFilterModel().isActive()) {

            RenderingHints renderingHints = g2d.getRenderingHints();

            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);


            DataColumn column = (DataColumn)model.getFilterModel().getSelected();


            Rectangle2D bounds = getLabelBounds(shapeMapper, model, i);

            if (bounds != null && g2d.getClipBounds().intersects(bounds.getBounds())) {
              Object value = model.getTableModel().getValueAt(row.getIndex(), column.getIndex());

              if (value != null) {
                drawLabel(g2d, shapeMapper, bounds, value, hoverColor);
              }
            }

            g2d.setRenderingHints(renderingHints);
          }
        }
      }
    }


    // Panel rows are drawn last, so their outlines lie on top of every earlier layer.
    if (drawSelected && model.getPanel().isActive()) {
      for (int i = 0; i < model.getCount(); i++) {
        DataRow row = model.getRow(i);
        if (model.getPanel().contains(row)) {
          final Shape shape = shapeMapper.getShape(model, i);
          if (shape != null && g2d.getClipBounds().intersects(shape.getBounds())) {

            g2d.setColor(selectedFill);
            Stroke oldStroke = g2d.getStroke();
            g2d.setStroke(selectedStroke);
            g2d.draw(shape);

            g2d.setStroke(oldStroke);
          }

          // Panel rows are labelled in labelHighlightColor, but only while the filter model is
          // active.
          if (drawHighlightLabels) {

            RenderingHints renderingHints = g2d.getRenderingHints();

            g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);


            if (model.getFilterModel() != null && model.getFilterModel().isActive()) {
              DataColumn column = (DataColumn)model.getFilterModel().getSelected();


              Rectangle2D bounds = getLabelBounds(shapeMapper, model, i);

              if (bounds != null && g2d.getClipBounds().intersects(bounds.getBounds())) {
                Object value = model.getTableModel().getValueAt(row.getIndex(), column.getIndex());

                if (value != null) {
                  drawLabel(g2d, shapeMapper, bounds, value, labelHighlightColor);
                }
              }
            }

            g2d.setRenderingHints(renderingHints);
          }
        }
      }

    }
  }

  /**
   * For multipolygons, places the label along the longest part of the envelope diagonal
   * that lies inside the largest polygon; otherwise uses the shape bounds.
   */
  private Rectangle2D getLabelBounds(ShapeMapper shapeMapper, GeoModel model, int i) {
    Rectangle2D bounds;
    Geometry geometry = model.getGeometry(i);

    if (geometry instanceof MultiPolygon) {
      MultiPolygon mp = (MultiPolygon)geometry;
      // At least one polygon is assumed; the loop keeps the polygon with the largest area, and
      // ties keep the earlier one.
      Polygon p = (Polygon) mp.getGeometryN(0);
      for (int j = 1; j < mp.getNumGeometries(); j++) {
        Polygon q = (Polygon) mp.getGeometryN(j);
        if (q.getArea() > p.getArea()) {
          p = q;
        }
      }

      Envelope env = p.getEnvelopeInternal();

      // The line runs diagonally from the lower-left to the upper-right corner of the polygon's
      // envelope.
      final LineString lineString = p.getFactory().createLineString(new Coordinate[]{new Coordinate(env.getMinX(), env.getMinY()), new Coordinate(env.getMaxX(), env.getMaxY())});
      final Geometry intersection = lineString.intersection(p);
      final LineString segment;

      // A concave polygon can cut the diagonal into several pieces; the piece whose own envelope
      // has the largest area becomes the label area.
      if (intersection instanceof MultiLineString) {
        MultiLineString mls = (MultiLineString) intersection;
        segment = (LineString) mls.getGeometryN(0);
        Envelope chord = segment.getEnvelopeInternal();
        for (int j = 1; j < mls.getNumGeometries(); j++) {
          final LineString ls = (LineString) mls.getGeometryN(j);
          final Envelope otherChord = ls.getEnvelopeInternal();
          if (otherChord.getArea() > chord.getArea()) {
            chord = otherChord;
          }
        }

        env = chord;
      } else {
        // A single piece, or any other intersection type, uses its envelope directly.
        env = intersection.getEnvelopeInternal();
      }

      final Point2D pMin = shapeMapper.toPoint(env.getMinX(), env.getMinY());
      final Point2D pMax = shapeMapper.toPoint(env.getMaxX(), env.getMaxY());
      // The rectangle takes pMax's y as its top and pMin.y − pMax.y as its height, so the height
      // is positive only when toPoint maps larger model y to smaller screen y; pMin (10,200) and
      // pMax (110,50) give x 10, y 50, width 100, height 150.
      bounds = new Rectangle2D.Double(pMin.getX(), pMax.getY(), pMax.getX() - pMin.getX(), pMin.getY() - pMax.getY());
    } else {
      final Shape shape = shapeMapper.getShape(model, i);
      // Other geometries use the bounds of the mapped shape, or null when no shape exists, and
      // callers skip null bounds.
      bounds = shape != null ? shape.getBounds2D() : null;
    }
    return bounds;
  }

  private void drawLabel(Graphics2D g2d, ShapeMapper shapeMapper, Rectangle2D bounds, Object value, final Color currentColor) {
    // The label component is shared by every call, so each property is set anew before each draw.
    labelComponent.setHorizontalAlignment(SwingConstants.CENTER);
    labelComponent.setVerticalAlignment(SwingConstants.CENTER);
    labelComponent.setTextFit(TextFit.FIT);
    labelComponent.setTextWrap(TextWrap.WRAP);
    labelComponent.setText(value.toString());
    labelComponent.setForeground(currentColor);
    labelComponent.setForeground(Color.black);
    labelComponent.setFont(labelFont);


    // The size is set to the target bounds before the preferred size is read.
    labelComponent.setSize(new Dimension((int)bounds.getWidth(), (int)bounds.getHeight()));
    Dimension size = labelComponent.getPreferredSize();


    // Scale the font so that the label fits the available bounds, but never below 9pt
    final float fitFactor = Math.min((float) bounds.getWidth() / (float) size.getWidth(), (float) bounds.getHeight() / (float) size.getHeight());
    // For example, a 12pt font, 100×40 bounds and a 200×20 preferred size give a factor of
    // min(0.5, 2) = 0.5, so 12 × 0.5 / 1.5 = 4, which is raised to 9.
    final float fontSize = Math.max(9f, labelFont.getSize2D() * fitFactor / 1.5f);
    labelComponent.setFont(labelFont.deriveFont(fontSize));

    // CellRendererPane paints the label into the rounded bounds with the ShapeMapper as the parent
    // container, without adding the label to a visible hierarchy.
    rendererPane.paintComponent(g2d, labelComponent, shapeMapper, bounds.getBounds());
  }

  /**
   * Identity hook applied to outline colours in the colour-map and colour-scale passes; a subclass
   * can override it to change outline colours without affecting fills.
   */
  protected Color adjustColor(Color color) {
    return color;
  }

  /**
   * The pane and the label below are single instances reused for every label this renderer draws.
   */
  CellRendererPane rendererPane = new CellRendererPane();
  EnhancedJLabel labelComponent = new EnhancedJLabel();
}
