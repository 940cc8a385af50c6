/*
 * Joins the path iterators of several shapes into one PathIterator, so the segments of every shape
 * come out in order as one path. The constructor opens the first shape's iterator. After each call
 * that could leave the current iterator finished, prep moves on to the next shape. A single shared
 * empty iterator stands for the end of the sequence. The winding rule is given by the caller and
 * is not read from each shape.
 */
package com.obradex.fig.extra.shape;

import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.util.Iterator;

/**
 * Iterates over the paths of a sequence of shapes, one after another.
 */

final class CompoundPathIterator implements PathIterator
    {
    CompoundPathIterator(Iterator<Shape> paths, int windingRule, AffineTransform transform, double flatness)
        {
        mPaths = paths;
        mWindingRule = windingRule;
        mTransform = transform;
        mFlatness = flatness;
        // Records which getPathIterator overload nextPathIterator must call, so a flatness of zero
        // is never taken to mean that none was given.
        mFlatnessSpecified = true;
        nextPathIterator();
        }

    CompoundPathIterator(Iterator<Shape> paths, int windingRule, AffineTransform transform)
        {
        mPaths = paths;
        mWindingRule = windingRule;
        mTransform = transform;
        mFlatness = 0d;
        mFlatnessSpecified = false;
        nextPathIterator();
        }

    private void nextPathIterator()
        {
        if (mPaths.hasNext())
            {
            Shape shape = mPaths.next();

            if (mFlatnessSpecified)
                {
                mCurrent = shape.getPathIterator(mTransform, mFlatness);
                }
            else
                {
                mCurrent = shape.getPathIterator(mTransform);
                }
            }
        else
            {
            mCurrent = gDone;
            }
        }

    private void prep()
        {
        // Shapes with empty paths are skipped in a loop. The comparison with gDone ends the loop
        // once the shapes run out, because gDone is always done.
        while (mCurrent.isDone() && mCurrent != gDone)
            {
            nextPathIterator();
            }
        }

    public int getWindingRule()
        {
        return mWindingRule;
        }

    public boolean isDone()
        {
        prep();
        return mCurrent.isDone();
        }

    public void next()
        {
        // Advances inside the current shape, then skips ahead to the next shape that has segments,
        // so isDone reports true only after the last shape's last segment.
        mCurrent.next();
        prep();
        }

    public int currentSegment(float[] coords)
        {
        prep();
        return mCurrent.currentSegment(coords);
        }

    public int currentSegment(double[] coords)
        {
        prep();
        return mCurrent.currentSegment(coords);
        }

    private PathIterator mCurrent;

    private final double mFlatness;
    private final boolean mFlatnessSpecified;
    private final int mWindingRule;
    private final AffineTransform mTransform;
    private final Iterator<Shape> mPaths;

    private static final EmptyPathIterator gDone = new EmptyPathIterator();
    }
