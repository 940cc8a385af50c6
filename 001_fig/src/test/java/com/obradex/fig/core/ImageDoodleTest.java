/*
 * Tests ImageDoodle: stretching an image over its frame, clipping by a mask for drawing, hit
 * testing and bounds, and the ImageObserver updates that redraw the doodle's area.
 */
package com.obradex.fig.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obradex.fig.core.doodle.ImageDoodle;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Area;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.ImageObserver;

import org.junit.jupiter.api.Test;

class ImageDoodleTest {
	@Test
	void drawsTheImageInItsFrameThroughItsMask() {
		Rendered r = new Rendered();
		// A 2 by 1 image, red then blue, over an 80 by 40 frame: each image pixel covers 40 by 40
		// logical units, so the left half is red and the right blue.
		BufferedImage picture = new BufferedImage(2, 1, BufferedImage.TYPE_INT_RGB);
		picture.setRGB(0, 0, Color.red.getRGB());
		picture.setRGB(1, 0, Color.blue.getRGB());
		ImageDoodle doodle = new ImageDoodle(new Rectangle2D.Double(-40, -20, 80, 40), picture);
		r.mFigure.add(doodle);

		// The image is stretched over its frame.
		assertEquals(Color.red, r.drawn(-39, -19));
		assertEquals(Color.blue, r.at(39, 19));
		assertEquals(Color.white, r.at(0, 25));

		// The ellipse mask cuts off the frame's corner at (-39,-19) but keeps (-30,0).
		doodle.setMask(new Area(new Ellipse2D.Double(-40, -20, 80, 40)));
		assertEquals(Color.white, r.drawn(-39, -19));
		assertEquals(Color.red, r.at(-30, 0));
		assertFalse(doodle.contains(null, new Point2D.Double(-39, -19)));
		assertTrue(doodle.contains(null, new Point2D.Double(30, 0)));

		doodle.setMask(new Area(new Rectangle2D.Double(0, 0, 100, 100)));
		// Bounds are the mask cut to the frame: (0,0) to (40,20).
		assertEquals(new Rectangle2D.Double(0, 0, 40, 20), doodle.getBounds(null, null));
		doodle.setFrame(new Rectangle2D.Double(10, 10, 10, 10));
		assertEquals(new Rectangle2D.Double(10, 10, 10, 10), doodle.getBounds(null, null));
		assertEquals(Color.white, r.drawn(-30, 0));
		// The image now spans the new frame, its blue half ending at (20,20), and the old area is
		// cleared.
		assertEquals(Color.blue, r.at(19, 19));
	}

	@Test
	void imageUpdatesRedrawUntilTheImageIsDone() {
		Rendered r = new Rendered();
		BufferedImage picture = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB);
		ImageDoodle doodle = new ImageDoodle(new Rectangle2D.Double(0, 0, 10, 10), picture);
		r.mFigure.add(doodle);
		// A first draw, so the checks below see only what the updates invalidate.
		r.mView.draw();

		// A part of the image arrives: its area is redrawn at the next draw.
		Graphics2D g = picture.createGraphics();
		g.setColor(Color.green);
		g.fillRect(0, 0, 1, 1);
		g.dispose();
		// True while more of the image is wanted; ALLBITS and ERROR end the updates with false.
		assertTrue(doodle.imageUpdate(picture, ImageObserver.SOMEBITS, 0, 0, 1, 1));
		assertEquals(Color.green, r.drawn(5, 5));
		// The last part arrives with the image done: it is redrawn too.
		picture.setRGB(0, 0, Color.blue.getRGB());
		assertFalse(doodle.imageUpdate(picture, ImageObserver.ALLBITS, 0, 0, 1, 1));
		assertEquals(Color.blue, r.drawn(5, 5));
		assertFalse(doodle.imageUpdate(picture, ImageObserver.ERROR, 0, 0, 1, 1));
	}
}
