/*
 * Tests ShapeDoodle drawing at each DetailLevel, its hit test and bounds, and two shapes it draws:
 * a CompoundShape and a turned TextOutline.
 */
package com.obradex.fig.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obradex.fig.core.doodle.ShapeDoodle;
import com.obradex.fig.extra.shape.CompoundShape;
import com.obradex.fig.extra.shape.TextOutline;

import java.awt.Color;
import java.awt.Font;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

class ShapeDoodleTest {
	@Test
	void drawsAtTheViewsDetailLevel() {
		Rendered r = new Rendered();
		// A circle of radius 20 about the origin: (0,0) is fill, (-20,0) lies on the edge, and
		// (-19,-19), about 27 from the centre, is outside.
		ShapeDoodle circle = new ShapeDoodle(new Ellipse2D.Double(-20, -20, 40, 40));
		circle.setFillPaint(Color.red);
		circle.setEdgePaint(Color.blue);
		r.mFigure.add(circle);
		FigureViewManager manager = r.mView.getFigureViewManager();

		assertEquals(Color.red, r.drawn(0, 0));
		assertEquals(Color.blue, r.at(-20, 0));
		assertEquals(Color.white, r.at(-19, -19));

		manager.setDetailLevel(DetailLevel.HOLLOW);
		assertEquals(Color.white, r.drawn(0, 0));
		assertEquals(Color.blue, r.at(-20, 0));

		manager.setDetailLevel(DetailLevel.BOXES);
		assertEquals(Color.white, r.drawn(0, 0));
		// BOXES draws the 40 by 40 box in the edge paint: (-20,-10) is on its left side and
		// (-10,-20) on its top, where the circle does not reach.
		assertEquals(Color.blue, r.at(-20, -10));
		assertEquals(Color.blue, r.at(-10, -20));

		// With no edge paint the box takes the fill.
		circle.setEdgePaint(null);
		assertEquals(Color.red, r.drawn(-20, -10));
	}

	@Test
	void hitTestAndBoundsFollowTheShape() {
		ShapeDoodle circle = new ShapeDoodle(new Ellipse2D.Double(-20, -20, 40, 40));
		assertTrue(circle.contains(null, new Point2D.Double(0, 19)));
		assertFalse(circle.contains(null, new Point2D.Double(-19, -19)));
		// A Float rectangle is filled here and compares equal to the Double one, as Rectangle2D
		// equality compares coordinates.
		assertEquals(new Rectangle2D.Double(-20, -20, 40, 40), circle.getBounds(null, new Rectangle2D.Float()));
	}

	@Test
	void compoundShapeAndTextOutlineAreShapes() {
		Rendered r = new Rendered();
		CompoundShape shapes = new CompoundShape();
		shapes.add(new Rectangle2D.Double(-40, -40, 20, 20));
		shapes.add(new Rectangle2D.Double(-30, -30, 20, 20));
		ShapeDoodle compound = new ShapeDoodle(shapes);
		compound.setFillPaint(Color.red);
		compound.setEdgePaint(null);
		r.mFigure.add(compound);
		TextOutline outline = new TextOutline(new Font(Font.SANS_SERIF, Font.BOLD, 40), "I", new Point2D.Double(10, 0), Math.PI / 2);
		ShapeDoodle text = new ShapeDoodle(outline);
		text.setFillPaint(Color.blue);
		r.mFigure.add(text);

		// Squares from (-40,-40) and (-30,-30), each 20 wide, together span 30 by 30; (-25,-25)
		// lies in both.
		assertEquals(new Rectangle2D.Double(-40, -40, 30, 30), compound.getBounds(null, null));
		assertEquals(Color.red, r.drawn(-35, -35));
		// Overlaps fill as holes, but still count as inside.
		assertEquals(Color.white, r.at(-25, -25));
		assertTrue(compound.contains(null, new Point2D.Double(-25, -25)));

		// Turned a quarter counterclockwise, the letter lies on its side above its origin.
		Rectangle2D bounds = text.getBounds(null, null);
		// Lying on its side, the letter is wider than high, and its bottom stays within half a
		// unit of y = 0.
		assertTrue(bounds.getWidth() > 20 && bounds.getHeight() < 20 && bounds.getMaxY() <= 0.5);
		assertEquals(Color.blue, r.at(bounds.getCenterX(), bounds.getCenterY()));
		// A null origin means (0,0).
		assertEquals(new Point2D.Double(0, 0), new TextOutline(new Font(Font.SANS_SERIF, Font.BOLD, 40), "I", null, 0).getOrigin());
	}
}
