/*
 * Swing panel that shows figures through an AwtFigureViewDelegate, which handles its mouse input
 * and its painting. Rectangle repaint requests are merged through an AsynchronousRepainter into
 * one later repaint.
 */
package com.obradex.fig.awt;

import com.obradex.fig.interactive.InteractiveFigureView;
import com.obradex.fig.interactive.InteractiveFigureViewManager;
import com.obradex.fig.interactive.interactor.AwtTransformInteractor;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.JPanel;

public class FigJPanel extends JPanel implements InteractiveFigureView {

	private static final long serialVersionUID = 1L;
	/**
	 * Not final, so the no-argument constructor reads whatever value it holds at construction
	 * time.
	 */
	private static boolean TRANSFORM_INTERACTOR_ENABLED_BY_DEFAULT = false;
	
	public FigJPanel() {
		this(TRANSFORM_INTERACTOR_ENABLED_BY_DEFAULT);
	}
	
	public FigJPanel(boolean transformInteractorEnabled) {
		// Field initialisers run before this body, so mFigureViewManager already exists here.
		if (transformInteractorEnabled)
			mFigureViewManager.addTransformInteractor(new AwtTransformInteractor());
	} 
	
	/**
	 * Passing this makes the delegate register itself as this panel's mouse listener during
	 * construction.
	 */
	private InteractiveFigureViewManager mFigureViewManager = new AwtFigureViewDelegate(this);
	/* (non-Javadoc)
	 * @see com.obradex.fig.interactive.InteractiveFigureView#getFigureViewManager()
	 */
	public final InteractiveFigureViewManager getFigureViewManager() {
		return mFigureViewManager;
	}
	
	@Override
	public void paintComponent(Graphics graphics)
		{
		// The superclass call fills the background first, so the figures are drawn over a cleared
		// area.
		super.paintComponent(graphics);
		Graphics2D g2D = (Graphics2D)graphics;
		mFigureViewManager.paint(g2D);
		}

	public Dimension getDimensions() {
		return getSize();
	}

    private final AsynchronousRepainter mRepainter = new AsynchronousRepainter(this);
    
    @Override
    public void repaint(Rectangle rectangle)
    {
        // Requests made while one is pending grow its bounds; the panel repaints once, later, on
        // the event thread.
        mRepainter.redraw(rectangle.x,rectangle.y,rectangle.width,rectangle.height);
    }
	
}
