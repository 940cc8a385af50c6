/*
 * Base class that wraps another shape and forwards every Shape method to it unchanged. Subclasses
 * can carry extra data or override selected queries while the wrapped shape supplies the geometry.
 */
package com.obradex.fig.extra.shape;

import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

public abstract class ShapeAdaptor implements Shape
    {
    /**
     * The shape is set once here and never replaced. It is not checked for null, so a null shape
     * fails only at the first forwarded call.
     */
    protected ShapeAdaptor(Shape shape)
        {
        mShape = shape;
        }

    public Rectangle getBounds()
        {
        return mShape.getBounds();
        }

    public Rectangle2D getBounds2D()
        {
        return mShape.getBounds2D();
        }

    public boolean contains(double x, double y)
        {
        return mShape.contains(x, y);
        }

    public boolean contains(Point2D point)
        {
        return mShape.contains(point);
        }

    public boolean intersects(double x, double y, double w, double h)
        {
        return mShape.intersects(x, y, w, h);
        }

    public boolean intersects(Rectangle2D rect)
        {
        return mShape.intersects(rect);
        }

    public boolean contains(double x, double y, double w, double h)
        {
        return mShape.contains(x, y, w, h);
        }

    public boolean contains(Rectangle2D rect)
        {
        return mShape.contains(rect);
        }

    public PathIterator getPathIterator(AffineTransform transform)
        {
        return mShape.getPathIterator(transform);
        }

    public PathIterator getPathIterator(AffineTransform transform, double flatness)
        {
        return mShape.getPathIterator(transform, flatness);
        }

    /**
     * Protected so that subclasses can reach the wrapped geometry directly.
     */
    protected final Shape mShape;
    }
