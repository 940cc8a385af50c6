/*
 * Reads position and button from the SWT MouseEvent held in the inherited GUI event field; each
 * getter casts that field, so the event must come from SWT.
 */
package com.obradex.fig.swt;

import com.obradex.fig.interactive.event.FigMouseEvent;

import org.eclipse.swt.events.MouseEvent;

public class SwtFigMouseEvent extends FigMouseEvent {

	SwtFigMouseEvent(ConstructorForm poForm) {
		super(poForm);
	}

	public int getPhysicalX() {
		MouseEvent poMouseEvent = (MouseEvent)mGuiEvent;
		return poMouseEvent.x;
	}

	public int getPhysicalY() {
		MouseEvent poMouseEvent = (MouseEvent)mGuiEvent;
		return poMouseEvent.y;
	}

	public int getButton() {
		MouseEvent poMouseEvent = (MouseEvent)mGuiEvent;
		return poMouseEvent.button;
	}

	/**
	 * Wheel rotation is always reported as zero.
	 */
	public int getWheelRotation() {
		return 0;
	}

}
