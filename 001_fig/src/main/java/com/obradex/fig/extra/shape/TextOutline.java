/*
 * Turns a string in a given font into its glyph outline, rotated and moved to an origin. It keeps
 * the font, text, origin and rotation alongside that outline. The static createShape builds the
 * geometry and the constructor passes it to ShapeAdaptor, so every Shape query is answered from
 * that outline.
 */
package com.obradex.fig.extra.shape;

import java.awt.Font;
import java.awt.Point;
import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

public class TextOutline extends ShapeAdaptor
    {
    static public Shape createShape(Font font, String text, Point2D origin, double rotation)
        {
        if (origin == null)
            {
            origin = gOrigin;
            }

        // Identity transform with antialiasing and fractional metrics on, so glyph outlines are
        // laid out in plain font units before the transform below is applied.
        FontRenderContext frc = new FontRenderContext(new AffineTransform(), true, true);
        TextLayout tl = new TextLayout(text, font, frc);

        AffineTransform transform = new AffineTransform();
        // Pre-concatenation applies the rotation first, around the baseline start, and then the
        // move to the origin. With rotation π/2 and origin (5,5), the baseline point (1,0) becomes
        // (0,-1) and then (5,4), so the text runs upward on screen.
        transform.preConcatenate(AffineTransform.getRotateInstance(-rotation));
        transform.preConcatenate(AffineTransform.getTranslateInstance(origin.getX(), origin.getY()));

        return tl.getOutline(transform);
        }

    static public Shape createShape(Font font, String text)
        {
        return createShape(font, text, null, 0d);
        }

    public TextOutline(Font font, String text, Point2D origin, double rotation)
        {
        super(createShape(font, text, origin, rotation));

        mFont = font;
        mText = text;
        // Cloned so that later changes to the caller's point do not alter the stored origin;
        // getOrigin clones again on the way out.
        mOrigin = (Point2D) (origin == null ? gOrigin : origin).clone();
        mRotation = rotation;
        }

    public Font getFont()
        {
        return mFont;
        }

    public String getText()
        {
        return mText;
        }

    public Point2D getOrigin()
        {
        return (Point2D) mOrigin.clone();
        }

    public double getRotation()
        {
        return mRotation;
        }

    private final Font mFont;
    private final String mText;
    private final Point2D mOrigin;
    private final double mRotation;

    private static final Point gOrigin = new Point();
    }
