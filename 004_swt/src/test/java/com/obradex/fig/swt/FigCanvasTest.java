/*
 * Tests for the SWT canvas that shows a Figure: painting read back from the screen with a GC,
 * re-centring on resize, the merging of repaint requests into SWT redraws, mouse events reaching a
 * transform interactor, and the conversion of AWT images to SWT ones. Each test opens a shell
 * holding a 200x100 canvas whose redraw methods log every call in mpRedraws, and disposes the
 * shell afterwards. SWT paints only while its event loop runs, so checks pump the display before
 * reading pixels.
 */
package com.obradex.fig.swt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obradex.fig.core.Figure;
import com.obradex.fig.core.FigureTransform;
import com.obradex.fig.core.doodle.ShapeDoodle;
import com.obradex.fig.interactive.interactor.AwtTransformInteractor;
import com.obradex.fig.swt.graphics.ArgbImageAdaptor;
import com.obradex.fig.swt.graphics.RgbImageAdaptor;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.RGB;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class FigCanvasTest {
	private final Display mpDisplay = Display.getDefault();
	private Shell mpShell;
	private final List<String> mpRedraws = new ArrayList<String>();
	private FigCanvas mpCanvas;
	private SwtFigureViewDelegate mpDelegate;
	private final ShapeDoodle mpSquare = new ShapeDoodle(new Rectangle2D.Double(-10, -10, 20, 20));

	@BeforeEach
	void open() {
		mpShell = new Shell(mpDisplay);
		mpShell.setSize(400, 300);
		// Records the redraws that reach the control.
		mpCanvas = new FigCanvas(mpShell, SWT.NONE) {
			public void redraw() {
				mpRedraws.add("all");
				super.redraw();
			}
			public void redraw(int pnX, int pnY, int pnWidth, int pnHeight, boolean pzAll) {
				mpRedraws.add(new Rectangle(pnX, pnY, pnWidth, pnHeight).toString());
				super.redraw(pnX, pnY, pnWidth, pnHeight, pzAll);
			}
		};
		mpCanvas.setBounds(0, 0, 200, 100);
		mpDelegate = (SwtFigureViewDelegate)mpCanvas.getFigureViewManager();
		Figure poFigure = new Figure();
		mpSquare.setFillPaint(Color.red);
		poFigure.add(mpSquare);
		mpDelegate.setFigure(poFigure);
		mpShell.open();
	}

	@AfterEach
	void close() {
		mpShell.dispose();
	}

	private RGB pixel(int pnX, int pnY) {
		// Copies the canvas as shown into an image, releases the GC and the image, and looks the
		// pixel up through the palette of the copied ImageData.
		Image poImage = new Image(mpDisplay, mpCanvas.getSize().x, mpCanvas.getSize().y);
		GC poGC = new GC(mpCanvas);
		poGC.copyArea(poImage, 0, 0);
		poGC.dispose();
		ImageData poData = poImage.getImageData();
		poImage.dispose();
		return poData.palette.getRGB(poData.getPixel(pnX, pnY));
	}

	private RGB awaitPixel(int pnX, int pnY, RGB poExpected) {
		long nEnd = System.currentTimeMillis() + 5000;
		// Pumps events until the colour appears or five seconds pass, then returns a last reading
		// so the assertion reports what was seen.
		while (!poExpected.equals(pixel(pnX, pnY)) && System.currentTimeMillis() < nEnd) {
			pump();
		}
		return pixel(pnX, pnY);
	}

	private void pump() {
		long nEnd = System.currentTimeMillis() + 100;
		while (System.currentTimeMillis() < nEnd) {
			// When no event is waiting, a 10 ms timer makes sure sleep() wakes again, so each pump
			// ends close to its 100 ms.
			if (!mpDisplay.readAndDispatch()) {
				mpDisplay.timerExec(10, () -> {});
				mpDisplay.sleep();
			}
		}
	}

	@Test
	void paintsTheFigureAndFollowsChangesAndResizes() {
		RGB red = new RGB(255, 0, 0);
		RGB blue = new RGB(0, 0, 255);
		assertEquals(red, awaitPixel(100, 50, red));
		// Pixel 80 lies left of the square's edge at pixel 90.
		assertEquals(mpCanvas.getBackground().getRGB(), pixel(80, 50));

		mpSquare.setFillPaint(Color.blue);
		assertEquals(blue, awaitPixel(100, 50, blue));

		// The new centre is (150,80); the image adaptor already has the new width right after
		// setSize, before any paint.
		mpCanvas.setSize(300, 160);
		assertEquals(300, mpDelegate.getImageAdaptor().getWidth());
		assertEquals(new Point2D.Double(150, 80), mpDelegate.getTransform().getTransform().transform(new Point2D.Double(), null));
		assertEquals(blue, awaitPixel(150, 80, blue));
		assertEquals(mpCanvas.getBackground().getRGB(), pixel(100, 50));

		// With the background kept, the buffer holds alpha.
		mpDelegate.setClearBackground(true);
		assertTrue(mpDelegate.getImageAdaptor() instanceof ArgbImageAdaptor);
		// A red fill then shows that painting still reaches the screen through the new adaptor.
		mpSquare.setFillPaint(Color.red);
		assertEquals(red, awaitPixel(150, 80, red));
	}

	@Test
	void repaintsComeTogetherInOneRedraw() throws InterruptedException {
		// The first pump lets the opening paint and its redraws finish, so mpRedraws holds only
		// what follows.
		pump();
		mpRedraws.clear();
		mpCanvas.repaint(new java.awt.Rectangle(0, 0, 10, 10));
		mpCanvas.repaint(new java.awt.Rectangle(20, 0, 5, 5));
		// Two rectangles queued before the loop runs come out as one redraw of their union:
		// (0,0,10,10) and (20,0,5,5) give (0,0,25,10).
		pump();
		assertEquals(List.of(new Rectangle(0, 0, 25, 10).toString()), mpRedraws);

		mpRedraws.clear();
		mpCanvas.repaint(new java.awt.Rectangle(0, 0, 10, 10));
		// A full repaint among them absorbs both rectangles, leaving a single redraw().
		mpCanvas.repaint();
		mpCanvas.repaint(new java.awt.Rectangle(20, 0, 5, 5));
		pump();
		assertEquals(List.of("all"), mpRedraws);

		// A request from another thread is queued the same way.
		mpRedraws.clear();
		// join() makes sure the request is queued before pump() runs it on the display thread.
		Thread poThread = new Thread(() -> mpCanvas.repaint(new java.awt.Rectangle(0, 0, 10, 10)));
		poThread.start();
		poThread.join();
		pump();
		assertEquals(List.of(new Rectangle(0, 0, 10, 10).toString()), mpRedraws);

		// A redraw still queued when the canvas goes is dropped.
		mpCanvas.repaint();
		// No assertion follows: the test only needs pump() to return without throwing after the
		// dispose.
		mpCanvas.dispose();
		pump();
	}

	@Test
	void mouseDragsReachTheInteractorUntilDisposed() {
		mpDelegate.addTransformInteractor(new AwtTransformInteractor());
		FigureTransform poTransform = mpDelegate.getTransform();
		// At scale 2 the drags, 20 by 10 pixels in all, pan 10 by 5 logical units, so the focus
		// moves to (-10,-5).
		poTransform.setScale(2);
		drag();
		assertEquals(new Point2D.Double(-10, -5), poTransform.getFocus());

		// After the delegate is disposed the same drag leaves the focus where it was.
		mpDelegate.dispose();
		drag();
		assertEquals(new Point2D.Double(-10, -5), poTransform.getFocus());
	}

	private void drag() {
		mouse(SWT.MouseDown, 100, 50, 1);
		mouse(SWT.MouseMove, 110, 55, 0);
		mouse(SWT.MouseMove, 120, 60, 0);
		mouse(SWT.MouseUp, 120, 60, 1);
		mouse(SWT.MouseMove, 130, 70, 0);
	}

	private void mouse(int pnType, int pnX, int pnY, int pnButton) {
		Event poEvent = new Event();
		poEvent.x = pnX;
		poEvent.y = pnY;
		poEvent.button = pnButton;
		// notifyListeners hands the event straight to the canvas's listeners, outside the display
		// queue, so no pump is needed.
		mpCanvas.notifyListeners(pnType, poEvent);
	}

	@Test
	void awtImagesBecomeSwtImages() {
		BufferedImage poAwt = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		poAwt.setRGB(0, 0, Color.red.getRGB());
		// Blue at alpha 0x80, against the opaque red beside it.
		poAwt.setRGB(1, 0, 0x800000ff);
		// Only the colour of the opaque red pixel is checked on this path; alpha is checked
		// through the ARGB adaptor.
		Image poImage = RgbImageAdaptor.toSwt(poAwt);
		ImageData poData = poImage.getImageData();
		poImage.dispose();
		assertEquals(new RGB(255, 0, 0), poData.palette.getRGB(poData.getPixel(0, 0)));

		ArgbImageAdaptor poArgb = new ArgbImageAdaptor(2, 1);
		Graphics2D poGraphics = poArgb.createGraphics();
		poGraphics.drawImage(poAwt, 0, 0, null);
		poGraphics.dispose();
		poImage = poArgb.toSwtImage();
		poData = poImage.getImageData();
		poImage.dispose();
		assertEquals(new RGB(0, 0, 255), poData.palette.getRGB(poData.getPixel(1, 0)));
		// The ARGB adaptor carries alpha through: 0x80 for the half-transparent pixel and 0xff for
		// the opaque one.
		assertEquals(0x80, poData.getAlpha(1, 0));
		assertEquals(0xff, poData.getAlpha(0, 0));
	}
}
