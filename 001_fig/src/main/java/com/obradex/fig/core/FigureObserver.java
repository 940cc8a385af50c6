package com.obradex.fig.core;

import com.obradex.fig.core.doodle.Doodle;

/**
 * Hears of the doodles added to, removed from or changed in a {@link Figure}.
 */
public interface FigureObserver {
	void doodleAdded(Figure iFigure, Doodle iDoodle);
	void doodleRemoved(Figure iFigure, Doodle iDoodle);
	void doodleChanged(Figure iFigure, Doodle iDoodle);
}
