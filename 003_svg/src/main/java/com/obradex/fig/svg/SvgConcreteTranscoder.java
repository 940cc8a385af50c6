/*
 * Exposes the Batik graphics tree built during transcode, read after a transcode call.
 */
package com.obradex.fig.svg;

import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.transcoder.SVGAbstractTranscoder;

public class SvgConcreteTranscoder extends SVGAbstractTranscoder
{
	public SvgConcreteTranscoder()
	{
	}
		
	public GraphicsNode getGvtTree() { return root; }
}
