package com.obradex.fig.interactive;

import com.obradex.fig.core.FigureTransform;
import com.obradex.fig.core.FigureViewDelegate;
import com.obradex.fig.extra.util.ListenerRegistry;
import com.obradex.fig.interactive.event.FigMouseEvent;
import com.obradex.fig.interactive.interactor.AwtTransformInteractor;

import java.awt.geom.Point2D;
import java.util.Iterator;
import java.util.function.BiConsumer;

/**
 * A {@link FigureViewDelegate} whose subclasses turn GUI mouse events into {@link FigMouseEvent}s,
 * which it hands to each added interactor.
 */
public class InteractiveFigureViewDelegate extends FigureViewDelegate implements InteractiveFigureViewManager {
	public InteractiveFigureViewDelegate(InteractiveFigureView iWidget, FigureTransform iTransform) {
		super(iWidget, iTransform);
	}

	private final ListenerRegistry<AwtTransformInteractor> mInteractors = new ListenerRegistry<AwtTransformInteractor>();

	public void addTransformInteractor(AwtTransformInteractor iInteractor) {
		mInteractors.registerListener(iInteractor);
	}

	/**
	 * @param iX, iY - the view pixel of the event, also given as a logical point through the transform.
	 */
	protected FigMouseEvent.ConstructorForm createFigMouseEventForm(Object iGuiEvent, int iX, int iY) {
		FigMouseEvent.ConstructorForm form = new FigMouseEvent.ConstructorForm();
		form.mGuiEvent = iGuiEvent;
		form.mFigureViewManager = this;
		form.mLogicalPoint = new Point2D.Double(iX, iY);
		mTransform.transformToLogical(form.mLogicalPoint);
		return form;
	}

	/** Hands the event to each added interactor. */
	private void handOn(BiConsumer<AwtTransformInteractor, FigMouseEvent> iHandler, FigMouseEvent iEvent) {
		Iterator<AwtTransformInteractor> interactors = mInteractors.iterateListeners();
		while (interactors.hasNext()) {
			iHandler.accept(interactors.next(), iEvent);
		}
	}

	public void mousePressed(FigMouseEvent iEvent) {
		handOn(AwtTransformInteractor::mousePressed, iEvent);
	}

	public void mouseReleased(FigMouseEvent iEvent) {
		handOn(AwtTransformInteractor::mouseReleased, iEvent);
	}

	public void mouseMoved(FigMouseEvent iEvent) {
		handOn(AwtTransformInteractor::mouseMoved, iEvent);
	}

	public void mouseWheelMoved(FigMouseEvent iEvent) {
		handOn(AwtTransformInteractor::mouseWheelMoved, iEvent);
	}
}
