/*
 * Bridges SWT events to the interactive figure delegate. The constructor registers one object as
 * paint, control, mouse and mouse-move listener, and dispose removes those four. Painting renders
 * the figure with Java2D into a cached AWT image, converts that to an SWT image and draws it onto
 * the control. The cache is rebuilt lazily after a resize or a background-mode change, and both
 * fields are written only inside synchronized methods.
 */
package com.obradex.fig.swt;

import com.obradex.fig.core.ToolTip;
import com.obradex.fig.interactive.InteractiveFigureView;
import com.obradex.fig.interactive.InteractiveFigureViewDelegate;
import com.obradex.fig.interactive.event.FigMouseEvent;
import com.obradex.fig.swt.graphics.ArgbImageAdaptor;
import com.obradex.fig.swt.graphics.ImageAdaptor;
import com.obradex.fig.swt.graphics.RgbImageAdaptor;

import java.awt.Dimension;
import java.awt.Graphics2D;

import org.eclipse.swt.events.ControlEvent;
import org.eclipse.swt.events.ControlListener;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;
import org.eclipse.swt.events.MouseMoveListener;
import org.eclipse.swt.events.PaintEvent;
import org.eclipse.swt.events.PaintListener;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Control;

public class SwtFigureViewDelegate
	extends InteractiveFigureViewDelegate
	implements ToolTip,
			   PaintListener,
			   ControlListener,
			   MouseListener,
			   MouseMoveListener {

	public SwtFigureViewDelegate(Control poControl) {
		super((InteractiveFigureView)poControl, new SwtFigureTransform(poControl));
		poControl.addPaintListener(this);
		poControl.addControlListener(this);
		poControl.addMouseListener(this);
		poControl.addMouseMoveListener(this);
	}

	/**
	 * When true, an ARGB image is used and no background fill is done, so the figure draws over
	 * whatever the image already holds.
	 */
	private boolean mzKeepBackground;

	synchronized void setClearBackground(boolean pzValue) {
		mzKeepBackground = pzValue;
		// Dropping the cached image makes the next getImageAdaptor call build the type that
		// matches the new flag.
		mpImageAdaptor = null;
		mWidget.repaint();
	}

	private ImageAdaptor mpImageAdaptor = null;

	public synchronized ImageAdaptor getImageAdaptor() {
		// The image is built at the widget's current size, so a 200x100 control gives a 200x100
		// image, and it stays until a resize or a flag change clears it.
		if (mpImageAdaptor == null) {
			Dimension poDimension = mWidget.getDimensions();
			if (mzKeepBackground) {
				mpImageAdaptor =
					new ArgbImageAdaptor(poDimension.width, poDimension.height);
			} else {
				mpImageAdaptor =
					new RgbImageAdaptor(poDimension.width, poDimension.height);
			}
		}
		return mpImageAdaptor;
	}

	public void paintControl(PaintEvent poPaintEvent) {
		ImageAdaptor poImageAdaptor = getImageAdaptor();
		Graphics2D poGraphics = poImageAdaptor.createGraphics();

		poGraphics.setClip(
			poPaintEvent.x,
			poPaintEvent.y,
			poPaintEvent.width,
			poPaintEvent.height);

		GC poGC = poPaintEvent.gc;

		if (!mzKeepBackground) {
			Color poBackground = poGC.getBackground();
			poGraphics.setColor(
				new java.awt.Color(
					poBackground.getRed(),
					poBackground.getGreen(),
					poBackground.getBlue()));

			// The fill covers the whole image, but the clip set above keeps it inside the damaged
			// area.
			poGraphics.fillRect(0, 0,
				poImageAdaptor.getWidth(), poImageAdaptor.getHeight());
		}

		paint(poGraphics);
		poGraphics.dispose();

		// A fresh SWT image is made on each paint and disposed right after drawing, because SWT
		// images hold native resources.
		Image poImage = mpImageAdaptor.toSwtImage();
		poGC.drawImage(poImage, 0, 0);
		poImage.dispose();
	}

	public void controlMoved(ControlEvent poControlEvent) {
	}

	public synchronized void controlResized(ControlEvent poControlEvent) {
		mpImageAdaptor = null;
	}

	private FigMouseEvent createFigMouseEvent(MouseEvent poMouseEvent) {
		FigMouseEvent.ConstructorForm poForm =
			createFigMouseEventForm(poMouseEvent, poMouseEvent.x, poMouseEvent.y);
		return new SwtFigMouseEvent(poForm);
	}

	public void mouseDoubleClick(MouseEvent poMouseEvent) {
	}

	public void mouseDown(MouseEvent poMouseEvent) {
		mousePressed(createFigMouseEvent(poMouseEvent));
	}

	public void mouseUp(MouseEvent poMouseEvent) {
		mouseReleased(createFigMouseEvent(poMouseEvent));
	}

	public void mouseMove(MouseEvent poMouseEvent) {
		mouseMoved(createFigMouseEvent(poMouseEvent));
	}

	public String getToolTip() {
		return null;
	}

	public void setToolTip(String pxText) {
	}

	public void dispose() {
		Control poWidget = (Control)mWidget;
		poWidget.removePaintListener(this);
		poWidget.removeControlListener(this);
		poWidget.removeMouseListener(this);
		poWidget.removeMouseMoveListener(this);
	}

}
