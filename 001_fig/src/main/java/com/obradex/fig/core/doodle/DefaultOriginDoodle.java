package com.obradex.fig.core.doodle;

import java.awt.geom.Point2D;

/**
 * Can return a requested origin.
 * 
 * @see TransformedDoodle#TransformedDoodle(Doodle)
 */
public interface DefaultOriginDoodle extends Doodle {
  
  /**
   * TransformedDoodle's constructor takes this as its initial origin.
   */
  Point2D getDefaultOrigin();
  
}
