/*
 * Connects an AWT component to the interactive figure framework. The constructor registers this
 * delegate as the component's mouse, motion and wheel listener. Each AWT callback that is used
 * converts the event through createFigMouseEvent and passes it to the framework handler of the
 * same kind in the superclass. Enter, exit and click events are ignored.
 */
package com.obradex.fig.awt;

import com.obradex.fig.interactive.InteractiveFigureView;
import com.obradex.fig.interactive.InteractiveFigureViewDelegate;
import com.obradex.fig.interactive.event.FigMouseEvent;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

public class AwtFigureViewDelegate extends InteractiveFigureViewDelegate 
	implements MouseListener, MouseMotionListener, MouseWheelListener 
{
	public AwtFigureViewDelegate(Component component) {
        // The component is cast to InteractiveFigureView, so it must implement that interface or
        // construction fails with a ClassCastException; the transform is built from the same
        // component.
        super((InteractiveFigureView)component,new AwtFigureTransform(component));
        component.addMouseListener(this);
        component.addMouseMotionListener(this);
        component.addMouseWheelListener(this);
	}
	
	
    FigMouseEvent createFigMouseEvent(MouseEvent event)
    {
        // The form takes the event's own component-relative x and y; the result wraps the original
        // event so the button and wheel rotation can be read from it later.
        FigMouseEvent.ConstructorForm form = createFigMouseEventForm(event,event.getX(), event.getY());
        return new AwtFigMouseEvent(form);
    }
    
	/**
	 * Enter, exit and click do nothing; presses and releases already deliver the button activity.
	 */
	public void mouseEntered(MouseEvent e)
    {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
     */
    public void mouseExited(MouseEvent e)
    {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
     */
    public void mouseClicked(MouseEvent e)
    {
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
     */
    public void mousePressed(MouseEvent e)
    {
      mousePressed(createFigMouseEvent(e));
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
     */
    public void mouseReleased(MouseEvent e)
    {
        mouseReleased(createFigMouseEvent(e));
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
     */
    public void mouseDragged(MouseEvent e)
    {
        // Drags go to the same mouseMoved handler as plain moves, so the framework sees no
        // separate drag event.
        mouseMoved(createFigMouseEvent(e));
    }

    /* (non-Javadoc)
     * @see java.awt.event.MouseMotionListener#mouseMoved(java.awt.event.MouseEvent)
     */
    public void mouseMoved(MouseEvent e)
    {
        mouseMoved(createFigMouseEvent(e));
    }
    
    public void mouseWheelMoved(MouseWheelEvent e)
    {
        // Wheel events go through the same wrapper; AwtFigMouseEvent.getWheelRotation recognises
        // the wheel event and reports its rotation.
        mouseWheelMoved(createFigMouseEvent(e));
    }
}
