package com.obradex.fig.core.doodle;

import com.obradex.fig.core.FigGraphics;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * A doodle made of child doodles, drawn in ascending z order.
 */
public class CompoundDoodle extends ChildDoodle implements ParentDoodle {
  
  /** Children in the order added. */
  private final List<Doodle> mChildren = new ArrayList<Doodle>();
  
  /** Returns a copy of the children, so callers may iterate while others change the list. */
  private synchronized List<Doodle> getChildren() {
    return new ArrayList<Doodle>(mChildren);
  }
  
  /** Claims the child and reports it changed, so views repaint its area. */
  public void add(Doodle iChild) {
    iChild.setParent(this);
    synchronized (this) {
      mChildren.add(iChild);
    }
    sendDoodleChanged(iChild);
  }
  
  /** Reports the child changed while it still has its parent, then drops it. */
  public void remove(Doodle iChild) {
    sendDoodleChanged(iChild);
    synchronized (this) {
      mChildren.remove(iChild);
    }
    iChild.setParent(null);
  }
  
  /** A compound sits at z order 0 among its siblings. */
  public float getZOrder() {
    return 0;
  }
  
  /**
   * Draws every child in ascending z order, ties in the order added; false if any child was.
   */
  public boolean draw(FigGraphics iGraphics) {
    List<Doodle> children = getChildren();
    // The sort is stable, so children with equal z orders keep the order they were added in.
    children.sort(Comparator.comparingDouble(Doodle::getZOrder));
    boolean result = true;
    for (Doodle child : children) {
      result &= child.draw(iGraphics);
    }
    return result;
  }
  
  /** The union of the children's bounds; empty when there are none. */
  public Rectangle2D getBounds(AffineTransform iMatrix, Rectangle2D iBounds) {
    Rectangle2D union = null;
    for (Doodle child : getChildren()) {
      Rectangle2D bounds = child.getBounds(iMatrix, null);
      if (union == null) {
        union = bounds;
      } else {
        union.add(bounds);
      }
    }
    if (iBounds == null) {
      iBounds = new Rectangle2D.Double();
    }
    if (union != null) {
      iBounds.setRect(union);
    } else {
      iBounds.setRect(0, 0, 0, 0);
    }
    return iBounds;
  }
  
  public boolean contains(AffineTransform iMatrix, Point2D iPoint) {
    for (Doodle child : getChildren()) {
      if (child.contains(iMatrix, iPoint)) {
        return true;
      }
    }
    return false;
  }
  
  public void sendDoodleChanged(Doodle iDoodle) {
    if (mParent != null) {
      mParent.sendDoodleChanged(iDoodle);
    }
  }
  
  /** Looks through the children, and through those that are parents. */
  public boolean hasDescendant(Doodle iDoodle) {
    for (Doodle child : getChildren()) {
      if (child == iDoodle
          || (child instanceof ParentDoodle && ((ParentDoodle)child).hasDescendant(iDoodle))) {
        return true;
      }
    }
    return false;
  }
  
}
