/*
 * Tests TransformedDoodle: placing, scaling and turning a child doodle about its origin, with
 * bounds, drawing and hit tests following, and bounds that track a child that changes.
 */
package com.obradex.fig.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obradex.fig.core.doodle.ShapeDoodle;
import com.obradex.fig.core.doodle.TextDoodle;
import com.obradex.fig.core.doodle.TransformedDoodle;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

class TransformedDoodleTest {
	@Test
	void movesTurnsAndScalesItsDoodleAboutTheOrigin() {
		Rendered r = new Rendered();
		ShapeDoodle bar = new ShapeDoodle(new Rectangle2D.Double(0, 0, 20, 10));
		bar.setFillPaint(Color.red);
		TransformedDoodle<ShapeDoodle> moved = TransformedDoodle.createCentered(bar);
		assertEquals(new Point2D.Double(10, 5), moved.getOrigin());
		r.mFigure.add(moved);

		moved.setLocation(new Point2D.Double(-20, -20));
		moved.setScale(2);
		// Scaled by 2, the 20 by 10 bar is 40 by 20, centred on the location (-20,-20), so it
		// spans (-40,-30) to (0,-10).
		assertEquals(new Rectangle2D.Double(-40, -30, 40, 20), moved.getBounds(null, null));
		assertEquals(Color.red, r.drawn(-25, -15));
		assertTrue(moved.contains(null, new Point2D.Double(-25, -15)));

		moved.setRotationDegrees(90);
		// Turned a quarter about its centre, it becomes 20 wide and 40 high about (-20,-20).
		assertEquals(new Rectangle2D.Double(-30, -40, 20, 40), moved.getBounds(null, null));
		assertEquals(Color.white, r.drawn(-35, -20));
		assertEquals(Color.red, r.at(-20, -35));
		assertTrue(moved.contains(null, new Point2D.Double(-20, -35)));
		assertFalse(moved.contains(null, new Point2D.Double(-35, -20)));

		// The scale applies after the rotation, along the parent's axes.
		moved.setScaleX(1);
		moved.setOrigin(new Point2D.Double(0, 0));
		// With the origin at the corner, the quarter turn maps the bar to x -10..0, y 0..20;
		// scaling y by 2 gives 0..40, and the location shifts it to (-30,-20), 10 by 40.
		assertEquals(new Rectangle2D.Double(-30, -20, 10, 40), moved.getBounds(null, null));
		assertEquals(Color.red, r.drawn(-25, 15));
		assertEquals(Color.white, r.at(-20, -35));

		// Squashed flat, it covers no point.
		moved.setScaleY(0);
		// Zero height leaves no interior for (-25,15) to fall in.
		assertFalse(moved.contains(null, new Point2D.Double(-25, 15)));
	}

	@Test
	void showsAndMeasuresAChangeOfItsDoodle() {
		Rendered r = new Rendered();
		ShapeDoodle leaf = new ShapeDoodle(new Rectangle2D.Double(0, 0, 10, 10));
		leaf.setFillPaint(Color.red);
		TransformedDoodle<ShapeDoodle> moved = new TransformedDoodle<ShapeDoodle>(leaf);
		moved.setLocation(new Point2D.Double(20, 20));
		r.mFigure.add(moved);
		assertEquals(Color.red, r.drawn(25, 25));

		leaf.setFillPaint(Color.green);
		assertEquals(Color.green, r.drawn(25, 25));

		// The cached bounds follow a doodle that grows.
		TextDoodle text = new TextDoodle();
		text.setText("I");
		TransformedDoodle<TextDoodle> turned = new TransformedDoodle<TextDoodle>(text);
		turned.setRotationDegrees(90);
		double narrow = turned.getBounds(null, null).getHeight();
		text.setText("IIIIIIII");
		// Turned a quarter, the wrapper's height tracks the text's width, to within 1.5.
		assertEquals(text.getBounds(null, null).getWidth(), turned.getBounds(null, null).getHeight(), 1.5);
		assertTrue(turned.getBounds(null, null).getHeight() > narrow + 10);
	}
}
