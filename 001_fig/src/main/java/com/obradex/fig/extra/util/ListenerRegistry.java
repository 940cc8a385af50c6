/*
 * Keeps a synchronized list of non-null listeners without duplicates, in registration order, and
 * hands out iterators over copies of it.
 */
package com.obradex.fig.extra.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListenerRegistry<Listener> 
{
	private final List<Listener> mListeners = new ArrayList<Listener>();
	
	
	public synchronized void registerListener(
		Listener listener)
	{
		if (listener == null) {
			throw new IllegalArgumentException("listener=null");
		}
		
		// Duplicates are judged by equals(), so a second equal listener is ignored.
		if (mListeners.contains(listener)) {
			return;
		}
		
		mListeners.add(listener);
	}
	
	public synchronized void unregisterListener(
		Listener listener)
	{
		mListeners.remove(listener);
	}
	
	public synchronized Iterator<Listener> iterateListeners() {
		// Iterating a snapshot lets callers register or unregister during iteration without a
		// ConcurrentModificationException.
		return new ArrayList<Listener>(mListeners).iterator();
	}
}
