package com.obradex.fig.interactive;

import com.obradex.fig.core.FigureViewManager;
import com.obradex.fig.interactive.interactor.AwtTransformInteractor;

/**
 * A {@link FigureViewManager} that hands the view's mouse events to its interactors.
 */
public interface InteractiveFigureViewManager extends FigureViewManager {
	/**
	 * The interactor then pans and zooms the view's transform.
	 */
	void addTransformInteractor(AwtTransformInteractor iInteractor);
}
