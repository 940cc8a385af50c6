/*
 * A PathIterator with no segments: it is always done, next does nothing, and asking for a segment
 * throws NoSuchElementException. CompoundPathIterator shares one instance of it as its end marker.
 */
package com.obradex.fig.extra.shape;

import java.awt.geom.PathIterator;
import java.util.NoSuchElementException;

class EmptyPathIterator implements PathIterator
    {
    EmptyPathIterator()
        {
        }

    public int getWindingRule()
        {
        return WIND_EVEN_ODD;
        }

    public boolean isDone()
        {
        return true;
        }

    public void next()
        {
        }

    public int currentSegment(float[] coords)
        {
        throw new NoSuchElementException();
        }

    public int currentSegment(double[] coords)
        {
        throw new NoSuchElementException();
        }

    }
