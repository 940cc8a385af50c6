package com.obradex.fig.core.doodle;

import java.awt.geom.Point2D;

/**
 * Is positioned on a reference frame external to itself.
 * 
 * <p>
 * A <code>LocationDoodle</code> has an <code>origin</code> and a
 * <code>location</code>. The <code>location</code> represents a point on an
 * external plane. A method (e.g., <code>getBounds</code>) that returns a
 * location on such a plane may transform it by translating it so that its
 * embedded <code>origin</code> maps to its plane <code>location</code>.
 * <code>Doodle</code> methods <code>contains(Point2D)</code> and
 * <code>getBounds(..)</code> are normative but not required in this regard.
 * </p>
 * 
 * <p>
 * <code>LocationDoodle</code> does <b>not</b> specify the <i>relative</i>
 * location of embedded doodles, only absolute positioning relative to the
 * parent doodle.
 * </p>
 */
public interface LocationDoodle {
  
  /** Returns location on reference frame external to this object. */
  Point2D getLocation();
  
  /** Sets location on reference frame external to this object, causing redraw. */
  void setLocation(Point2D iLocation);
  
  /** Returns this object's origin on external reference frame. */
  Point2D getOrigin();
  
  /** Sets this object's origin relative to external reference frame, causing redraw. */
  void setOrigin(Point2D iLocation);
  
}
