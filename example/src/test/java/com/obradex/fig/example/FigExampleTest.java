/*
 * Runs FigExample.main with one valid SVG and one missing WMF file while capturing standard error,
 * then inspects the frame it opens. The missing file must be reported by its path, and the
 * figure's bounds must reach the SVG rectangle's far corner at (150,120).
 */
package com.obradex.fig.example;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obradex.fig.awt.FigJPanel;
import com.obradex.fig.core.Figure;

import java.awt.Frame;
import java.awt.geom.Rectangle2D;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FigExampleTest {
	@Test
	void showsTheFigureWithTheDrawingsThatLoad(@TempDir Path iFolder) throws Exception {
		Path svg = Files.writeString(iFolder.resolve("box.svg"),
				"<svg xmlns='http://www.w3.org/2000/svg'><rect x='100' y='100' width='50' height='20'/></svg>");
		ByteArrayOutputStream errors = new ByteArrayOutputStream();
		PrintStream stderr = System.err;
		// System.err is put back in the finally block so later output is not swallowed.
		System.setErr(new PrintStream(errors, true));
		try {
			FigExample.main(new String[] { svg.toString(), iFolder.resolve("missing.wmf").toString() });
		} finally {
			System.setErr(stderr);
		}
		assertTrue(errors.toString().startsWith(iFolder.resolve("missing.wmf").toString()));

		// An empty task on the event thread returns only after the frame-building task queued by
		// main has run.
		SwingUtilities.invokeAndWait(() -> {});
		// Takes the example's frame to be the first one this JVM created.
		JFrame frame = (JFrame)Frame.getFrames()[0];
		try {
			assertTrue(frame.isShowing());
			Figure figure = ((FigJPanel)frame.getContentPane().getComponent(0)).getFigureViewManager().getFigure();
			Rectangle2D bounds = figure.getBounds(null, null);
			assertEquals(150, bounds.getMaxX());
			assertEquals(120, bounds.getMaxY());
		} finally {
			frame.dispose();
		}
	}
}
