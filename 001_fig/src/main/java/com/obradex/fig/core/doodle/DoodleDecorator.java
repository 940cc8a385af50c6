/*
 * Wraps a single doodle and forwards drawing, hit tests, bounds and z order to it unchanged. The
 * constructor makes the decorator the child's parent, so the child's change notices arrive in
 * sendDoodleChanged and go on upward with the decorator as their source.
 */
package com.obradex.fig.core.doodle;

import com.obradex.fig.core.FigGraphics;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Default always-succeeding decorator bases on which to build.
 */
public abstract class DoodleDecorator<T extends Doodle> extends ChildDoodle
    implements ParentDoodle {
  
  protected final T mDoodle;
  
  public T getDoodle() {
    return mDoodle;
  }
  
  public DoodleDecorator(T iDoodle) {
    if (iDoodle == null) {
      throw new NullPointerException("iDoodle");
    }
    mDoodle = iDoodle;
    // Without this, the child's redraw would bypass the decorator, and subclass overrides of
    // sendDoodleChanged would never see changes in the child.
    iDoodle.setParent(this);
  }
  
  public boolean contains(AffineTransform iMatrix, Point2D iPoint) {
    return mDoodle.contains(iMatrix, iPoint);
  }
  
  public boolean draw(FigGraphics iGraphics) {
    return mDoodle.draw(iGraphics);
  }
  
  public Rectangle2D getBounds(AffineTransform iMatrix, Rectangle2D iBounds) {
    return mDoodle.getBounds(iMatrix, iBounds);
  }
  
  public float getZOrder() {
    return mDoodle.getZOrder();
  }
  
  /**
   * Passes this decorator upward, not the original doodle, as its bounds cover what the child draws.
   */
  public void sendDoodleChanged(Doodle iDoodle) {
    if (mParent != null) {
      mParent.sendDoodleChanged(this);
    }
  }
  
  public boolean hasDescendant(Doodle iDoodle) {
    // Matches by identity first, then searches deeper only when the wrapped doodle has children of
    // its own.
    if (iDoodle == mDoodle) {
      return true;
    } else if (mDoodle instanceof ParentDoodle) {
      return ((ParentDoodle)mDoodle).hasDescendant(iDoodle);
    } else {
      return false;
    }
  }
  
}
