package com.obradex.fig.core.doodle;

/**
 * A doodle holding other doodles, which report their changes through it.
 */
public interface ParentDoodle {
  
  /** Passes the changed doodle on towards the root. */
  void sendDoodleChanged(Doodle iDoodle);
  
  boolean hasDescendant(Doodle iDoodle);
  
}
