package com.obradex.fig.awt;

import java.awt.Component;
import java.awt.Rectangle;

import javax.swing.SwingUtilities;

/**
 * Consolidate repaint calls to a component into one, repaint()
 * generated in response to a SwingUtilities.invokeLater() call.
 * This component adds its dirty rectangles to the rectangle in the
 * pending repaint request.
 */
public final class AsynchronousRepainter { 
	/**
	 * Instantiate a delegate to <code>component</code>
	 */
	public AsynchronousRepainter (Component component) {
		mComponent = component;
	}
	
	private final Component mComponent;
	
	/**
	 * Runs once on the event thread. While it is mPending, later requests widen its bounds instead
	 * of queueing another runnable.
	 */
	private final class RunnableRepainter implements Runnable {
		/**
		 * Instantiate a runnable that repaints
		 * the <code>component</code> within <i>bounds</i>
		 */
		RunnableRepainter(Rectangle bounds) {
			mBounds = bounds;
			// Queued as soon as it is built, so creating one is itself the repaint request.
			SwingUtilities.invokeLater(this);
		}
		/**
		 * Instantiate a runnable that repaints all of
		 * the <code>component</code>.
		 */
		RunnableRepainter() {
			this(null);
		}
		/**
		 * Instantiate a runnable that repaints 
		 * the <code>component</code> within the rectangle specified by
		 * <i>x</i>, <i>y</i>, <i>width</i>, and <i>height</i>.
		 */
		RunnableRepainter(int x, int y, int width, int height) {
			this(new Rectangle(x,y,width,height));
		}

		public void run() 
			{ synchronized (AsynchronousRepainter.this) {
				if (mBounds==null)
					mComponent.repaint();
				else
					mComponent.repaint(mBounds.x,mBounds.y,mBounds.width,mBounds.height);
				// Cleared under the lock redraw() takes, so a request after this line queues a
				// fresh runnable instead of joining one that has already painted.
				mPending = null;
				}
			}
			
		/**
		 * Redraw all of the <code>component</code>.
		 */
		void add() {
			mBounds = null;
		}	
		/**
		 * Redraw the rectangle area specified by
		 * <i>x</i>, <i>y</i>, <i>width</i>, and <i>height</i>.
		 */	
		void add(int x, int y, int width, int height) {
			// Null bounds already mean the whole component, so a smaller area adds nothing.
			// Example: (0,0,10,10) then (20,5,10,10) widens to (0,0,30,15).
			if (mBounds!=null)
				mBounds.add(new Rectangle(x,y,width,height));
		} 
		Rectangle mBounds;
	}

	/**
	 * Force all of the component to be redrawn. 
	 */
	public synchronized void redraw() { 
		if (mPending==null) 
			mPending = new RunnableRepainter();
		else
			mPending.add();
	}
	/**
	 * Force the rectangle area specified by
	 * <i>x</i>, <i>y</i>, <i>width</i>, and <i>height</i>
	 * of the component to be redrawn. 
	 */
	public synchronized void redraw(int x, int y, int width, int height) { 
		if (mPending==null) 
			mPending = new RunnableRepainter(x,y,width,height);
		else
			mPending.add(x,y,width,height);
	}
	/**
	 * The pending repaint.
	 */
	private RunnableRepainter mPending = null;

}
