package com.obradex.fig.core.doodle;

import com.obradex.fig.core.FigGraphics;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * A doodle decorator with a changeable origin and optional rotationFixed and scaleFixed characteristics.
 * <li>rotationFixed: no matter what CTM rotation is current, the doodle draws as if it were aligned with the x-axis.</li>
 * <li>scaleFixed: no matter what CTM scale is current, the doodle draws as if it were at a scale of 1:1.</li>
 * Both adjustments pivot around the origin.
 */

 public class ViewDoodle<DoodleType extends Doodle> extends DoodleDecorator<DoodleType>
    {
    /**
     * If the wrapped doodle supplies a default origin, that point is copied into mOrigin here, so
     * getOrigin returns it without falling back; otherwise the origin stays at (0,0).
     */
    public ViewDoodle(DoodleType doodle)
        {
        super(doodle);
        if (doodle instanceof DefaultOriginDoodle)
            {
            setOrigin(((DefaultOriginDoodle) doodle).getDefaultOrigin());
            }

        }

    public boolean getRotationFixed()
        {
        return mRotationFixed;
        }

    //**********************************************************************************************
    // Rotation
    //**********************************************************************************************

    public void setRotationFixed(boolean rotationFixed)
        {
        redraw();
        mRotationFixed = rotationFixed;
        redraw();
        }

    public boolean getScaleFixed()
        {
        return mScaleFixed;
        }
    public void setScaleFixed(boolean scaleFixed)
        {
        redraw();
        mScaleFixed = scaleFixed;
        redraw();
        }

    //**********************************************************************************************
    // Support
    //**********************************************************************************************

    public Point2D getOrigin()
        {
        // mOrigin is null only after setOrigin(null); then the doodle's default origin or a new
        // (0,0) point is used.
        if (mOrigin == null)
            {
            if (mDoodle instanceof DefaultOriginDoodle)
                {
                return ((DefaultOriginDoodle) mDoodle).getDefaultOrigin();
                }
            else
                {
                return new Point();
                }
            }
        return mOrigin;
        }

    public synchronized void setOrigin(Point2D origin)
        {
        // redraw runs once with the old origin and once with the new one in place.
        redraw();
        mOrigin = origin;
        redraw();
        }

    //**********************************************************************************************
    // Control
    //**********************************************************************************************

    public boolean draw(FigGraphics g)
        {
        Graphics2D g2 = g.getGraphics();
        Graphics2D previousGraphics = g2;
        // Draws into a copy so the adjustment stays out of the caller's graphics; the original is
        // put back and the copy disposed once the wrapped doodle has drawn.
        g2 = (Graphics2D) g2.create();

        g2.transform(getAdjustment(g.getRotation(), g.getScale()));

        // change the graphics to the temporary structure.
        g.setGraphics(g2);
        boolean drawSuccess = super.draw(g);

        // Reset the graphics to the original structure
        g.setGraphics(previousGraphics);
        g2.dispose();
        return drawSuccess;
        }

    public void sendDoodleChanged(Doodle doodle)
        {
        clearTransients();
        super.sendDoodleChanged(doodle);
        }

    /**
     * Empty hook that sendDoodleChanged runs before forwarding a change; override it to drop state
     * derived from the wrapped doodle.
     */
    protected void clearTransients()
        {
        }


    /**
     * Adjusts tx in place, reading rotation and unit scale from tx itself rather than from the
     * graphics context, and pivots around the origin as getAdjustment does.
     */
    protected void adjustTransform(AffineTransform tx)
        {
        Point2D origin = getOrigin();
        double originX = origin.getX();
        double originY = origin.getY();

        // translate so that the adjustments pivot around the origin.

        tx.translate(originX, originY);

        if (mRotationFixed)
            {
            tx.rotate(-AffineTransformTools.getRotation(tx));
            }

        if (mScaleFixed)
            {
            double scale = AffineTransformTools.getScaleXUnit(tx);

            // counter the unit scale in the transform.

            tx.scale(1d / scale, 1d / scale);
            }

        // undo the earlier translation.
        tx.translate(-originX, -originY);
        }

    /**
     * Builds translate(origin) · rotate(-rotation) · scale(1/scale) · translate(-origin), which
     * leaves the origin point fixed. With origin (10,0) and a current scale of 2, the point (12,0)
     * maps to (11,0), so after the scale of 2 it still lies 2 units from the origin, as at 1:1.
     * scale must be nonzero.
     */
    private AffineTransform getAdjustment(double rotation, double scale)
        {
        AffineTransform tx = new AffineTransform();

        Point2D origin = getOrigin();
        double originX = origin.getX();
        double originY = origin.getY();

        // translate so that the adjustments pivot around the origin.

        tx.translate(originX, originY);

        if (mRotationFixed)
            {
            tx.rotate(-rotation);
            }

        if (mScaleFixed)
            {
            // counter the current graphics scale.

            tx.scale(1d / scale, 1d / scale);
            }

        // undo the earlier translation.
        tx.translate(-originX, -originY);
        return tx;
        }

    /** The adjustment draw applies under the view transform tx. */
    private AffineTransform getAdjustment(AffineTransform tx)
        {
        return getAdjustment(AffineTransformTools.getRotation(tx), AffineTransformTools.getScaleXUnit(tx));
        }

    public boolean contains(AffineTransform tx, Point2D point)
        {
        // Under a view's transform, the point is mapped back through the adjustment draw applies.
        if (tx != null)
            {
            try
                {
                point = getAdjustment(tx).inverseTransform(point, null);
                }
            catch (NoninvertibleTransformException e)
                {
                return false;
                }
            }
        return super.contains(tx, point);
        }

    public Rectangle2D getBounds(AffineTransform tx, Rectangle2D bounds)
        {
        Rectangle2D ret = super.getBounds(tx, bounds);
        // Under a view's transform, the bounds cover the doodle as draw adjusts it there.
        if (tx != null)
            {
            ret.setRect(getAdjustment(tx).createTransformedShape(ret).getBounds2D());
            }
        return ret;
        }

    protected Point2D mOrigin = new Point(0, 0);

    protected boolean mRotationFixed;
    protected boolean mScaleFixed;
    }
