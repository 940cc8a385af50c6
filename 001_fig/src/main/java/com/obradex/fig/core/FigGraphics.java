package com.obradex.fig.core;

import com.obradex.fig.core.doodle.Doodle;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * What a {@link Doodle} draws with: the current graphics and the view it is drawn for.
 */
public interface FigGraphics {
	Graphics2D getGraphics();
	/**
	 * Decorators swap in a transformed copy while their child draws.
	 */
	void setGraphics(Graphics2D iGraphics);

	FigureView getView();
	DetailLevel getDetailLevel();
	double getScale();
	double getRotation();

	/**
	 * Queues the doodle to be drawn with the given complete transform after the whole tree.
	 */
	void drawOnTop(Doodle iDoodle, AffineTransform iTransform);
}
