/*
 * An AWT BufferedImage that Java2D code draws into and that each subclass converts into an SWT
 * Image.
 */
package com.obradex.fig.swt.graphics;

import java.awt.image.BufferedImage;

import org.eclipse.swt.graphics.Image;

public abstract class ImageAdaptor extends BufferedImage {

	public ImageAdaptor(int pnWidth, int pnHeight, int pnImageType) {
		super(pnWidth, pnHeight, pnImageType);
	}

	public abstract Image toSwtImage();

}
