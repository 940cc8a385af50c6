package com.obradex.fig.core;

import com.obradex.fig.core.doodle.Doodle;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Implements {@link FigureViewManager} for a {@link FigureView}, repainting the view when the figure changes.
 */
public class FigureViewDelegate implements FigureViewManager, FigureObserver {
	public FigureViewDelegate(FigureView iWidget, FigureTransform iTransform) {
		this.mWidget = iWidget;
		this.mTransform = iTransform;
	}

	/**
	 * This can not change.
	 */
	protected final FigureView mWidget;
	
	protected Figure mFigure;
	/**
	 * This is a Doodle tree containing way more than just Doodle's.
	 */
	public Figure getFigure() { return mFigure; }
	
	/**
	 * Subscribes to the new figure and centers the transform on its bounds.
	 * @param iFigure - can be null
	 */
	public void setFigure(Figure iFigure) {
		// The old figure is unsubscribed first so its changes no longer repaint this view.
		if (mFigure != null) {
			mFigure.unsubscribe(this);
		}
		mFigure = iFigure;
		if (iFigure != null) {
			mFigure.subscribe(this);
			
			Rectangle2D bounds = iFigure.getBounds(null,null);
			// A new figure starts centered in the view. This repaints unless repainting is
			// suspended.
			mTransform.setFocus(new Point2D.Double(bounds.getCenterX(),bounds.getCenterY()));
		}
	}
	private DetailLevel mDetailLevel = DetailLevel.NORMAL;
	/**
	 * @return the detail level used for painting.
	 */
	public DetailLevel getDetailLevel() { return mDetailLevel; }
	/**
	 * Repaints the widget if the level changes.
	 * @param iDetailLevel
	 */
	public void setDetailLevel(DetailLevel iDetailLevel) { 
		// Compared by reference, so the widget repaints only when the level actually changes.
		DetailLevel detailLevel = this.mDetailLevel;
		this.mDetailLevel = iDetailLevel;
		
		if (iDetailLevel != detailLevel) {
			mWidget.repaint();
		}
	}
	
	/**
	 * This can not change.
	 */
	protected final FigureTransform mTransform;
	public FigureTransform getTransform() { return mTransform; }
	
	/**
	 * Paints the figure through the transform, then the doodles queued to be drawn on top.
	 */
	public void paint(Graphics2D iGraphics) {
		if (mFigure == null) { return; }

		// transformGraphics concatenates onto the caller's transform, so that transform is saved
		// and restored below.
		AffineTransform affineTransform = iGraphics.getTransform(); 
		mTransform.transformGraphics(iGraphics);
			
			
		FigGraphicsImpl g2 = new FigGraphicsImpl(iGraphics,mWidget);
		g2.setDetailLevel(mDetailLevel);
		
		//Paint a second time if the first pass returns false
		{
			if (!mFigure.paint(g2)) {
				mFigure.paint(g2);
			}
		}
		
		// Runs after the whole tree so queued doodles appear above everything else.
		g2.runDrawOnTop();
		
		iGraphics.setTransform(affineTransform);
	}
	
	/**
	 * Adds and removes need no repaint here; only changes repaint.
	 */
	public void doodleAdded(Figure iFigure, Doodle iDoodle) {
	}
	/**
	 * Implemented for FigureObserver
	 */
	public void doodleRemoved(Figure iFigure, Doodle iDoodle) {
	}
	/**
	 * Implemented for FigureObserver
	 * @param iDoodle - this parameter can be different from {@link #getFigure()}.
	 */
	public void doodleChanged(Figure iFigure, Doodle iDoodle) {
		//Repaint only the screen area of the changed doodle.
		Rectangle2D bounds = iDoodle.getBounds(mTransform.getTransform(),null);
			Rectangle physicalBounds = mTransform.getPhysicalBounds(bounds);
			// Grows the rectangle by one so the right and bottom edge pixels are repainted too.
			physicalBounds.width++;
			physicalBounds.height++;
			mWidget.repaint(physicalBounds);
	}
}
