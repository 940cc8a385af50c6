/*
 * Adapts an AWT mouse or mouse-wheel event to the figure framework's mouse event. Each accessor
 * reads the AWT event held in mGuiEvent, casting it to MouseEvent, so that field must hold one;
 * otherwise a ClassCastException follows.
 */
package com.obradex.fig.awt;

import com.obradex.fig.interactive.event.FigMouseEvent;

import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;

public class AwtFigMouseEvent extends FigMouseEvent {
    AwtFigMouseEvent(FigMouseEvent.ConstructorForm form)
    {
        super(form);
    }
    /* (non-Javadoc)
     * @see com.obradex.fig.interactive.event.FigMouseEvent#getPhysicalX()
     */
    public int getPhysicalX() {
        return ((MouseEvent)mGuiEvent).getX();
    }

    /* (non-Javadoc)
     * @see com.obradex.fig.interactive.event.FigMouseEvent#getPhysicalY()
     */
    public int getPhysicalY() {
        return ((MouseEvent)mGuiEvent).getY();
    }

    /* (non-Javadoc)
     * @see com.obradex.fig.interactive.event.FigMouseEvent#getButton()
     */
    public int getButton() {
        // AWT's BUTTON1 to BUTTON3 become 1 to 3; NOBUTTON and any other value give 0.
        switch (((MouseEvent)mGuiEvent).getButton())
        {
            case MouseEvent.BUTTON1: return 1;
            case MouseEvent.BUTTON2: return 2;
            case MouseEvent.BUTTON3: return 3;
            default: return 0;
        }
    }
    
    public int getWheelRotation()
    {
        // Plain press, release or move events have no wheel data, so they report a rotation of 0.
        if (!(mGuiEvent instanceof MouseWheelEvent))
            return 0;
        return ((MouseWheelEvent)mGuiEvent).getWheelRotation();
    }
}
