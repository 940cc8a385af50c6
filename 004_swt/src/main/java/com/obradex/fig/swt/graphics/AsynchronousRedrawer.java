package com.obradex.fig.swt.graphics;

import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Control;

/**
 * Merges redraw requests into at most one pending runnable, which the display runs through
 * asyncExec, so any thread may ask.
 */
public final class AsynchronousRedrawer {

	public AsynchronousRedrawer(Control poWidget) {
		mpWidget = poWidget;
	}

	private final Control mpWidget;

	private final class RunnableRedrawer implements Runnable {

		RunnableRedrawer(Rectangle poBounds) {
			mpBounds = poBounds;
			// Scheduling in the constructor means each pending runnable is queued exactly once.
			mpWidget.getDisplay().asyncExec(this);
		}

		RunnableRedrawer() {
			this(null);
		}

		RunnableRedrawer(int pnX, int pnY, int pnWidth, int pnHeight) {
			this(new Rectangle(pnX, pnY, pnWidth, pnHeight));
		}

		Rectangle mpBounds;

		public void run() {
			synchronized (AsynchronousRedrawer.this) {
				// Null bounds means the whole control is redrawn; a control disposed meanwhile is not.
				if (mpWidget.isDisposed()) {
					// nothing left to redraw
				} else if (mpBounds == null) {
					mpWidget.redraw();
				} else {
					mpWidget.redraw(
						mpBounds.x, mpBounds.y, mpBounds.width, mpBounds.height, true);
				}
				// Clearing this under the lock lets the next request schedule a fresh run.
				mpPending = null;
			}
		}

		void add() {
			// A full redraw request widens the pending one to the whole control.
			mpBounds = null;
		}

		void add(int pnX, int pnY, int pnWidth, int pnHeight) {
			// Already null means a full redraw is pending; otherwise bounds grow to the union,
			// e.g. (0,0,10,10) plus (20,0,5,5) gives (0,0,25,10).
			if (mpBounds != null) {
				mpBounds.add(new Rectangle(pnX, pnY, pnWidth, pnHeight));
			}
		}

	}

	private RunnableRedrawer mpPending = null;

	public synchronized void redraw() {
		if (mpPending == null) {
			mpPending = new RunnableRedrawer();
		} else {
			mpPending.add();
		}
	}

	public synchronized void redraw(
		int pnX,
		int pnY,
		int pnWidth,
		int pnHeight) {

		if (mpPending == null) {
			mpPending = new RunnableRedrawer(pnX, pnY, pnWidth, pnHeight);
		} else {
			mpPending.add(pnX, pnY, pnWidth, pnHeight);
		}
	}

}
