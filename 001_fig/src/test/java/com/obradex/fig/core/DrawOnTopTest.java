/*
 * Checks that a doodle queued through drawOnTop while the tree draws is painted after the whole
 * tree, above siblings of higher z order.
 */
package com.obradex.fig.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obradex.fig.core.doodle.ShapeDoodle;

import java.awt.Color;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

class DrawOnTopTest {
	@Test
	void aDoodleQueuedWhileDrawingIsDrawnAfterTheTree() {
		Rendered r = new Rendered();
		ShapeDoodle top = FigureTest.square(0, 0, 20, Color.red, 0);
		// With z order -1 this draws first, and it queues the red square with the transform in
		// effect at that moment, so the scale of 2 set below carries over.
		ShapeDoodle queuing = new ShapeDoodle(new Rectangle2D.Double(-30, -30, 10, 10), -1) {
			@Override
			public boolean draw(FigGraphics iGraphics) {
				FigGraphics decorated = new FigGraphicsDecorator(iGraphics) {};
				decorated.drawOnTop(top, decorated.getGraphics().getTransform());
				return super.draw(decorated);
			}
		};
		queuing.setFillPaint(Color.green);
		r.mFigure.add(queuing);
		r.mFigure.add(FigureTest.square(10, 10, 20, Color.blue, 1));
		r.transform().setScale(2);

		assertEquals(Color.green, r.drawn(-25, -25));
		// Red shows over blue at (15,15) although blue has z order 1; at (24,24) only blue lies,
		// since red ends at 20.
		assertEquals(Color.red, r.at(15, 15));
		assertEquals(Color.blue, r.at(24, 24));
	}
}
