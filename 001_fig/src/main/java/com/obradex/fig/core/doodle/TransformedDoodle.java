package com.obradex.fig.core.doodle;

import com.obradex.fig.core.FigGraphics;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Transforms decorated doodle.
 * 
 * <p>
 * The decorated doodle is translated from its origin, rotated, scaled and
 * translated to its location on the parent's coordinate space.
 * </p>
 */
public class TransformedDoodle<DoodleType extends Doodle> extends
    DoodleDecorator<DoodleType> implements LocationDoodle {
  
  public TransformedDoodle(DoodleType iDoodle) {
    // The parent is unset during construction, so the redraws inside setOrigin below do nothing.
    super(iDoodle);
    // Transform to any default origin requested.
    if (iDoodle instanceof DefaultOriginDoodle) {
      // Stored as returned, not copied. For a TextDoodle this is its current location object.
      setOrigin(((DefaultOriginDoodle)iDoodle).getDefaultOrigin());
    }
  }
  
  /** Doodle origin. */
  protected Point2D mOrigin = new Point();
  
  /**
   * Returns origin (not transformed).
   * 
   * Delegates to decorated object if an origin hasn't been set and the decorated
   * object is a DefaultOriginDoodle.
   */
  public Point2D getOrigin() {
    // mOrigin is null only after setOrigin(null). The child's default origin is then read fresh on
    // each call.
    if (mOrigin == null) {
      if (mDoodle instanceof DefaultOriginDoodle) {
        return ((DefaultOriginDoodle)mDoodle).getDefaultOrigin();
      } else {
        return new Point();
      }
    } else {
      return mOrigin;
    }
  }
  
  /** Sets origin (with redraws). */
  public synchronized void setOrigin(Point2D iOrigin) {
    // Unlike setLocation, null is accepted here and means "use the child's default origin".
    preChange();
    mOrigin = iOrigin;
    postChange();
  }
  
  /** Location. */
  protected Point2D mLocation = new Point();
  
  /**
   * Angle (in radians) to rotate relative to origin.
   * 
   * Angle <code>mRotationRadians</code> is rotated relative to the origin in
   * clock wise radians. The angle increases from the x axis toward the y axis
   * on a graphics screen.
   */
  protected double mRotationRadians;
  
  /** Returns location in parent's coordinate space. */
  public Point2D getLocation() {
    return mLocation;
  }
  
  /** Sets location relative to parent's coordinate space. */
  public synchronized void setLocation(Point2D iLocation) {
    if (iLocation == null) {
      throw new NullPointerException("iLocation");
    }
    preChange();
    // Stored without copying. Later edits to the caller's point do not reset the cached transform.
    mLocation = iLocation;
    postChange();
  }
  
  /** Returns rotation angle origin in radians. */
  public double getRotationRadians() {
    return mRotationRadians;
  }
  
  /** Sets rotation relative to origin. */
  public synchronized void setRotationRadians(double iRadians) {
    preChange();
    mRotationRadians = iRadians;
    postChange();
  }
  
  /** Convenience method returns getRotationRadians() converted to degrees. */
  public double getRotationDegrees() {
    return Math.toDegrees(getRotationRadians());
  }
  
  /** Convenience mehtod delegates to <code>setRotationRadians(Math.toRadians(iDegrees))</code>. */
  public void setRotationDegrees(double iDegrees) {
    setRotationRadians(Math.toRadians(iDegrees));
  }
  
  /** Scale x. */
  protected double mScaleX = 1.0;
  
  /** Returns x scale factor. */
  public double getScaleX() {
    return mScaleX;
  }
  
  /** Sets x scale factor. */
  public synchronized void setScaleX(double iScaleX) {
    preChange();
    mScaleX = iScaleX;
    postChange();
  }
  
  /** Scale y. */
  protected double mScaleY = 1.0;
  
  /** Transformation from location-free space to world (transient). */
  private transient AffineTransform mTransform;
  
  /** Bounds of frame, transform, and origin. */
  private transient Rectangle2D mBounds;
  
  /** Returns y scale factor. */
  public double getScaleY() {
    return mScaleY;
  }
  
  /** Sets y scale factor. */
  public synchronized void setScaleY(double iScaleY) {
    preChange();
    mScaleY = iScaleY;
    postChange();
  }
  
  /** Sets <code>scaleX</code> and <code>scaleY</code> to <code>scale</code> value. */
  public synchronized void setScale(double scale) {
    preChange();
    mScaleX = scale;
    mScaleY = scale;
    postChange();
  }
  
  /** Redraw before change. */
  private void preChange() {
    redraw();
  }
  
  /** Reset transients and redraw. */
  private void postChange() {
    // mBounds derives from mTransform, so both are cleared together.
    mTransform = null;
    mBounds = null;
    redraw();
  }
  
  /** Drops the cached bounds, which a change of the child may alter, and passes the change on. */
  @Override
  public void sendDoodleChanged(Doodle iDoodle) {
    mBounds = null;
    super.sendDoodleChanged(iDoodle);
  }
  
  /** Returns effective location-free transformation matrix. */
  protected synchronized AffineTransform getTransform() {
    // The operations are concatenated, so a point is translated by -origin first, then rotated,
    // scaled, and finally moved to the location. With origin (10,10), scale 2 and location
    // (100,0), the point (15,10) goes to (5,0), then (10,0), then (110,0).
    Point2D origin = getOrigin();
    if (mTransform == null) {
      mTransform = new AffineTransform();
      // Translate to world frame.
      mTransform.translate(mLocation.getX(), mLocation.getY());
      // Scale.
      mTransform.scale(mScaleX, mScaleY);
      // Rotate.
      mTransform.rotate(mRotationRadians);
      // Translate to virtual frame origin.
      mTransform.translate(-origin.getX(), -origin.getY());
    }
    return mTransform;
  }
  
  /**
   * Draws the decorated doodle with this transform applied.
   * 
   * @param iGraphics
   *          Graphics to draw with.
   */
  @Override
  public synchronized boolean draw(FigGraphics iGraphics) {
    // The child draws through iGraphics, so the transformed copy is swapped in and the original is
    // restored afterwards.
    Graphics2D g = iGraphics.getGraphics(), f = (Graphics2D)g.create();
    f.transform(getTransform());
    iGraphics.setGraphics(f);
    boolean result = mDoodle.draw(iGraphics);
    iGraphics.setGraphics(g);
    f.dispose();
    return result;
  }
  
  @Override
  public synchronized Rectangle2D getBounds(AffineTransform xform,
      Rectangle2D bounds) {
    // bounds serves both as scratch space for the child's bounds and as the result.
    if (bounds == null) {
      bounds = new Rectangle2D.Double();
    }
    // Once cached, the result ignores later xform arguments until this doodle's own state changes.
    if (mBounds == null) {
      if (xform == null) {
        xform = new AffineTransform();
      } else {
        // Copied so that concatenate does not modify the caller's transform.
        xform = new AffineTransform(xform);
      }
      AffineTransform transform = getTransform();
      xform.concatenate(transform);
      Rectangle2D contentBounds = mDoodle.getBounds(xform, bounds);
      // Only this doodle's transform is applied, and the result is rounded outward to whole
      // numbers. Child bounds (0,0,10,5) rotated by PI/2 become about (-5,0,5,10). Tiny
      // floating-point errors can widen this by 1.
      mBounds = transform.createTransformedShape(contentBounds).getBounds();
    }
    bounds.setRect(mBounds);
    return bounds;
  }
  
  /**
   * Returns a transformed doodle whose origin is the center of the bounds of
   * <code>iDoodle</code>.
   * 
   * @param iDoodle
   *          Doodle to decorate.
   * @return doodle.
   */
  public static <DoodleType extends Doodle> TransformedDoodle<DoodleType> createCentered(
      DoodleType iDoodle) {
    // Measured before wrapping. This origin replaces the one the constructor took from
    // getDefaultOrigin, so bounds (0,0,40,20) give origin (20,10).
    Rectangle2D bounds = iDoodle.getBounds(null, null);
    TransformedDoodle<DoodleType> doodle = new TransformedDoodle<DoodleType>(
        iDoodle);
    doodle.setOrigin(new Point2D.Double(bounds.getCenterX(), bounds
        .getCenterY()));
    return doodle;
  }
  
  @Override
  public boolean contains(AffineTransform xform, Point2D point) {
    // Transform point into doodle coordinate space and check containment of
    // that point with decorated doodle.
    Point2D pointPrime;
    try {
      // Maps the parent point into the child's space. A zero scale makes the transform
      // non-invertible: nothing is drawn, so nothing is hit.
      pointPrime = getTransform().inverseTransform(point, null);
    } catch (NoninvertibleTransformException e) {
      return false;
    }
    // xform is passed on unchanged, not combined with this transform.
    return mDoodle.contains(xform, pointPrime);
  }
  
}
