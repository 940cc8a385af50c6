package com.obradex.fig.core;

import java.awt.Graphics2D;

/**
 * An object that allows a {@link Figure} to be distributed between the
 * core objects.  That is, the {@link Figure} doesn't know or care what performs
 * its display, or how the display is transformed.
 */
public interface FigureViewManager {
	/**
	 * The figure shown, or null for none.
	 */
	Figure getFigure();
	void setFigure(Figure iFigure);
	
	DetailLevel getDetailLevel();
	void setDetailLevel(DetailLevel iDetailLevel);
	
	FigureTransform getTransform();

	/**
	 * Views call this from their own drawing to render the figure into the given graphics.
	 */
	void paint(Graphics2D iGraphics);
}
