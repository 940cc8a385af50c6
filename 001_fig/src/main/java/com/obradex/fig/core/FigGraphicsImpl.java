package com.obradex.fig.core;

import com.obradex.fig.core.doodle.Doodle;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The default implementation for the interface.  FigGraphicsImpl instances are meant to be used temporarily, do your painting, then discarded.
 */
public class FigGraphicsImpl implements FigGraphics {
	/**
	 * This will be set multiple times as the tree of {@link Doodle} is walked.
	 */
	protected Graphics2D mGraphics;
	private final FigureView mView;

	protected FigGraphicsImpl(Graphics2D iGraphics, FigureView iView) {
		super();
		this.mGraphics = iGraphics;
		this.mView = iView;
	}

	public Graphics2D getGraphics() {
		return mGraphics;
	}
	public void setGraphics(Graphics2D iGraphics) {
		this.mGraphics = iGraphics;
	}

	public FigureView getView() {
		return mView;
	}
	
	private DetailLevel mDetailLevel = DetailLevel.NORMAL;
	public DetailLevel getDetailLevel() {
		return mDetailLevel;
	}

	public void setDetailLevel(DetailLevel iDetailLevel) {
		this.mDetailLevel = iDetailLevel;
	}

	/** The scale of the view's {@link FigureTransform}. */
	public double getScale() {
		// Read live from the view each call, so it follows later transform changes.
		return mView.getFigureViewManager().getTransform().getScale();
	}

	/** The rotation of the view's {@link FigureTransform}. */
	public double getRotation() {
		return mView.getFigureViewManager().getTransform().getRotation();
	}

	//Doodles to draw after all the others
	private List<Doodle> mDrawOnTopDoodles = new ArrayList<Doodle>();
	//transforms matches the doodles, index by index
	private List<AffineTransform> mDrawOnTopTransforms = new ArrayList<AffineTransform>();
	/**
	 * Draw the Doodle after all the other doodles have been drawn.
	 */
	public void drawOnTop(Doodle iDoodle, AffineTransform iTransform) {
		// Both lists always grow together. Entry i of each belongs to the same call, which
		// runDrawOnTop relies on.
		mDrawOnTopDoodles.add(iDoodle);
		mDrawOnTopTransforms.add(iTransform);
	}
	
	/**
	 * All the Doodle's in mDrawOnTopDoodles are painted one at a time, each with its own transform.
	 */
	void runDrawOnTop() {
		// Each queued doodle replaces the whole transform, so the caller's transform is saved and
		// restored at the end.
		AffineTransform backup = mGraphics.getTransform();
		Iterator<Doodle> d = mDrawOnTopDoodles.iterator();
		Iterator<AffineTransform> t = mDrawOnTopTransforms.iterator();

		while(d.hasNext()) {
			Doodle doodle = d.next();
			AffineTransform transform = t.next();
			// setTransform is absolute, so a queued transform must be complete, not relative to
			// the current one.
			mGraphics.setTransform(transform);
			// The lists are never cleared, and adding to them during this loop makes the iterators
			// throw.
			doodle.draw(this);
		}
		
		mGraphics.setTransform(backup);
	}
}
