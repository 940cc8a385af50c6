/*
 * Groups any number of shapes into one Shape. Bounds are the union of the members' bounds. The
 * contains and intersects tests return true as soon as any one member passes. Path iteration hands
 * the members, in insertion order, to CompoundPathIterator under one even-odd winding rule. The
 * list stays live, so shapes added or removed later change every later answer and every path
 * iterator created afterwards.
 */
package com.obradex.fig.extra.shape;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

/**
 * A generic shape that is composed of many other shapes.
 */

public class CompoundShape implements Shape
    {
    public CompoundShape()
        {
        // The even-odd rule applies to the combined path, so areas where two shapes overlap fill
        // as holes.
        mWindingRule = PathIterator.WIND_EVEN_ODD;
        }

    public void add(Shape shape)
        {
        mShapes.add(shape);
        }

    public void remove(Shape shape)
        {
        // Removes only the first member equal to the shape, compared with equals; does nothing if
        // no member matches.
        mShapes.remove(shape);
        }

    public Rectangle getBounds()
        {
        // Starts as null so the first member's bounds seed the union; with no members an empty
        // Rectangle at (0,0) is returned. For members with bounds (0,0,10,10) and (20,5,5,5) the
        // result is (0,0,25,10).
        Rectangle ret = null;

        for (Shape s : mShapes)
            {
            if (ret == null)
                {
                ret = s.getBounds();
                }
            else
                {
                ret.add(s.getBounds());
                }
            }

        if (ret == null)
            {
            ret = new Rectangle();
            }

        return ret;
        }

    public Rectangle2D getBounds2D()
        {
        // Same union as getBounds but in double precision; with no members an empty
        // Rectangle2D.Float is returned.
        Rectangle2D ret = null;

        for (Shape s : mShapes)
            {
            if (ret == null)
                {
                ret = s.getBounds2D();
                }
            else
                {
                ret.add(s.getBounds2D());
                }
            }

        if (ret == null)
            {
            ret = new Rectangle2D.Float();
            }

        return ret;
        }

    public boolean contains(double x, double y)
        {
        for (Shape s : mShapes)
            {
            if (s.contains(x, y))
                {
                return true;
                }
            }
        return false;
        }

    public boolean contains(Point2D point)
        {
        for (Shape s : mShapes)
            {
            if (s.contains(point))
                {
                return true;
                }
            }
        return false;
        }

    public boolean intersects(double x, double y, double w, double h)
        {
        for (Shape s : mShapes)
            {
            if (s.intersects(x, y, w, h))
                {
                return true;
                }
            }
        return false;
        }

    public boolean intersects(Rectangle2D rect)
        {
        for (Shape s : mShapes)
            {
            if (s.intersects(rect))
                {
                return true;
                }
            }
        return false;
        }

    /**
     * True only when one single member contains the whole rectangle; a rectangle covered by two
     * members together, but by neither alone, gives false.
     */
    public boolean contains(double x, double y, double w, double h)
        {
        for (Shape s : mShapes)
            {
            if (s.contains(x, y, w, h))
                {
                return true;
                }
            }
        return false;

        }

    public boolean contains(Rectangle2D rect)
        {
        for (Shape s : mShapes)
            {
            if (s.contains(rect))
                {
                return true;
                }
            }
        return false;

        }

    public PathIterator getPathIterator(AffineTransform transform)
        {
        // A fresh list iterator is taken on each call, so each path iterator walks the members
        // from the first.
        return new CompoundPathIterator(mShapes.iterator(), mWindingRule, transform);
        }

    public PathIterator getPathIterator(AffineTransform transform, double flatness)
        {
        return new CompoundPathIterator(mShapes.iterator(), mWindingRule, transform, flatness);
        }

    /** A list of all shapes to render. */
    protected final List<Shape> mShapes = new ArrayList<>();
    /**
     * Fixed at construction; every path iterator reports it, whatever rules the members themselves
     * use.
     */
    private final int mWindingRule;
    }
