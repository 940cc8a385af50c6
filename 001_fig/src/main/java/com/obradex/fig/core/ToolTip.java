package com.obradex.fig.core;

/**
 * Holds a tool tip text, or null for none.
 */
public interface ToolTip {
	String getToolTip();
	void setToolTip(String iToolTip);
}
