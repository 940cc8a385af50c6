package com.obradex.fig.core;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

/**
 * A figure shown by a 100x100 FigBufferedImage on white, with logical (0,0) at pixel (50,50).
 */
class Rendered {
	final Figure mFigure = new Figure();
	final BufferedImage mImage = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
	final FigBufferedImage mView = new FigBufferedImage(mImage);

	Rendered() {
		mView.setBackground(Color.white);
		mView.getFigureViewManager().setFigure(mFigure);
		transform().setFocus(new Point2D.Double(0, 0));
	}

	FigureTransform transform() {
		return mView.getFigureViewManager().getTransform();
	}

	/** The pixel at logical (x, y), after a draw. */
	Color at(double x, double y) {
		Point2D p = transform().getTransform().transform(new Point2D.Double(x, y), null);
		return new Color(mImage.getRGB((int)Math.floor(p.getX()), (int)Math.floor(p.getY())));
	}

	Color drawn(double x, double y) {
		mView.draw();
		return at(x, y);
	}
}
