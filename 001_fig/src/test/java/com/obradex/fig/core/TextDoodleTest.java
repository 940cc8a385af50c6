package com.obradex.fig.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obradex.fig.core.doodle.TextDoodle;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

class TextDoodleTest {
	@Test
	void drawsPlacedAlignedAndTurnedText() {
		Rendered r = new Rendered();
		TextDoodle text = new TextDoodle();
		r.mFigure.add(text);
		text.setText("I");
		text.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 40));
		text.setPaint(Color.red);
		text.setLocation(new Point2D.Double(10, 20));

		// By origin: the baseline starts at the location, the letter above it.
		Rectangle2D bounds = text.getBounds(null, null);
		assertTrue(bounds.getMaxY() <= 20.5 && bounds.getHeight() > 20 && bounds.getWidth() < 20);
		assertEquals(Color.red, r.drawn(bounds.getCenterX(), bounds.getCenterY()));
		assertTrue(text.contains(null, new Point2D.Double(bounds.getCenterX(), bounds.getCenterY())));
		assertFalse(text.contains(null, new Point2D.Double(0, 0)));

		// Aligned at its center, the letter is centered on the location.
		text.setAlignment(new Point2D.Double(0.5, 0.5));
		bounds = text.getBounds(null, null);
		assertEquals(10, bounds.getCenterX(), 0.5);
		assertEquals(20, bounds.getCenterY(), 0.5);
		assertEquals(Color.red, r.drawn(10, 20));
		assertEquals(Color.white, r.at(10, 0));

		// Turned a quarter about the location, it lies on its side.
		text.setAngleDegrees(90);
		bounds = text.getBounds(null, null);
		assertTrue(bounds.getWidth() > 20 && bounds.getHeight() < 20);
		assertEquals(20, bounds.getCenterY(), 0.5);
		assertEquals(Color.white, r.drawn(10, 5));
		assertEquals(Color.red, r.at(0, 20));

		// Clearing the alignment keeps the text where it is.
		Point2D origin = text.getOrigin();
		text.setAlignment(null);
		assertNull(text.getAlignment());
		assertEquals(origin, text.getOrigin());
		assertEquals(bounds, text.getBounds(null, null));

		text.setText("");
		assertEquals(new Rectangle2D.Double(10, 20, 0, 0), text.getBounds(null, null));
		assertEquals(Color.white, r.drawn(0, 20));
	}
}
