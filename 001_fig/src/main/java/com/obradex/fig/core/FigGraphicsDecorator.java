/*
 * Wraps another FigGraphics and hands each call straight to it. A subclass can change some calls
 * while the rest, including the Graphics2D and the drawOnTop queue, stay with the wrapped object.
 */
package com.obradex.fig.core;

import com.obradex.fig.core.doodle.Doodle;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

/**
 * Forwards every call to another {@link FigGraphics}.  Subclasses override the calls they want to change.
 */
public class FigGraphicsDecorator implements FigGraphics {
	protected final FigGraphics mFigGraphics;

	/**
	 * Protected, so only subclasses or classes in this package can create a decorator.
	 */
	protected FigGraphicsDecorator(FigGraphics iFigGraphics) {
		this.mFigGraphics = iFigGraphics;
	}

	public Graphics2D getGraphics() {
		return mFigGraphics.getGraphics();
	}
	/**
	 * Sets the wrapped object's Graphics2D, so both it and this decorator see the change.
	 */
	public void setGraphics(Graphics2D iGraphics) {
		mFigGraphics.setGraphics(iGraphics);
	}

	public FigureView getView() {
		return mFigGraphics.getView();
	}
	
	public DetailLevel getDetailLevel() {
		return mFigGraphics.getDetailLevel();
	}
	
	public double getScale() {
		return mFigGraphics.getScale();
	}

	public double getRotation() {
		return mFigGraphics.getRotation();
	}

	public void drawOnTop(Doodle iDoodle, AffineTransform iAffineTransform) {
		mFigGraphics.drawOnTop(iDoodle, iAffineTransform);
	}
}
