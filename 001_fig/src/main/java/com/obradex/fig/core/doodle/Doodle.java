package com.obradex.fig.core.doodle;

import com.obradex.fig.core.FigGraphics;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * An element of a {@link com.obradex.fig.core.Figure} tree.
 */
public interface Doodle {
  
  /** True if the point, in the parent's coordinates, lies on this doodle. */
  boolean contains(AffineTransform iMatrix, Point2D iPoint);
  
  /** Draws with the given graphics; returns false to ask for another pass. */
  boolean draw(FigGraphics iGraphics);
  
  /** Fills and returns iBounds, or a new rectangle if it is null. */
  Rectangle2D getBounds(AffineTransform iMatrix, Rectangle2D iBounds);
  
  /** Siblings draw in ascending z order. */
  float getZOrder();
  
  void setParent(ParentDoodle iParent);
  
}
