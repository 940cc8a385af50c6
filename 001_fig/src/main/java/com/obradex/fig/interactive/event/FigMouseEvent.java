package com.obradex.fig.interactive.event;

import com.obradex.fig.interactive.InteractiveFigureViewManager;

import java.awt.geom.Point2D;

/**
 * A mouse event on a view, in view pixels and in the figure's logical coordinates.
 * Subclasses read the rest from the GUI event they wrap.
 */
public abstract class FigMouseEvent {
	/**
	 * What the constructor takes, filled by the view's manager.
	 */
	public static class ConstructorForm {
		public Object mGuiEvent;
		public InteractiveFigureViewManager mFigureViewManager;
		public Point2D mLogicalPoint;
	}

	protected FigMouseEvent(ConstructorForm iForm) {
		mGuiEvent = iForm.mGuiEvent;
		mFigureViewManager = iForm.mFigureViewManager;
		mLogicalPoint = iForm.mLogicalPoint;
	}

	/** The toolkit's own event. */
	protected final Object mGuiEvent;
	private final InteractiveFigureViewManager mFigureViewManager;
	private final Point2D mLogicalPoint;

	public InteractiveFigureViewManager getFigureViewManager() {
		return mFigureViewManager;
	}

	/**
	 * @return a copy of the point in the figure's coordinates
	 */
	public Point2D getLogicalPoint() {
		return (Point2D)mLogicalPoint.clone();
	}

	public abstract int getPhysicalX();
	public abstract int getPhysicalY();
	/** 1 to 3 for the buttons, 0 for none. */
	public abstract int getButton();
	/** Clicks of the wheel, negative away from the user. */
	public abstract int getWheelRotation();
}
