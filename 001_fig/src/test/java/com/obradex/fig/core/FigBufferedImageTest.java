/*
 * Tests a FigBufferedImage as a view: the background fill, redrawing only what changed, and
 * rendering hints. Rendered puts logical (0,0) at pixel (50,50) at scale 1, so pixel (5,5) is
 * logical (-45,-45).
 */
package com.obradex.fig.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.obradex.fig.core.doodle.ShapeDoodle;

import java.awt.Color;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;

import org.junit.jupiter.api.Test;

class FigBufferedImageTest {
	@Test
	void drawsBackgroundAndRepaintsOnlyTheInvalidArea() {
		Rendered r = new Rendered();
		ShapeDoodle square = FigureTest.square(20, 20, 10, Color.red, 0);
		r.mFigure.add(square);
		assertEquals(Color.white, r.drawn(-40, -40));
		assertEquals(Color.red, r.at(25, 25));

		// Pixels outside the changed doodle's area are left as they are.
		r.mImage.setRGB(5, 5, Color.black.getRGB());
		// The recolour invalidates only the square's area, pixels 70 to 80, so the black pixel at
		// (5,5) survives this draw.
		square.setFillPaint(Color.blue);
		assertEquals(Color.blue, r.drawn(25, 25));
		assertEquals(Color.black, r.at(-45, -45));

		// A full repaint invalidates the whole image, so the background covers the black pixel
		// again.
		r.mView.repaint();
		assertEquals(Color.white, r.drawn(-45, -45));
	}

	@Test
	void appliesRenderingHints() {
		Rendered r = new Rendered();
		ShapeDoodle line = new ShapeDoodle(new Line2D.Double(-40, -30, 40, 30));
		r.mFigure.add(line);
		r.mView.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		assertEquals(RenderingHints.VALUE_ANTIALIAS_ON, r.mView.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
		r.mView.draw();
		int grey = countGrey(r);
		assertNotEquals(0, grey);

		r.mView.setRenderingHint(RenderingHints.KEY_ANTIALIASING, null);
		assertNull(r.mView.getRenderingHint(RenderingHints.KEY_ANTIALIASING));
		// Without this full repaint the draw would redraw only invalid areas and keep the
		// antialiased pixels of the last draw.
		r.mView.repaint();
		r.mView.draw();
		assertEquals(0, countGrey(r));
		assertThrows(NullPointerException.class, () -> r.mView.setRenderingHint(null, null));
	}

	private static int countGrey(Rendered r) {
		int grey = 0;
		for (int x = 0; x < 100; x++) {
			for (int y = 0; y < 100; y++) {
				// Masking to the low 24 bits drops the alpha byte, so black is 0 and white
				// 0xffffff; any other value counts as an antialiased pixel.
				int rgb = r.mImage.getRGB(x, y) & 0xffffff;
				if (rgb != 0 && rgb != 0xffffff) {
					grey++;
				}
			}
		}
		return grey;
	}
}
