/*
 * An SWT canvas that acts as an interactive figure view: the SwtFigureViewDelegate built in the
 * constructor handles painting, resizing and mouse input, while repaint requests go through an
 * AsynchronousRedrawer, which queues them on the display instead of drawing at once.
 */
package com.obradex.fig.swt;

import com.obradex.fig.interactive.InteractiveFigureView;
import com.obradex.fig.interactive.InteractiveFigureViewManager;
import com.obradex.fig.swt.graphics.AsynchronousRedrawer;

import java.awt.Dimension;
import java.awt.Rectangle;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Composite;

public class FigCanvas extends Canvas implements InteractiveFigureView {

	public FigCanvas(Composite poParent, int pnStyle) {
		// NO_BACKGROUND stops SWT from erasing the area before painting, since the delegate covers
		// it with its own image.
		super(poParent, pnStyle | SWT.NO_BACKGROUND);
		mpFigureViewDelegate = new SwtFigureViewDelegate(this);
	}

	protected SwtFigureViewDelegate mpFigureViewDelegate;

	public InteractiveFigureViewManager getFigureViewManager() {
		return mpFigureViewDelegate;
	}

	private final AsynchronousRedrawer mpRedrawer =
		new AsynchronousRedrawer(this);

	public void repaint() {
		mpRedrawer.redraw();
	}

	public void repaint(Rectangle poBounds) {
		mpRedrawer.redraw(poBounds.x, poBounds.y, poBounds.width, poBounds.height);
	}

	public Dimension getDimensions() {
		Point poSize = getSize();
		return new Dimension(poSize.x, poSize.y);
	}

}
