package com.obradex.fig.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obradex.fig.core.doodle.ShapeDoodle;
import com.obradex.fig.core.doodle.ViewDoodle;

import java.awt.Color;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

class ViewDoodleTest {
	@Test
	void keepsItsScaleAndRotationWhateverTheViewDoes() throws Exception {
		Rendered r = new Rendered();
		ShapeDoodle bar = new ShapeDoodle(new Rectangle2D.Double(0, 0, 20, 4));
		bar.setFillPaint(Color.red);
		ViewDoodle<ShapeDoodle> fixed = new ViewDoodle<ShapeDoodle>(bar);
		r.mFigure.add(fixed);
		r.transform().setScale(2);

		// Pixel (50,50) shows the origin; the bar ends at pixel 90, or at 70 drawn 1:1.
		assertEquals(Color.red, pixel(r, 80, 52));
		fixed.setScaleFixed(true);
		assertEquals(Color.white, pixel(r, 80, 52));
		assertEquals(Color.red, pixel(r, 65, 52));

		r.transform().setRotationStep(90);
		assertEquals(Color.white, pixel(r, 65, 52));
		assertEquals(Color.red, pixel(r, 48, 65));
		fixed.setRotationFixed(true);
		assertEquals(Color.red, pixel(r, 65, 52));
		assertEquals(Color.white, pixel(r, 48, 65));
		// A hit lands where the bar is drawn, not where it would be unadjusted.
		assertTrue(hits(r, fixed, 65, 51));
		assertFalse(hits(r, fixed, 48, 80));

		// A change of the bar repaints where it is drawn, not where it would be unadjusted.
		bar.setFillPaint(Color.green);
		assertEquals(Color.green, pixel(r, 65, 52));
	}

	@Test
	void adjustTransformPivotsAroundTheOrigin() {
		ShapeDoodle bar = new ShapeDoodle(new Rectangle2D.Double(0, 0, 20, 4));
		var fixed = new ViewDoodle<ShapeDoodle>(bar) {
			AffineTransform adjusted(AffineTransform iTransform) {
				adjustTransform(iTransform);
				return iTransform;
			}
		};
		fixed.setOrigin(new Point2D.Double(10, 0));
		fixed.setScaleFixed(true);
		fixed.setRotationFixed(true);
		AffineTransform view = AffineTransform.getScaleInstance(2, 2);
		view.rotate(Math.PI / 2);
		// The origin stays where the view puts it; the point 2 units on lies 2 pixels on, along x.
		AffineTransform adjusted = fixed.adjusted(new AffineTransform(view));
		assertEquals(view.transform(new Point2D.Double(10, 0), null), adjusted.transform(new Point2D.Double(10, 0), null));
		Point2D end = adjusted.transform(new Point2D.Double(12, 0), null);
		assertEquals(2, end.getX(), 1e-9);
		assertEquals(20, end.getY(), 1e-9);
	}

	private static boolean hits(Rendered r, ViewDoodle<?> doodle, int x, int y) throws Exception {
		AffineTransform tx = r.transform().getTransform();
		return doodle.contains(tx, tx.inverseTransform(new Point2D.Double(x + 0.5, y + 0.5), null));
	}

	private static Color pixel(Rendered r, int x, int y) {
		r.mView.draw();
		return new Color(r.mImage.getRGB(x, y));
	}
}
