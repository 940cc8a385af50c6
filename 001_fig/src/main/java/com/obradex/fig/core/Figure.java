package com.obradex.fig.core;

import com.obradex.fig.core.doodle.CompoundDoodle;
import com.obradex.fig.core.doodle.Doodle;
import com.obradex.fig.extra.util.ListenerRegistry;

import java.util.Iterator;

/**
 * The root of a hierarchy of Doodles.  This has a Subscribe/Publish model.
 * 
 * On the other hand to get a View onto it you can use {@link FigureViewManager}.
 */
public class Figure extends CompoundDoodle {
	private final ListenerRegistry<FigureObserver> mObservers = new ListenerRegistry<FigureObserver>();
	/**
	 * @param iObserver - notified when doodles are added, removed or changed
	 */
	public void subscribe(FigureObserver iObserver) {
		mObservers.registerListener(iObserver);
	}
	/**
	 * Used to reverse the subscribe.
	 * @param iObserver
	 */
	public void unsubscribe(FigureObserver iObserver) {
		mObservers.unregisterListener(iObserver);
	}
	
	@Override
	public void add(Doodle iChild) {
		// The child is added first, so observers see it already in the tree.
		super.add(iChild);
		
		Iterator<FigureObserver> observers = mObservers.iterateListeners();
		while(observers.hasNext()) {
			FigureObserver observer = observers.next();
			// Observers run in registry order. If one throws, the rest are skipped and the child
			// stays added.
			observer.doodleAdded(this,iChild);
		}
		
	}
	@Override
	public void remove(Doodle iChild) {
		super.remove(iChild);
		
		Iterator<FigureObserver> observers = mObservers.iterateListeners();
		while(observers.hasNext()) {
			FigureObserver observer = observers.next();
			observer.doodleRemoved(this,iChild);
		}
		
	}
	@Override
	public void sendDoodleChanged(Doodle iChild) {
		// Parent handling runs before observers hear of the change.
		super.sendDoodleChanged(iChild);
		
		Iterator<FigureObserver> observers = mObservers.iterateListeners();
		while(observers.hasNext()) {
			FigureObserver observer = observers.next();
			observer.doodleChanged(this,iChild);
		}
		
	}
	
	public boolean paint(FigGraphics iFigGraphics) {
		// FigureViewDelegate paints once more when this returns false.
		return draw(iFigGraphics);
	}
}
