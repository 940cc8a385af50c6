package com.obradex.fig.core.doodle;

import com.obradex.fig.core.FigGraphics;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Text.
 * 
 * <p>
 * Draws a text line. Simple implementation uses default rendering hints.
 * </p>
 * 
 * <p>
 * There are two ways to offset the draw location of the text. These correspond
 * to the two functions <code>getOrigin()</code> and <code>getAlignment()</code>
 * . In both cases, the user can move around the location of a string driven by
 * its coordinates of getOrigin(). This is the natural way in which the two
 * coordinates are related and is best suitable for drag-and-drop applications.
 * </p>
 * 
 * <p>
 * In addition, the origin can be kept internally by keeping a proportional
 * offset relative to the TextLayout bounds. This translate of proportions into
 * coordinates can be modified on the fly. This design is best when the
 * automatic offset correction is desired for resizing, flipping, transforming
 * etc.
 * </p>
 * 
 * <p>
 * An additional rotation angle can be applied whic uses the origin as it's
 * center. This can come in addition to the align/origin positioning above.
 * </p>
 * 
 * <p>
 * No clipping functionability is provided yet.
 * </p>
 * 
 * @todo clip dynamo.
 * @todo Formalize relationship between transient variables.
 * @todo Ordering of properties/methods.
 */
public class TextDoodle extends FlatDoodle implements LocationDoodle, Cloneable {
  
  /** Text. */
  protected String mText = "";
  
  /** Returns text. */
  public String getText() {
    return mText;
  }
  
  /**
   * Sets text to draw.
   * 
   * @param iText
   *          String to display. Use an empty string for no text.
   * @throws NullPointerException
   *           if iText is null.
   */
  public synchronized void setText(String iText) {
    // Validate.
    if (iText == null) {
      throw new NullPointerException("iText");
    }
    // Ignore trivial changes.
    if (iText.equals(mText)) {
      return;
    }
    // Redraw, then set, reset and redraw again.
    redraw();
    mText = iText;
    resetTransients();
    redraw();
  }
  
  /** Font. */
  protected Font mFont = new Font(null, Font.PLAIN, 12);
  
  /** Returns font used for rendering text. */
  public Font getFont() {
    return mFont;
  }
  
  /** Sets font to use, causing redraw. */
  public synchronized void setFont(Font iFont) {
    // Validate.
    if (iFont == null) {
      throw new NullPointerException("iFont");
    }
    // Redraw then reset, set, and redraw again.
    redraw();
    mFont = iFont;
    resetTransients();
    redraw();
  }
  
  /** Paint for drawing. */
  protected Paint mPaint = Color.black;
  
  /** Returns paint for drawing text. */
  public Paint getPaint() {
    return mPaint;
  }
  
  /** Sets paint to use, causing redraw. */
  public synchronized void setPaint(Paint iPaint) {
    if (iPaint == null) {
      throw new NullPointerException("iPaint");
    }
    mPaint = iPaint;
    redraw();
  }
  
  /** Origin or alignment. */
  protected Point2D mOriginOrAlignment = new Point(0, 0);
  
  /** Indicates alignment-based positioning (as opposed to origin). */
  protected boolean mAligned;
  
  /**
   * Returns virtual origin relative to text.
   * 
   * If getAlignment() is used to return alignment, getOrigin() will return a
   * "virtual" origin in the same coordinates as getLocation() (unlike the
   * meaning when the alignment is set).
   */
  public Point2D getOrigin() {
    // When aligned, the origin is recomputed from the current text bounds on each call, so it
    // follows text and font changes. Otherwise a copy of the stored origin is returned.
    if (mAligned) {
      return computeEffectiveOrigin();
    } else {
      return (Point2D)mOriginOrAlignment.clone();
    }
  }
  
  /**
   * Returns virtual origin using alignment setting.
   */
  private Point2D computeEffectiveOrigin() {
    // Alignment is a fraction of the unrotated text bounds, whose y is negative above the
    // baseline. For example, bounds (0,-10,40,12) with alignment (0.5,0.5) give origin (20,-4).
    Rectangle2D boundsFlat = getOriginalBounds();
    // Convert normalized alignment to offset.
    double x = boundsFlat.getX() + mOriginOrAlignment.getX()
        * boundsFlat.getWidth();
    double y = boundsFlat.getY() + mOriginOrAlignment.getY()
        * boundsFlat.getHeight();
    return new Point2D.Double(x, y);
  }
  
