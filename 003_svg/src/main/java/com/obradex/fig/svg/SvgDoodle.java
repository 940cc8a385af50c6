/*
 * Loads an SVG document from a URL, runs it through SvgConcreteTranscoder to build a Batik
 * graphics tree, and stores that tree for BatikDoodle's drawing, hit-testing and bounds.
 */
package com.obradex.fig.svg;

import java.io.IOException;
import java.net.URL;

import org.apache.batik.dom.svg.SAXSVGDocumentFactory;
import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.svg.SVGDocument;

public class SvgDoodle extends BatikDoodle
{
	public SvgDoodle(URL url) throws IOException
	{
		String xmlParser = XMLResourceDescriptor.getXMLParserClassName();
		SAXSVGDocumentFactory factory = new SAXSVGDocumentFactory(xmlParser);
		SVGDocument doc = factory.createSVGDocument(url.toString());
		
		SvgConcreteTranscoder transcoder = new SvgConcreteTranscoder();
		TranscoderInput input = new TranscoderInput(doc);
		
		try
		{
			// The output is null because only the graphics tree built while transcoding is kept; a
			// transcode failure is rethrown as IOException.
			transcoder.transcode(input, null);
		}
		catch (TranscoderException e)
		{
			throw new IOException(e.toString());
		}
		
		mpGvtTree = transcoder.getGvtTree();
	}
}
