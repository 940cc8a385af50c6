/*
 * Base for doodles that live under a parent: it keeps the parent link, reports changes upward, and
 * offers (0,0) as the default origin.
 */
package com.obradex.fig.core.doodle;

import java.awt.Point;
import java.awt.geom.Point2D;

/**
 * A <code>Doodle</code> with a parent.
 */
public abstract class ChildDoodle implements DefaultOriginDoodle {
  
  protected ParentDoodle mParent;
  
  public ParentDoodle getParent() {
    return mParent;
  }
  
  public void setParent(ParentDoodle iParent) {
    mParent = iParent;
  }
  
  public void redraw() {
    // A doodle with no parent has no one to notify.
    if (mParent != null) {
      mParent.sendDoodleChanged(this);
    }
  }
  
  public Point2D getDefaultOrigin() {
    return new Point();
  }
  
}
