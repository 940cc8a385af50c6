/*
 * Builds one Figure on the calling thread from an orange ellipse, a bold centred text and a
 * drawing for each path argument, then shows it on the Swing event thread in a 640x480 panel where
 * a drag pans and the wheel zooms. Paths ending in .wmf, in any case, load as WMF and all others
 * as SVG; a file that fails to load is reported on standard error and left out.
 */
package com.obradex.fig.example;

import com.obradex.fig.awt.FigJPanel;
import com.obradex.fig.core.Figure;
import com.obradex.fig.core.doodle.ShapeDoodle;
import com.obradex.fig.core.doodle.TextDoodle;
import com.obradex.fig.svg.SvgDoodle;
import com.obradex.fig.svg.WmfDoodle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Point2D;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * Shows a figure in a window: a shape, a text, and a drawing for each .svg or .wmf file named on
 * the command line. A drag pans and the wheel zooms.
 */
public class FigExample {
	public static void main(String[] iPaths) {
		Figure figure = new Figure();
		ShapeDoodle shape = new ShapeDoodle(new Ellipse2D.Double(-80, -40, 160, 80));
		shape.setFillPaint(Color.orange);
		figure.add(shape);
		TextDoodle text = new TextDoodle();
		text.setText("fig");
		text.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 32));
		text.setAlignment(new Point2D.Double(0.5, 0.5));
		figure.add(text);

		for (String path : iPaths) {
			try {
				URL url = new File(path).toURI().toURL();
				figure.add(path.toLowerCase().endsWith(".wmf") ? new WmfDoodle(url) : new SvgDoodle(url));
			} catch (IOException e) {
				// The path comes first in the message, which FigExampleTest relies on.
				System.err.println(path + ": " + e.getMessage());
			}
		}

		// Swing components are created on the event dispatch thread; main returns as soon as this
		// task is queued.
		SwingUtilities.invokeLater(() -> {
			FigJPanel panel = new FigJPanel(true);
			panel.setPreferredSize(new Dimension(640, 480));
			panel.getFigureViewManager().setFigure(figure);
			JFrame frame = new JFrame("fig");
			frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
			frame.add(panel);
			frame.pack();
			frame.setVisible(true);
		});
	}
}
