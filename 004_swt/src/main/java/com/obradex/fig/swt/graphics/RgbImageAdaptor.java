/*
 * Converts a 3-byte BGR AWT image into a 24-bit SWT image by wrapping its colour bytes, and offers
 * a helper that copies any AWT image into one before converting.
 */
package com.obradex.fig.swt.graphics;

import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.widgets.Display;

public final class RgbImageAdaptor extends ImageAdaptor {

	public RgbImageAdaptor(int pnWidth, int pnHeight) {
		super(pnWidth, pnHeight, BufferedImage.TYPE_3BYTE_BGR);
	}

	public Image toSwtImage() {
		int nWidth = getWidth();
		int nHeight = getHeight();

		int nDepth = 24;
		PaletteData poPaletteData =
			new PaletteData(0xff, 0xff00, 0xff0000);

		// Three bytes per pixel, so a 100-pixel row gives 300.
		int nBytesPerLine = nWidth * 3;

		byte[] pyData =
			((DataBufferByte)getRaster().getDataBuffer()).getData();

		ImageData poImageData =
			new ImageData(
				nWidth,
				nHeight,
				nDepth,
				poPaletteData,
				nBytesPerLine,
				pyData);

		return new Image(Display.getDefault(), poImageData);
	}

	/**
	 * Draws the source at the origin into a new buffer of the same size, so any transparent parts
	 * end up over the buffer's initial black pixels before conversion.
	 */
	public static Image toSwt(java.awt.Image poAwtImage) {
		RgbImageAdaptor poImageAdaptor =
			new RgbImageAdaptor(
				poAwtImage.getWidth(null),
				poAwtImage.getHeight(null));
		Graphics poGraphics = poImageAdaptor.getGraphics();
		poGraphics.drawImage(poAwtImage, 0, 0, null);
		poGraphics.dispose();
		return poImageAdaptor.toSwtImage();
	}

}
