/*
 * Turns an AWT image with alpha into an SWT image: the colour bytes are wrapped as 32-bit SWT
 * image data, then each pixel's alpha is copied into the SWT alpha channel.
 */
package com.obradex.fig.swt.graphics;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.PaletteData;
import org.eclipse.swt.widgets.Display;

public final class ArgbImageAdaptor extends ImageAdaptor {

	public ArgbImageAdaptor(int pnWidth, int pnHeight) {
		super(pnWidth, pnHeight, BufferedImage.TYPE_4BYTE_ABGR);
	}

	public Image toSwtImage() {
		int nWidth = getWidth();
		int nHeight = getHeight();

		int nDepth = 32;
		PaletteData poPaletteData =
			new PaletteData(0xff, 0xff00, 0xff0000);

		// Four bytes per pixel, so a 100-pixel row gives 400.
		int nBytesPerLine = nWidth * nDepth / 8;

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

		byte[] pyAlphaData =
			((DataBufferByte)getAlphaRaster().getDataBuffer()).getData();

		for (int x = 0; x < nWidth; x++) {
			for (int y = 0; y < nHeight; y++) {
				// In ABGR order alpha is the first of each pixel's four bytes, so pixel (x, y)
				// reads byte (y*width + x)*4; masking with 0xff maps the signed byte to 0 to 255.
				int nAlpha = 0x00ff & pyAlphaData[(y * nWidth + x) * 4];
				poImageData.setAlpha(x, y, nAlpha);
			}
		}

		return new Image(Display.getDefault(), poImageData);
	}

}
