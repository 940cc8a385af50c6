/*
 * Tests a Figure as a compound: z ordered drawing, the reports observers hear on add, change and
 * remove, and how nested compounds pass their children's changes up. Rendered puts logical (0,0)
 * at pixel (50,50) on white.
 */
package com.obradex.fig.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obradex.fig.core.doodle.CompoundDoodle;
import com.obradex.fig.core.doodle.Doodle;
import com.obradex.fig.core.doodle.ShapeDoodle;

import java.awt.Color;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class FigureTest {
	/**
	 * A null edge paint leaves only the fill, so a sampled pixel is exactly the fill colour.
	 */
	static ShapeDoodle square(double x, double y, double size, Color fill, float z) {
		ShapeDoodle doodle = new ShapeDoodle(new Rectangle2D.Double(x, y, size, size), z);
		doodle.setFillPaint(fill);
		doodle.setEdgePaint(null);
		return doodle;
	}

	@Test
	void composesDrawsInZOrderAndTellsObservers() {
		Rendered r = new Rendered();
		List<String> heard = new ArrayList<String>();
		r.mFigure.subscribe(new FigureObserver() {
			public void doodleAdded(Figure f, Doodle d) { heard.add("added"); }
			public void doodleRemoved(Figure f, Doodle d) { heard.add("removed"); }
			public void doodleChanged(Figure f, Doodle d) { heard.add("changed"); }
		});
		ShapeDoodle red = square(0, 0, 20, Color.red, 2);
		ShapeDoodle blue = square(10, 10, 20, Color.blue, 1);
		r.mFigure.add(red);
		r.mFigure.add(blue);
		// Each add is heard as a change before the add itself.
		assertEquals(List.of("changed", "added", "changed", "added"), heard);
		// The higher z order wins where they overlap, whatever the order added.
		assertEquals(Color.red, r.drawn(15, 15));
		// Only blue covers (25,25): red spans 0 to 20, blue 10 to 30.
		assertEquals(Color.blue, r.at(25, 25));

		// At 3, blue now outranks red's 2 where they overlap.
		blue.setZOrder(3);
		assertEquals(Color.blue, r.drawn(15, 15));

		// A change shows at the next draw.
		blue.setFillPaint(Color.green);
		assertEquals(Color.green, r.drawn(15, 15));

		heard.clear();
		r.mFigure.remove(blue);
		// The change is reported first, while the doodle still has its parent, then the removal.
		assertEquals(List.of("changed", "removed"), heard);
		assertEquals(Color.red, r.drawn(15, 15));
		assertEquals(Color.white, r.at(25, 25));
		assertEquals(new Rectangle2D.Double(0, 0, 20, 20), r.mFigure.getBounds(null, null));
	}

	@Test
	void nestedCompoundsReportTheirChildren() {
		Rendered r = new Rendered();
		List<Doodle> changed = new ArrayList<Doodle>();
		CompoundDoodle inner = new CompoundDoodle();
		// The compound is added before the observer subscribes, so the first change heard is the
		// square's, passed up from the inner compound.
		r.mFigure.add(inner);
		r.mFigure.subscribe(new FigureObserver() {
			public void doodleAdded(Figure f, Doodle d) {}
			public void doodleRemoved(Figure f, Doodle d) {}
			public void doodleChanged(Figure f, Doodle d) { changed.add(d); }
		});
		ShapeDoodle square = square(-30, -30, 10, Color.blue, 0);
		inner.add(square);
		inner.add(square(20, 20, 10, Color.red, 0));

		assertEquals(square, changed.get(0));
		assertTrue(r.mFigure.hasDescendant(square));
		assertTrue(r.mFigure.contains(null, new Point2D.Double(25, 25)));
		assertFalse(r.mFigure.contains(null, new Point2D.Double(0, 0)));
		// The union of (-30,-30)..(-20,-20) and (20,20)..(30,30) starts at (-30,-30) and is 60
		// wide and high.
		assertEquals(new Rectangle2D.Double(-30, -30, 60, 60), r.mFigure.getBounds(null, null));
		assertEquals(Color.blue, r.drawn(-25, -25));
		assertEquals(Color.red, r.at(25, 25));

		inner.remove(square);
		assertFalse(r.mFigure.hasDescendant(square));
		assertEquals(Color.white, r.drawn(-25, -25));
	}
}
