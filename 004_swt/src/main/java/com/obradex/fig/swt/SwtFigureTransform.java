/*
 * Ties the base figure transform to an SWT control: the constructor registers it as the control's
 * listener, each resize calls componentResized, and moves are ignored.
 */
package com.obradex.fig.swt;

import com.obradex.fig.core.FigureTransform;
import com.obradex.fig.interactive.InteractiveFigureView;

import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.widgets.Control;

class SwtFigureTransform
	extends FigureTransform
	implements ControlListener {

	SwtFigureTransform(Control poControl) {
		super((InteractiveFigureView)poControl);

		poControl.addControlListener(this);
	}

	public void controlMoved(ControlEvent poControlEvent) {
	}

	public void controlResized(ControlEvent poControlEvent) {
		componentResized();
	}

}
