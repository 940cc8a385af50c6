/*
 * A drawing target that reports its size, takes full or partial repaint requests, and exposes its
 * view manager.
 */
package com.obradex.fig.core;

import java.awt.Dimension;
import java.awt.Rectangle;

/**
 * @see FigureViewDelegate
 */
public interface FigureView {
	FigureViewManager getFigureViewManager();

	void repaint();
	void repaint(Rectangle r);
	Dimension getDimensions();
}
