/*
 * Tests for the Swing panel that shows a Figure: on-screen painting read back with a Robot,
 * re-centring after a resize, and how AWT mouse events become pans, zooms and FigMouseEvents. Each
 * test builds its panel through panel(), which fills the shared square red, adds it to the figure
 * and sizes the panel to 200x100, so logical (0,0) lands at pixel (100,50). The flag passed to the
 * panel decides whether a drag and the wheel move the view's transform.
 */
package com.obradex.fig.awt;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obradex.fig.core.Figure;
import com.obradex.fig.core.FigureTransform;
import com.obradex.fig.core.doodle.ShapeDoodle;
import com.obradex.fig.interactive.event.FigMouseEvent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class FigJPanelTest {
	private final Figure mFigure = new Figure();
	/**
	 * Spans logical -10 to 10 both ways, so at scale 1 it covers pixels 90 to 110 around the
	 * centre and pixel 80 lies outside it.
	 */
	private final ShapeDoodle mSquare = new ShapeDoodle(new Rectangle2D.Double(-10, -10, 20, 20));

	private FigJPanel panel(boolean iInteractive) {
		FigJPanel panel = new FigJPanel(iInteractive);
		mSquare.setFillPaint(Color.red);
		mFigure.add(mSquare);
		panel.getFigureViewManager().setFigure(mFigure);
		// The event tests never show the panel, so this size is the one their coordinates rely on.
		panel.setSize(200, 100);
		return panel;
	}

	@Test
	void showsTheFigureAndFollowsChangesAndResizes() throws Exception {
		FigJPanel panel = panel(false);
		// The preferred size lets pack() give the panel the same 200x100 once it is in the frame.
		panel.setPreferredSize(new Dimension(200, 100));
		JFrame frame = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			frame.add(panel);
			frame.pack();
			frame.setVisible(true);
		});
		try {
			Robot robot = new Robot();
			// Painting happens some time after the frame is shown, so the colour is polled rather
			// than read once.
			awaitColour(robot, panel, 100, 50, Color.red);
			assertEquals(panel.getBackground(), screen(robot, panel, 80, 50));

			// The change is repainted through the panel's AsynchronousRepainter.
			mSquare.setFillPaint(Color.blue);
			awaitColour(robot, panel, 100, 50, Color.blue);

			// The frame grows by 100 by 60, so the panel becomes 300x160, and logical (0,0) should
			// move to its new centre (150,80).
			SwingUtilities.invokeAndWait(() -> frame.setSize(frame.getWidth() + 100, frame.getHeight() + 60));
			awaitColour(robot, panel, 150, 80, Color.blue);
			Point2D center = panel.getFigureViewManager().getTransform().getTransform().transform(new Point(), null);
			// Both checks are kept: the first ties the centre to whatever size the panel got, the
			// second to the size expected.
			assertEquals(new Point2D.Double(panel.getWidth() / 2, panel.getHeight() / 2), center);
			assertEquals(new Point2D.Double(150, 80), center);
		} finally {
			frame.dispose();
		}
	}

	private static Color screen(Robot iRobot, FigJPanel iPanel, int iX, int iY) {
		Point origin = iPanel.getLocationOnScreen();
		return iRobot.getPixelColor(origin.x + iX, origin.y + iY);
	}

	private static void awaitColour(Robot iRobot, FigJPanel iPanel, int iX, int iY, Color iColour) throws Exception {
		// Polls up to 50 times, with a waitForIdle and 100 ms sleep between reads, about five
		// seconds in all, then asserts once so a timeout reports the last colour seen.
		for (int i = 0; i < 50 && !iColour.equals(screen(iRobot, iPanel, iX, iY)); i++) {
			iRobot.waitForIdle();
			Thread.sleep(100);
		}
		assertEquals(iColour, screen(iRobot, iPanel, iX, iY));
	}

	@Test
	void theTransformInteractorPansOnDragsAndZoomsOnTheWheel() throws Exception {
		// Two drags of (10,5) pixels pan by (20,10) at scale 1, so the focus moves against the
		// drag to (-20,-10); the single wheel click raises the scale step from 0 to 1.
		FigureTransform transform = drag(panel(true));
		assertEquals(new Point2D.Double(-20, -10), transform.getFocus());
		assertEquals(1, transform.getScaleStep());
	}

	@Test
	void withoutTheInteractorTheMouseChangesNothing() throws Exception {
		// Without the interactor the same events leave the focus at the origin and the scale step
		// at 0.
		FigureTransform transform = drag(panel(false));
		assertEquals(new Point2D.Double(0, 0), transform.getFocus());
		assertEquals(0, transform.getScaleStep());
	}

	/** Drags button 1 from (100,50) by (10,5) twice, then turns the wheel one click away. */
	private static FigureTransform drag(FigJPanel iPanel) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			// Press and release name button 1 directly, while mouse() puts BUTTON1_DOWN_MASK only
			// on drags, as AWT reports the held button in the modifiers of drag events.
			iPanel.dispatchEvent(mouse(iPanel, MouseEvent.MOUSE_PRESSED, 100, 50, MouseEvent.BUTTON1));
			iPanel.dispatchEvent(mouse(iPanel, MouseEvent.MOUSE_DRAGGED, 110, 55, MouseEvent.NOBUTTON));
			iPanel.dispatchEvent(mouse(iPanel, MouseEvent.MOUSE_DRAGGED, 120, 60, MouseEvent.NOBUTTON));
			iPanel.dispatchEvent(mouse(iPanel, MouseEvent.MOUSE_RELEASED, 120, 60, MouseEvent.BUTTON1));
			// The move after the release must not pan any further; the expected focus shows that
			// it does not.
			iPanel.dispatchEvent(mouse(iPanel, MouseEvent.MOUSE_MOVED, 130, 70, MouseEvent.NOBUTTON));
			// A unit scroll of amount 1 with wheel rotation -1, the last argument, at the point
			// where the mouse rests.
			iPanel.dispatchEvent(new MouseWheelEvent(iPanel, MouseEvent.MOUSE_WHEEL, 0, 0, 130, 70, 0, false,
					MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, -1));
		});
		return iPanel.getFigureViewManager().getTransform();
	}

	private static MouseEvent mouse(FigJPanel iPanel, int iId, int iX, int iY, int iButton) {
		int modifiers = iId == MouseEvent.MOUSE_DRAGGED ? InputEvent.BUTTON1_DOWN_MASK : 0;
		return new MouseEvent(iPanel, iId, 0, modifiers, iX, iY, 1, false, iButton);
	}

	@Test
	void awtEventsMapToButtonsWheelAndLogicalPoints() {
		FigJPanel panel = panel(false);
		// At scale 2 with the origin at pixel (100,50), pixel (110,40) maps to ((110-100)/2,
		// (40-50)/2) = (5,-5).
		panel.getFigureViewManager().getTransform().setScale(2);
		AwtFigureViewDelegate delegate = (AwtFigureViewDelegate)panel.getFigureViewManager();
		FigMouseEvent event = delegate.createFigMouseEvent(mouse(panel, MouseEvent.MOUSE_PRESSED, 110, 40, MouseEvent.BUTTON3));
		assertEquals(3, event.getButton());
		assertEquals(110, event.getPhysicalX());
		assertEquals(40, event.getPhysicalY());
		assertEquals(new Point2D.Double(5, -5), event.getLogicalPoint());
		assertEquals(0, event.getWheelRotation());
		// Button 2 maps to 2 and NOBUTTON to 0, so the AWT button number carries straight through.
		assertEquals(2, delegate.createFigMouseEvent(mouse(panel, MouseEvent.MOUSE_PRESSED, 0, 0, MouseEvent.BUTTON2)).getButton());
		assertEquals(0, delegate.createFigMouseEvent(mouse(panel, MouseEvent.MOUSE_MOVED, 0, 0, MouseEvent.NOBUTTON)).getButton());
		// The rotation 2 is the last argument; events built by mouse() carry no rotation and give
		// 0.
		MouseWheelEvent wheel = new MouseWheelEvent(panel, MouseEvent.MOUSE_WHEEL, 0, 0, 0, 0, 0, false,
				MouseWheelEvent.WHEEL_UNIT_SCROLL, 1, 2);
		assertEquals(2, delegate.createFigMouseEvent(wheel).getWheelRotation());
		assertEquals(panel.getFigureViewManager(), event.getFigureViewManager());
	}
}
