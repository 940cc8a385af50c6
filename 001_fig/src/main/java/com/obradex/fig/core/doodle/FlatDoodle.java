package com.obradex.fig.core.doodle;

import com.obradex.fig.core.ToolTip;

/**
 * Flat <code>Doodle</code>.
 */
public abstract class FlatDoodle extends ChildDoodle implements ToolTip {
  
  /**
   * Defaults to 0 when the no-argument constructor is used.
   */
  protected float mZOrder;
  protected String mToolTip;
  
  /** Constructor with Z order 0. */
  public FlatDoodle() {}
  
  /** Z order constructor. */
  public FlatDoodle(float iZOrder) {
    mZOrder = iZOrder;
  }
  
  public float getZOrder() {
    return mZOrder;
  }
  
  /** Subclasses might override for constraints. */
  public void setZOrder(float iZOrder) {
    // Redraws after storing, so the parent sees the new z order.
    mZOrder = iZOrder;
    redraw();
  }
  
  public String getToolTip() {
    return mToolTip;
  }
  
  /** Subclasses might override for constraints. */
  public void setToolTip(String iToolTip) {
    // Unlike the other setters, changing the tool tip does not redraw.
    mToolTip = iToolTip;
  }
  
}
