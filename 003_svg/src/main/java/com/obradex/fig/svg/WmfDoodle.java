/*
 * Loads a Windows Metafile from a URL, converts it to SVG text in memory with Batik's
 * WMFTranscoder, then reads that text back through SvgConcreteTranscoder to get the tree
 * BatikDoodle draws. Transcode failures are printed and rethrown as IOException.
 */
package com.obradex.fig.svg;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;

import org.apache.batik.transcoder.TranscoderException;
import org.apache.batik.transcoder.TranscoderInput;
import org.apache.batik.transcoder.TranscoderOutput;
import org.apache.batik.transcoder.wmf.tosvg.WMFTranscoder;

public class WmfDoodle extends BatikDoodle
{
	public WmfDoodle(URL url) throws IOException
	{
		// The stream is closed on every exit, including transcode failures.
		try (InputStream pStream = url.openStream())
		{
			TranscoderInput input = new TranscoderInput(pStream);
			StringWriter pWriter = new StringWriter();
			TranscoderOutput output = new TranscoderOutput(pWriter);
			WMFTranscoder transcoder = new WMFTranscoder();
			transcoder.transcode(input, output);
			String svg = pWriter.toString();
			StringReader reader = new StringReader(svg);
			
			TranscoderInput input2 = new TranscoderInput(reader);
			SvgConcreteTranscoder t2 = new SvgConcreteTranscoder();
			// A null output works here since only the built tree is kept.
			t2.transcode(input2, null);
			mpGvtTree = t2.getGvtTree();
		}
		catch (TranscoderException e)
		{
			e.printStackTrace();
			throw new IOException(e.toString());
		}
	}
}
