package com.obradex.fig.svg;

import com.obradex.fig.core.FigGraphics;
import com.obradex.fig.core.doodle.FlatDoodle;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.apache.batik.gvt.GraphicsNode;

/**
* BatikDoodle is an abstract Batik adapter which represents a graphic which
* can be rendered by the contained Batik GraphicsNode.
*/
public abstract class BatikDoodle extends FlatDoodle
{
	/**
	 * Set by the subclass constructors; every method dereferences it, so it must be non-null
	 * before use.
	 */
	protected GraphicsNode mpGvtTree;
	
	protected BatikDoodle()
	{
	}
	
	public boolean contains(AffineTransform tx, Point2D pt)
	{
		// The transform tx is ignored; the point is tested in the node's own coordinates.
		return mpGvtTree.contains(pt);
	}
	
	public boolean draw(FigGraphics g)
	{
		Graphics2D g2 = g.getGraphics();
		mpGvtTree.paint(g2);
		return true;
	}
	
	public Rectangle2D getBounds(AffineTransform tx, Rectangle2D pReturn)
	{
		// Bounds come from the node's outline, and tx is ignored here too.
		Rectangle2D bounds = mpGvtTree.getOutline().getBounds2D();
		if (pReturn == null) return bounds;
		pReturn.setRect(bounds);
		return pReturn;
	}
}
