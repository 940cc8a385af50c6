package com.obradex.fig.interactive.interactor;

import com.obradex.fig.interactive.event.FigMouseEvent;

import java.awt.Point;

/**
 * Pans the view while button 1 is dragged, and zooms it with the wheel.
 */
public class AwtTransformInteractor {
	/** The last pixel of the drag, or null when no drag is on. */
	private Point mDragPoint;

	public void mousePressed(FigMouseEvent iEvent) {
		if (iEvent.getButton() == 1) {
			mDragPoint = new Point(iEvent.getPhysicalX(), iEvent.getPhysicalY());
		}
	}

	public void mouseReleased(FigMouseEvent iEvent) {
		mDragPoint = null;
	}

	/**
	 * Drags arrive here with no button set, so the drag state alone decides.
	 */
	public void mouseMoved(FigMouseEvent iEvent) {
		if (mDragPoint != null) {
			Point current = new Point(iEvent.getPhysicalX(), iEvent.getPhysicalY());
			iEvent.getFigureViewManager().getTransform().translateGestured(mDragPoint, current);
			mDragPoint = current;
		}
	}

	/**
	 * Turning the wheel away from the user zooms in.
	 */
	public void mouseWheelMoved(FigMouseEvent iEvent) {
		iEvent.getFigureViewManager().getTransform().scaleGestured(-iEvent.getWheelRotation());
	}
}
