/*
 * Tests FigureTransform: scale steps and their limits, rotation normalising, mapping view pixels
 * to logical points, drag panning, fitting an area and suspended repainting. Each test gets a
 * fresh Rendered, whose 100 by 100 view is centred on logical (0,0).
 */
package com.obradex.fig.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.Point;
import java.awt.geom.Area;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.junit.jupiter.api.Test;

class FigureTransformTest {
	private final Rendered mRendered = new Rendered();
	private final FigureTransform mTransform = mRendered.transform();

	@Test
	void scaleStepsAndLimits() {
		// Ten steps double the scale: step 10 gives 2 and pixel size 0.5; -15 leaves step -5, and
		// +5 more returns to step 0 and scale 1.
		mTransform.setScaleStep(10);
		assertEquals(2, mTransform.getScale(), 1e-6);
		assertEquals(0.5, mTransform.getPixelSize(), 1e-6);
		mTransform.interactiveScale(-15);
		assertEquals(-5, mTransform.getScaleStep());
		mTransform.scaleGestured(5);
		assertEquals(1, mTransform.getScale(), 1e-6);

		mTransform.setScaleStep(100);
		// A step past the limits is clamped, but setScale below the minimum and a step past the
		// maximum throw instead.
		assertEquals(FigureTransform.MAX_SCALE, mTransform.getScale(), 1e-9);
		assertThrows(IllegalArgumentException.class, () -> mTransform.interactiveScale(1));
		assertThrows(IllegalArgumentException.class, () -> mTransform.setScale(FigureTransform.MIN_SCALE / 2));
		mTransform.setScaleStep(-100);
		assertEquals(FigureTransform.MIN_SCALE, mTransform.getScale(), 1e-12);
	}

	@Test
	void rotationIsNormalisedAndMustBeReal() {
		mTransform.setRotation(3 * Math.PI / 2);
		// 3π/2 is -π/2 within one turn, read back as step -90, so one step is a degree; π and -7π
		// both come out as -π.
		assertEquals(-Math.PI / 2, mTransform.getRotation(), 1e-12);
		assertEquals(-90, mTransform.getRotationStep());
		mTransform.setRotation(Math.PI);
		assertEquals(-Math.PI, mTransform.getRotation(), 1e-12);
		mTransform.setRotation(-7 * Math.PI);
		assertEquals(-Math.PI, mTransform.getRotation(), 1e-12);
		mTransform.setRotationStep(30);
		mTransform.rotateGestured(2);
		mTransform.interactiveRotate(-1);
		assertEquals(45, mTransform.getRotationStep());
		assertThrows(IllegalArgumentException.class, () -> mTransform.setRotation(Double.NaN));
		assertThrows(IllegalArgumentException.class, () -> mTransform.setRotation(Double.POSITIVE_INFINITY));
	}

	@Test
	void mapsViewPointsToLogicalOnes() {
		mTransform.setFocus(new Point2D.Double(10, 10));
		mTransform.setScale(2);
		mTransform.setRotationStep(90);
		Point2D p = new Point2D.Double(50, 70);
		mTransform.transformToLogical(p);
		// Pixel (50,70) lies 20 below the centre, 10 logical units at scale 2; turned back a
		// quarter that is (10,0), and adding the focus (10,10) gives (20,10).
		assertEquals(20, p.getX(), 1e-9);
		assertEquals(10, p.getY(), 1e-9);
	}

	@Test
	void translatesByTheDragInLogicalUnits() {
		mTransform.setScale(2);
		mTransform.translateGestured(new Point(50, 50), new Point(60, 40));
		// A drag of (+10,-10) pixels at scale 2 moves the focus the opposite way, by (-5,+5)
		// logical units.
		assertEquals(new Point2D.Double(-5, 5), mTransform.getFocus());
		mTransform.interactiveTranslate(new Point(0, 0), new Point(-10, 10));
		assertEquals(new Point2D.Double(0, 0), mTransform.getFocus());
	}

	@Test
	void viewAreaFitsTheBoundsInTheView() {
		mTransform.viewArea(new Area(new Rectangle2D.Double(0, 0, 200, 100)));
		assertEquals(new Point2D.Double(100, 50), mTransform.getFocus());
		// A 200 wide area fits the 100 pixel view at scale 0.5, centred on (100,50); a tiny area
		// stops at MAX_SCALE.
		assertEquals(0.5, mTransform.getScale(), 1e-12);
		mTransform.viewArea(new Area(new Rectangle2D.Double(0, 0, 0.01, 0.01)));
		assertEquals(FigureTransform.MAX_SCALE, mTransform.getScale(), 1e-12);
	}

	@Test
	void suspendedRepaintingWaitsForResume() {
		mRendered.mFigure.add(FigureTest.square(-10, -10, 20, Color.red, 0));
		assertEquals(Color.red, mRendered.drawn(0, 0));
		mTransform.suspendRepainting();
		// While suspended, the focus change is not drawn; the resume below repaints with it.
		mTransform.setFocus(new Point2D.Double(30, 30));
		// The view still shows the old picture at its center.
		assertEquals(Color.red, mRendered.drawn(30, 30));
		mTransform.resumeRepainting();
		assertEquals(Color.white, mRendered.drawn(30, 30));
		assertEquals(Color.red, mRendered.at(0, 0));
	}
}