  /**
   * Sets virtual origin relative to text.
   * 
   * Resets alignment if currently using getAlignment().
   */
  public synchronized void setOrigin(Point2D iOrigin) {
    // Validate.
    if (iOrigin == null) {
      throw new NullPointerException("iOrigin");
    }
    // The clone keeps later changes to the caller's point from moving the text without a cache
    // reset.
    setOriginWithoutClone((Point2D)iOrigin.clone());
  }
  
  /**
   * Set origin (no copying or validating).
   */
  private void setOriginWithoutClone(Point2D iOrigin) {
    redraw();
    // Leaves alignment mode, so mOriginOrAlignment now holds absolute coordinates.
    mAligned = false;
    mOriginOrAlignment = iOrigin;
    resetTransients();
    redraw();
  }
  
  /**
   * Returns internal alignment if using it (null if not used).
   * 
   * If the current origin is based on alignment, this method returns the
   * internal alignment point itself (not a copy). If getOrigin() is used but
   * not getAlignment(), this will return null (to save the trouble of keeping
   * the offset values up to date).
   */
  public synchronized Point2D getAlignment() {
    // The internal point is returned. Changing it skips the cache reset and redraw that
    // setAlignment performs.
    if (mAligned) {
      // no clone
      return mOriginOrAlignment;
    } else {
      return null;
    }
  }
  
  /**
   * Sets internal origin to approximate current using iAlignment.
   * 
   */
  public synchronized void setAlignment(Point2D iAlignment) {
    if (iAlignment == null) {
      // Clearing alignment converts it to the equivalent fixed origin, so the text does not move.
      // If not aligned, null does nothing.
      if (mAligned) {
        setOriginWithoutClone(computeEffectiveOrigin());
      }
    } else {
      // Cloned before the first redraw, for the same reason as in setOrigin.
      Point2D alignmentClone = (Point2D)iAlignment.clone();
      redraw();
      mAligned = true;
      mOriginOrAlignment = alignmentClone;
      resetTransients();
      redraw();
    }
  }
  
  /** Location. */
  protected Point2D mLocation = new Point(0, 0);
  
  /**
   * Angle (in radians) to rotate relative to relative origin.
   * 
   * Angle <code>mAngleRadians</code> is rotated relative to the virtual origin
   * in clock wise radians. The angle increases from the x axis toward the y
   * axis on a graphics screen.
   */
  protected double mAngleRadians;
  
  /** Transformation from location-free space to world (transient). */
  private transient AffineTransform mTransform;
  
  /**
   * Original bounds relative to parent frame, not taking angle origin or
   * location into account (transient).
   */
  private transient Rectangle2D mOriginalBounds;
  
  /** Outline of processed shape(i.e., with angle and location applied) (transient). */
  private transient Shape mOutline;
  
  /** Bounds of processed shape(i.e., with angle and location applied) (transient). */
  private transient Rectangle2D mBounds;
  
  /**
   * Returns location in parent's coordinate space.
   */
  public Point2D getLocation() {
    // The internal point is returned, unlike getOrigin, which returns a copy or a new point.
    return mLocation;
  }
  
  /**
   * Sets location relative to parent's coordinate space.
   * 
   * <p>
   * If location is null, will substitute point with 0 coordinates. Given
   * location iLocation will be cloned.
   */
  public synchronized void setLocation(Point2D iLocation) {
    // Resolve new location and clone.
    Point2D loc;
    // Null places the text at (0,0) instead of failing.
    if (iLocation == null) {
      loc = new Point();
    } else {
      loc = (Point2D)iLocation.clone();
    }
    // prepare
    redraw();
    mLocation = loc;
    resetTransients();
    redraw();
  }
  
  /** Returns rotation angle relative to virtual origin in radians. */
  public double getAngleRadians() {
    return mAngleRadians;
  }
  
  /**
   * Sets rotation relative to virtual origin.
   * 
   * Rotation is clock wise.
   */
  public synchronized void setAngleRadians(double iAngle) {
    // Redraw before and after so both the old and new rotated outlines get repainted.
    redraw();
    mAngleRadians = iAngle;
    resetTransients();
    redraw();
  }
  
  /** Convenience method returns getAngleRadians() converted to degrees. */
  public double getAngleDegrees() {
    return Math.toDegrees(getAngleRadians());
  }
  
  /** Convenience mehtod delegates to <code>setAngleRadians(Math.toRadians(iDegrees))</code>. */
  public void setAngleDegrees(double iDegrees) {
    setAngleRadians(Math.toRadians(iDegrees));
  }
  
  /** Reset transient values. */
  private void resetTransients() {
    // All four caches are cleared together. Outline and bounds derive from the transform, and the
    // transform depends on the origin, which uses the original bounds in aligned mode.
    mTransform = null;
    mOutline = null;
    mBounds = null;
    mOriginalBounds = null;
  }
  
