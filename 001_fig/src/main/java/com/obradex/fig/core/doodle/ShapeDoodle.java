package com.obradex.fig.core.doodle;

import com.obradex.fig.core.FigGraphics;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Draws a shape.
 * 
 * <p>
 * The shape is filled with a given paint and/or edged with a given paint.
 * Paints may be null to turn off either feature.
 * </p>
 */
public class ShapeDoodle extends FlatDoodle {
  
  /** Shape. */
  protected Shape mShape;
  
  /**
   * Constructor that takes <code>iShape</code> shape.
   * 
   * <p>
   * Delegates to full constructor, passing in 0 as the z order.
   * </p>
   * 
   * @see #ShapeDoodle(Shape, float)
   */
  public ShapeDoodle(Shape iShape) {
    this(iShape, 0);
  }
  
  /**
   * Constructor that takes shape and z order.
   */
  public ShapeDoodle(Shape iShape, float iZOrder) {
    super(iZOrder);
    // Not null-checked. draw, contains and getBounds all dereference the shape.
    mShape = iShape;
  }
  
  /** Paint for filling frame. */
  protected Paint mFillCold = null;
  
  /** Returns paint for filling shape. */
  public Paint getFillPaint() {
    return mFillCold;
  }
  
  /**
   * Sets paint for filling shape.
   * 
   * Set fill paint to null to prevent filling the shape.
   */
  public void setFillPaint(Paint iFill) {
    mFillCold = iFill;
    redraw();
  }
  
  /** Paint for edging frame. */
  protected Paint mEdgeCold = Color.black;
  
  /**
   * Bounds of the shape (transient - might not be set).
   */
  private transient Rectangle2D mBounds;
  
  public Paint getEdgePaint() {
    return mEdgeCold;
  }
  
  public void setEdgePaint(Paint iEdge) {
    mEdgeCold = iEdge;
    redraw();
  }
  
  public boolean draw(FigGraphics iGraphics) {
    return draw(iGraphics, mFillCold, mEdgeCold);
  }
  
  /**
   * Draws with given paints.
   * 
   * Hook to allow subclass to draw with different paints (e.g., selected).
   * 
   * @param iGraphics
   *          Graphics.
   * @param iFill
   *          Fill paint.
   * @param iEdge
   *          Edge paint.
   * @return true if success (default).
   * @throws NullPointerException
   *           if iGraphics is null.
   */
  protected boolean draw(FigGraphics iGraphics, Paint iFill, Paint iEdge) {
    // The caller's graphics is used directly, so the paint set here stays on it afterwards.
    Graphics2D g = iGraphics.getGraphics();
    switch (iGraphics.getDetailLevel()) {
    // Fill comes before edge so the outline stays on top.
    case NORMAL:
      if (iFill != null) {
        g.setPaint(iFill);
        g.fill(mShape);
      }
      if (iEdge != null) {
        g.setPaint(iEdge);
        g.draw(mShape);
      }
      break;
    case HOLLOW:
      if (iEdge != null) {
        g.setPaint(iEdge);
        g.draw(mShape);
      }
      break;
    case BOXES:
      // The box uses the edge paint, falling back to fill. If both are null, the graphics' current
      // paint is used.
      if (iEdge != null) {
        g.setPaint(iEdge);
      } else if (iFill != null) {
        g.setPaint(iFill);
      }
      // Draw bounding box.
      g.draw(getBounds(null, null));
      break;
    }
    return true;
  }
  
  public boolean contains(AffineTransform iMatrix, Point2D iPoint) {
    // Transforms not supported at this time... just forward to shape.
    return mShape.contains(iPoint);
  }
  
  public Rectangle2D getBounds(AffineTransform iTransform, Rectangle2D iBounds) {
    // Computed once from the shape and kept; neither the transform nor later shape changes affect
    // it.
    if (mBounds == null) {
      mBounds = mShape.getBounds2D();
    }
    if (iBounds == null) {
      // Clone so callers can't modify the cached bounds.
      iBounds = (Rectangle2D)mBounds.clone();
    } else {
      iBounds.setRect(mBounds);
    }
    return iBounds;
  }
  
}
