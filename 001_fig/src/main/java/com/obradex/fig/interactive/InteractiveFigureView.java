package com.obradex.fig.interactive;

import com.obradex.fig.core.FigureView;

/**
 * A {@link FigureView} whose manager takes interactors.
 */
public interface InteractiveFigureView extends FigureView {
	InteractiveFigureViewManager getFigureViewManager();
}