  /** Returns effective location-free transformation matrix. */
  protected synchronized AffineTransform getTransform() {
    // Called even when the transform is cached. In aligned mode this also fills mOriginalBounds.
    Point2D origin = getOrigin();
    if (mTransform == null) {
      // Each preConcatenate step is applied after the previous one: move the origin to (0,0),
      // rotate about it, then move to the location. With origin (20,-4), location (100,50) and
      // angle 0, the point (20,-4) lands on (100,50).
      mTransform = new AffineTransform();
      // Translate back to effective drawing origin.
      mTransform.preConcatenate(AffineTransform.getTranslateInstance(-origin
          .getX(), -origin.getY()));
      // Rotate.
      mTransform.preConcatenate(AffineTransform.getRotateInstance(mAngleRadians));
      // Translate back to frame origin and then to world origin.
      mTransform.preConcatenate(AffineTransform.getTranslateInstance(mLocation
          .getX(), mLocation.getY()));
    }
    return mTransform;
  }
  
  /**
   * Draws this string.
   * 
   * <p>
   * If text is empty, succeeds without drawing anything. This routine
   * <em>does not defer to varying levels of detail</em> (unlike
   * <code>ShapeDoodle</code>).
   * </p>
   * 
   * @param iGraphics
   *          Graphics to draw with.
   */
  public synchronized boolean draw(FigGraphics iGraphics) {
    // A copy is used so the transform, paint and font do not leak to the caller.
    Graphics2D g = (Graphics2D)iGraphics.getGraphics().create();
    g.transform(getTransform());
    // Set paint and font, and draw text.
    g.setPaint(mPaint);
    g.setFont(mFont);
    // Empty text draws nothing but still reports success.
    if (mText.length() > 0) {
      g.drawString(mText, 0, 0);
    }
    g.dispose();
    return true;
  }
  
  /**
   * Returns bounds of string before location and angle are applied.
   */
  private synchronized Rectangle2D getOriginalBounds() {
    // Create if necessary.
    if (mOriginalBounds == null) {
      // Create empty if string is empty.
      if (mText.length() == 0) {
        // Empty text gives a zero-size rectangle at (0,0), so alignment then yields origin (0,0).
        mOriginalBounds = new Rectangle();
      } else {
        // Create context for text layout.
        FontRenderContext c = new FontRenderContext(null, true, true);
        mOriginalBounds = new TextLayout(mText, mFont, c).getBounds();
      }
    }
    return mOriginalBounds;
  }
  
  /**
   * Returns areas occupied by this text (after receiver location and angle are
   * applied).
   * 
   * All changes that affect an area occupied by this text must go through this
   * method. This way shape methods such as contains, getBounds, and draw can be
   * done in one time and work fast.
   * 
   * @return Internal outline, after lazy instantiation.
   */
  protected synchronized Shape getOutline() {
    if (mOutline == null) {
      // Create empty if string is empty.
      if (mText.length() == 0) {
        // The empty outline is a zero-size rectangle at the location itself.
        mOutline = new Rectangle2D.Double(mLocation.getX(), mLocation.getY(), 0,
            0);
      } else {
        // Create context for text layout.
        FontRenderContext context = new FontRenderContext(null, true, true);
        // The outline already has the origin, rotation and location applied.
        mOutline = new TextLayout(mText, mFont, context)
            .getOutline(getTransform());
      }
    }
    return mOutline;
  }
  
  /**
   * Returns bounds of this text (after receiver location and angle are
   * applied).
   * 
   * @return Internal bounds, after lazy instantiation.
   */
  protected synchronized Rectangle2D getBounds() {
    if (mBounds == null) {
      mBounds = getOutline().getBounds2D();
    }
    return mBounds;
  }
  
  /**
   * The transform argument is ignored. The caller gets a copy, or its rectangle is overwritten.
   */
  public Rectangle2D getBounds(AffineTransform iTransform, Rectangle2D iBounds) {
    // iTransform is not applied.
    Rectangle2D bounds = getBounds();
    if (iBounds == null) {
      iBounds = (Rectangle2D)bounds.clone();
    } else {
      iBounds.setRect(bounds);
    }
    return iBounds;
  }
  
  /**
   * The point is in the parent's coordinates, because the outline is already transformed.
   */
  public boolean contains(AffineTransform iTransform, Point2D point) {
    // @todo Support iTransform (affects getOutline(..) call).
    return getOutline().contains(point);
  }
  
  @Override
  public Point2D getDefaultOrigin() {
    // The live location point is returned. A TransformedDoodle wrapping this text keeps that
    // reference as its origin.
    return getLocation();
  }
  
}
