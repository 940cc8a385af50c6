package com.obradex.fig.core;

/**
 * How much of a shape is drawn.
 */
public enum DetailLevel {
	/** Fill and edge. */
	NORMAL,
	/** Edge only. */
	HOLLOW,
	/** The bounding box only. */
	BOXES
}
