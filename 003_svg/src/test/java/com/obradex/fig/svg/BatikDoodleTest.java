/*
 * Tests for the drawings read from SVG and WMF files: each is rendered by draw() into a white
 * 100x100 image and checked by pixel colour and bounds, and a missing or malformed input must end
 * in an IOException with its stream closed.
 */
package com.obradex.fig.svg;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obradex.fig.core.FigBufferedImage;
import com.obradex.fig.core.Figure;
import com.obradex.fig.core.doodle.Doodle;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BatikDoodleTest {
	@TempDir
	Path mFolder;

	/** Draws the doodle into a 100x100 image on white, logical (0,0) at pixel (0,0). */
	private static BufferedImage draw(Doodle iDoodle) {
		BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		FigBufferedImage view = new FigBufferedImage(image);
		view.setBackground(Color.white);
		Figure figure = new Figure();
		figure.add(iDoodle);
		view.getFigureViewManager().setFigure(figure);
		// Focusing on (50,50) in a 100x100 image puts logical (0,0) at pixel (0,0), so pixels can
		// be read as logical coordinates at scale 1.
		view.getFigureViewManager().getTransform().setFocus(new Point2D.Double(50, 50));
		view.draw();
		return image;
	}

	private static Color at(BufferedImage iImage, int iX, int iY) {
		return new Color(iImage.getRGB(iX, iY));
	}

	@Test
	void svgDoodleDrawsItsShapes() throws IOException {
		// The expected colours and the bounds (10,10) to (85,85) depend on the shapes.svg resource
		// next to this class.
		SvgDoodle svg = new SvgDoodle(getClass().getResource("shapes.svg"));
		BufferedImage image = draw(svg);
		assertEquals(Color.red, at(image, 25, 20));
		assertEquals(Color.blue, at(image, 70, 70));
		assertEquals(Color.white, at(image, 50, 50));
		assertEquals(new Rectangle2D.Double(10, 10, 75, 75), svg.getBounds(null, null));
		// Both calls pass null for their first argument and are checked in the same coordinates
		// the pixels are read in.
		assertTrue(svg.contains(null, new Point2D.Double(70, 60)));
		assertFalse(svg.contains(null, new Point2D.Double(50, 50)));
	}

	@Test
	void wmfDoodleDrawsItsRecords() throws IOException {
		// The capacity adds up the placeable header (22 bytes), the standard header (18), the
		// brush, select and rectangle records (14, 8 and 14) and the end record (6), 82 bytes in
		// all.
		ByteBuffer wmf = ByteBuffer.allocate(22 + 18 + 14 + 8 + 14 + 6).order(ByteOrder.LITTLE_ENDIAN);
		// Placeable header: bounds (0,0)-(100,100) at 20 units an inch.
		wmf.putInt(0x9AC6CDD7).putShort((short)0).putShort((short)0).putShort((short)0)
				.putShort((short)100).putShort((short)100).putShort((short)20).putInt(0).putShort((short)0);
		// The size field counts 16-bit words after the placeable header: 82 bytes is 41 words,
		// less the placeable header's 11, giving 30; one object is declared and the largest record
		// is 7 words, the brush record.
		wmf.putShort((short)1).putShort((short)9).putShort((short)0x300).putInt(wmf.capacity() / 2 - 11)
				.putShort((short)1).putInt(7).putShort((short)0);
		// A solid green brush, selected, then a rectangle from (20,30) to (60,50), then the end.
		wmf.putInt(7).putShort((short)0x02FC).putShort((short)0).putInt(0x0000FF00).putShort((short)0);
		wmf.putInt(4).putShort((short)0x012D).putShort((short)0);
		// Rectangle parameters are stored bottom, right, top, left, so 50, 60, 30, 20 is the box
		// from (20,30) to (60,50), 40 wide and 20 tall.
		wmf.putInt(7).putShort((short)0x041B).putShort((short)50).putShort((short)60).putShort((short)30).putShort((short)20);
		// A record of 3 words with function 0 ends the file.
		wmf.putInt(3).putShort((short)0);
		Path file = Files.write(mFolder.resolve("box.wmf"), wmf.array());

		WmfDoodle doodle = new WmfDoodle(file.toUri().toURL());
		BufferedImage image = draw(doodle);
		// Batik scales the drawing by the screen resolution; the box keeps its shape.
		Rectangle2D bounds = doodle.getBounds(null, null);
		// Only the ratio is checked, so the test holds whatever scale Batik applies: a 40 by 20
		// box stays twice as wide as tall.
		assertEquals(bounds.getWidth(), 2 * bounds.getHeight(), 0.01);
		assertEquals(Color.green, at(image, (int)bounds.getCenterX(), (int)bounds.getCenterY()));
		// Two pixels past the right edge must already be background.
		assertEquals(Color.white, at(image, (int)bounds.getMaxX() + 2, (int)bounds.getCenterY()));
	}

	@Test
	void unreadableFilesGiveIOExceptions() throws IOException {
		URL missing = mFolder.resolve("missing.svg").toUri().toURL();
		// Both constructors must fail on a file that does not exist.
		assertThrows(IOException.class, () -> new SvgDoodle(missing));
		assertThrows(IOException.class, () -> new WmfDoodle(missing));
		Path text = Files.writeString(mFolder.resolve("text.svg"), "not a drawing");
		assertThrows(IOException.class, () -> new SvgDoodle(text.toUri().toURL()));

		// The stream read is closed when the drawing fails to load too.
		boolean[] closed = {false};
		// A URL with its own handler wraps the file's stream so the test can see whether close()
		// is called on it.
		URL tracked = new URL(null, text.toUri().toString(), new URLStreamHandler() {
			protected URLConnection openConnection(URL iUrl) {
				return new URLConnection(iUrl) {
					public void connect() {
					}

					public InputStream getInputStream() throws IOException {
						return new FilterInputStream(Files.newInputStream(text)) {
							public void close() throws IOException {
								closed[0] = true;
								super.close();
							}
						};
					}
				};
			}
		});
		// The text is not a WMF drawing, so loading fails, and the flag shows the constructor
		// closed the stream on that path too.
		assertThrows(IOException.class, () -> new WmfDoodle(tracked));
		assertTrue(closed[0]);
	}
}
