package com.obradex.fig.awt;

import com.obradex.fig.core.FigureTransform;
import com.obradex.fig.interactive.InteractiveFigureView;

import java.awt.Component;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

/**
 * A FigureTransform on an AWT component, which re-centres when the component is resized.
 */
class AwtFigureTransform extends FigureTransform implements ComponentListener {

	AwtFigureTransform(Component iComponent) {
		// The component must also implement InteractiveFigureView, or this cast throws.
		super((InteractiveFigureView)iComponent);
		iComponent.addComponentListener(this);
	}

	/**
	 * AWT sends this after the resize, possibly after a paint with the old center, so it repaints.
	 */
	public void componentResized(ComponentEvent iEvent) {
		componentResized();
		iEvent.getComponent().repaint();
	}

	public void componentMoved(ComponentEvent iEvent) {
	}

	public void componentShown(ComponentEvent iEvent) {
	}

	public void componentHidden(ComponentEvent iEvent) {
	}

}
