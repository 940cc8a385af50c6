package com.obradex.fig.core.doodle;

import com.obradex.fig.core.FigGraphics;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.ImageObserver;

/**
 * <code>Doodle</code> based on an <code>Image</code> object.
 * 
 * <p>
 * This <code>Doodle</code> composes the normal <code>Image</code> drawing
 * operation with a frame (image location and size) and a mask (image clipping).
 * It will forward updates from the image up to the one that sets the
 * all-bits flag; an abort or error ends them unforwarded.
 * </p>
 * 
 * @todo Fill can also be constraining.
 */
public class ImageDoodle extends FlatDoodle implements ImageObserver {
  
  /** Frame for image. */
  private Rectangle2D mFrame;
  
  /** Image to draw. */
  private Image mImage;
  
  /** Mask for image (e.g., to clip non-rectangular images). */
  private Area mMask;
  
  /** Mask and frame combined for containment (transient). */
  private transient Area mArea;
  
  /**
   * Bounds computed from combined mask and frame (transient - might not be set).
   */
  private transient Rectangle2D mBounds;
  
  /** Returns clone of iRectangle. */
  private static Rectangle2D clone(Rectangle2D iRectangle) {
    // Object clone keeps the argument's concrete Rectangle2D subclass.
    return (Rectangle2D)iRectangle.clone();
  }
  
  /**
   * Standard constructor.
   * 
   * @throws NullPointerException
   *           if iFrame is null.
   */
  public ImageDoodle(Rectangle2D iFrame, Image iImage) {
    // Validate.
    if (iFrame == null) {
      throw new NullPointerException("iFrame");
    }
    // Store.
    mFrame = clone(iFrame);
    mImage = iImage;
  }
  
  /** Returns copy of image frame. */
  public Rectangle2D getFrame() {
    return clone(mFrame);
  }
  
  /** Sets copy of iFrame as image frame, causing redraw. */
  public void setFrame(Rectangle2D iFrame) {
    if (iFrame == null) {
      throw new NullPointerException("iFrame");
    }
    // Cloning happens before the first redraw. The first redraw repaints the old area, and the
    // caches are cleared before the second redraw so it sees the new frame.
    Rectangle2D frameClone = clone(iFrame);
    redraw();
    mFrame = frameClone;
    mArea = null;
    mBounds = null;
    redraw();
  }
  
  /** Returns image that this <code>Doodle</code> draws. */
  public Image getImage() {
    return mImage;
  }
  
  /** Sets image to use, causing redraw. */
  public void setImage(Image iImage) {
    mImage = iImage;
    redraw();
  }
  
  /** Returns mask for this image. */
  public Area getMask() {
    return mMask;
  }
  
  /** Sets mask to use, causing redraw. */
  public void setMask(Area iMask) {
    // Redraws the old area too, as setFrame does, since the mask decides what is drawn.
    redraw();
    // Stored by reference. Later edits to the caller's Area do not reset the cached area or
    // bounds.
    mMask = iMask;
    mArea = null;
    mBounds = null;
    redraw();
  }
  
  /** Gets (or creates) combined mask and frame object. */
  private Area getArea() {
    // Frame intersected with the mask, built lazily. With no mask, the frame alone is used.
    if (mArea == null) {
      mArea = new Area(mFrame);
      if (mMask != null) {
        mArea.intersect(mMask);
      }
    }
    return mArea;
  }
  
  public boolean draw(FigGraphics iGraphics) {
    if (mImage == null) {
      return true;
    } else {
      // A copy is used so the clip does not leak into the caller's graphics; it is disposed below.
      Graphics2D g = (Graphics2D)iGraphics.getGraphics().create();
      if (mMask != null) {
        // Only the mask clips. Frame coordinates are truncated to int, so an x of 10.7 draws at
        // 10.
        g.clip(mMask);
      }
      g.drawImage(mImage, (int)mFrame.getX(), (int)mFrame.getY(), (int)mFrame
          .getWidth(), (int)mFrame.getHeight(), this);
      g.dispose();
      return true;
    }
  }
  
  /** Redraw unconstrained. */
  @Override
  public void setZOrder(float iZOrder) {
    // Same behaviour as FlatDoodle.setZOrder.
    mZOrder = iZOrder;
    redraw();
  }
  
  /** Redraw image. */
  public boolean imageUpdate(Image iImage, int iInfoflags, int iX, int iY,
      int iWidth, int iHeight) {
    // Returning false tells the image producer to stop calling back once loading has finished or
    // failed.
    if ((iInfoflags & (ImageObserver.ABORT | ImageObserver.ERROR | ImageObserver.ALLBITS)) != 0) {
      if ((iInfoflags & ImageObserver.ALLBITS) != 0) {
        redraw();
      }
      return false;
    } else {
      redraw();
      return true;
    }
  }
  
  /**
   * The matrix is ignored; the point is tested in this doodle's own coordinates.
   */
  public boolean contains(AffineTransform iMatrix, Point2D iPoint) {
    return getArea().contains(iPoint);
  }
  
  /**
   * Cached until the frame or mask changes. The caller receives a copy, or its rectangle is
   * overwritten.
   */
  public Rectangle2D getBounds(AffineTransform iMatrix, Rectangle2D iBounds) {
    if (mBounds == null) {
      mBounds = getArea().getBounds2D();
    }
    if (iBounds == null) {
      iBounds = (Rectangle2D)mBounds.clone();
    } else {
      iBounds.setRect(mBounds);
    }
    return iBounds;
  }
  
}
