package com.obradex.fig.core;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

/**
 * Allows a {@link Figure} to be drawn into a {@link BufferedImage}.
 */
public class FigBufferedImage implements FigureView {
	/**
	 * 
	 * @param bufferedImage - the image that {@link #draw()} paints into.  It is also used to determine size
	 */
	public FigBufferedImage(BufferedImage bufferedImage) {
		super();
		this.mBufferedImage = bufferedImage;
		// Marks the whole image invalid, so the first draw() paints every pixel.
		repaint();
	}

	private final BufferedImage mBufferedImage;
	private final FigureViewDelegate mFigureViewManager = new FigureViewDelegate(this, new FigureTransform(this));
	private final Rectangle mInvalid = new Rectangle();
	
	public FigureViewManager getFigureViewManager() {
		return mFigureViewManager;
	}

	public void repaint(Rectangle iInvalid) {
		// Grows the pending area to cover both rectangles. It only grows until draw() empties it,
		// and an empty area is replaced, so it does not reach back to the origin.
		if (mInvalid.isEmpty()) {
			mInvalid.setBounds(iInvalid);
		} else {
			Rectangle.union(mInvalid,iInvalid,mInvalid);
		}
	}
	public void repaint() {
		int cx = mBufferedImage.getWidth();
		int cy = mBufferedImage.getHeight();
		
		mInvalid.setBounds(0,0,cx,cy);
	}
	
	public void draw() {
		Graphics2D g2 = (Graphics2D)mBufferedImage.getGraphics();
		if (mRenderingHints != null) {
			// This replaces the graphics' hints with the map's contents. With no map, the defaults
			// stay.
			g2.setRenderingHints(mRenderingHints);
		}
		//The clip is all that is invalidated.
		g2.setClip(mInvalid.x,mInvalid.y,mInvalid.width,mInvalid.height);

		//Wipe the image clean with the background color.
		if (mBackground != null) {
			Paint before = g2.getPaint();
			g2.setPaint(mBackground);
			g2.fillRect(mInvalid.x,mInvalid.y,mInvalid.width,mInvalid.height);
			// Restores the old paint so the figure starts with the image's paint, not the
			// background.
			g2.setPaint(before);
		}
		
		//Draw the tree of the Figure's doodles.
		mFigureViewManager.paint(g2);
		
		//Clear the invalid area.
		mInvalid.setBounds(0,0,0,0);
		
		// Each draw() gets and releases its own graphics, so no state carries over between calls.
		g2.dispose();
	}

	/**
	 * @see com.obradex.fig.core.FigureView#getDimensions()
	 */
	public Dimension getDimensions() {
		int cx = mBufferedImage.getWidth();
		int cy = mBufferedImage.getHeight();
		return new Dimension(cx,cy);
	}

	/**
	 * Note that this is only used if it is not null.
	 */
	private Paint mBackground;
    /**
     * @return the background, or null if none is set.
     */
    public Paint getBackground() {
        return mBackground;
    }
    /**
     * @param background - can be null.
     */
    public void setBackground(Paint background) {
        this.mBackground = background;
    }

    /**
	 * Rendering hints applied when drawing, or null if there are none.
	 */
	private Map<RenderingHints.Key,Object> mRenderingHints;
    /**
     * @param key
     * @return the value associated with key, or null if not associated.
     */
    public Object getRenderingHint(RenderingHints.Key key) {
    	if (mRenderingHints == null) {
    		return null;
    	} else {
    		return mRenderingHints.get(key);
    	}
    }
    /**
     * spec RenderingHints.put
     * @param key.  can not be null.
     * @param value.  can be null.  Using this argument is the preferred way to remove a hint.
     */
    public void setRenderingHint(RenderingHints.Key key, Object value) {
    	// This is checked before the null-value branch, so removing with a null key also throws.
    	if (key == null) { throw new NullPointerException("key"); }

    	if (value != null) {
    		if (mRenderingHints == null) {
    			mRenderingHints = new HashMap<RenderingHints.Key, Object>();
    		}
    		mRenderingHints.put(key,value);
    	} else {
    		if (mRenderingHints != null) { 
    			mRenderingHints.remove(key);
    			// The map is dropped once it is empty, so draw() skips setting hints again.
    			if (mRenderingHints.isEmpty()) {
    				mRenderingHints = null;
    			}
    		}
    	}
    }


}
