package com.obradex.fig.core;

import com.obradex.fig.extra.dev.UnreachableCodeException;
import com.obradex.fig.extra.math.SharkysMath;

import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

/**
 * Maps the logical coordinates of a {@link Figure} onto a {@link FigureView}, using a focus, scale and rotation.
 */
public class FigureTransform {
	/**
	 * @param iCanvas - can not be null
	 */
	public FigureTransform(FigureView iCanvas) {
		super();
		this.mCanvas = iCanvas;
	}
	/**
	 * Stops the setters from repainting the canvas until {@link #resumeRepainting()} is called.
	 */
	public synchronized void suspendRepainting() {
		mRepaintingSuspended = true;
	}
	/**
	 * Lets the setters repaint again.
	 * Note that this will cause a re-paint to occur.
	 */
	public synchronized void resumeRepainting() {
		mRepaintingSuspended = false;
		// Repaints even if no setting changed while suspended.
		mCanvas.repaint();
	}
	private boolean mRepaintingSuspended;
	private void repaint() {
		// While suspended, setters still clear the cached transform, so their values apply at the
		// next paint.
		if (mRepaintingSuspended) {
			return;
		}
		mCanvas.repaint();
	}

	/**
	 * The view that is repainted when the settings change, and whose size centers the transform.
	 */
	private final FigureView mCanvas;

	//(mCx,mCy) is the logical point shown at the center of the view.
	private double mCx = 0;
	private double mCy = 0;
	/**
	 * @return (mCx, mCy), not a reference that can be used to change this
	 */
	public Point2D getFocus() {
		return new Point2D.Double(mCx,mCy);
	}
	public synchronized void setFocus(Point2D f) {
		mCx = f.getX();
		mCy = f.getY();
		// Clearing the cache makes getTransform() rebuild with the new focus.
		mAffineTransform = null;
		repaint();
	}
	private double mRotation = 0;
	/**
	 * These are 1/1024 and 2^10. At ten steps per doubling, scale steps run from -100 to 100.
	 */
	public static final double MIN_SCALE = 0.0009765625;
	public static final double MAX_SCALE = 1024;
	public double getRotation() {
		return mRotation;
	}
	public synchronized void setRotation(double iRotation) {
		if (!SharkysMath.isReal(iRotation)) { throw new IllegalArgumentException("iRotation=" + iRotation); }

		this.mRotation = SharkysMath.normalizeRadians(iRotation);
		mAffineTransform = null;
		repaint();
	}
	/**
	 * @return the rotation, rounded to whole degrees
	 */
	public int getRotationStep() {
		// For example, a rotation of pi/4 gives 45.
		return (int)Math.round(Math.toDegrees(mRotation));
	}
	/**
	 * Sets the rotation in degrees.
	 */
	public void setRotationStep(int i) {
		setRotation(Math.toRadians(i));
	}
	private double mScale = 1;
	public double getScale() {
		return mScale;
	}
	
	/**
	 * @param iScale - this must be within {@link #MIN_SCALE} and {@link #MAX_SCALE}.
	 */
	public synchronized void setScale(double iScale) {
		if (iScale < MIN_SCALE || MAX_SCALE < iScale) { throw new IllegalArgumentException("iScale=" + iScale); }

			//No need to normalize scale the way we do iRotation
			this.mScale = iScale;
			mAffineTransform = null;
			repaint();
	}
	/**
	 * Step 0 is a scale of 1; every ten steps double the scale.
	 */
	public int getScaleStep() {
		//assume scale=2^(s/10), extract s.
		return (int)Math.round(10/Math.log(2)*Math.log(mScale));
	}
	/**
	 * Step 0 is a scale of 1; every ten steps double the scale.
	 */
	public void setScaleStep(int i) {
		// Float division keeps fractional exponents. Step 5 gives 2^0.5, about 1.414, which
		// getScaleStep rounds back to 5. Step 101 exceeds MAX_SCALE and throws.
		setScale(Math.pow(2,i / 10f));
	}
	
	/**
	 * @return a screen-size pixel represents this many logical pixels.
	 * It is always the reciprocal of the scale.
	 */
	public double getPixelSize() {
		return 1 / mScale;
	}
	
	/**
	 * This is never set externally, it is reset (to null) when settings change and
	 * the same transform is used until a settings change occurs.
	 */
	private transient AffineTransform mAffineTransform = null;
	/**
	 * Call this when the view's size changes, because the transform centers on that size.
	 */
	public synchronized void componentResized() {
		mAffineTransform = null;
	}
	public synchronized AffineTransform getTransform() {
		if (mAffineTransform == null) {
			mAffineTransform = new AffineTransform();
			Dimension d = mCanvas.getDimensions();
			// Points go through these steps last to first: subtract the focus, rotate, scale, then
			// move to the view center. Integer halves mean width 101 centers at 50. With a 200x100
			// view, focus (10,10) and scale 2, logical (11,10) maps to (102,50).
			mAffineTransform.translate(d.width/2,d.height/2);
			mAffineTransform.scale(mScale,mScale);
			mAffineTransform.rotate(mRotation);
			mAffineTransform.translate(-mCx,-mCy);
		}
		return mAffineTransform;
	}

	/**
	 * @return the smallest rectangle that fully contains the bounds.
	 */
	Rectangle getPhysicalBounds(Shape i) {
		AffineTransform transform = getTransform();
		// Transforms the bounding box, so a rotated shape gets a rectangle larger than its own
		// bounds.
		return transform.createTransformedShape(i.getBounds2D()).getBounds();
	}

	/**
	 * @param o - transformed in place from view to logical coordinates.
	 */
	public void transformToLogical(Point2D o) {
		try {
			getTransform().inverseTransform(o,o);
		} catch (NoninvertibleTransformException e) {
			// The scale is never below MIN_SCALE, which is positive, and rotation and translation
			// are invertible, so an inverse always exists.
			throw new UnreachableCodeException();
		}
	}
	
	void transformGraphics(Graphics2D iG2d) {
		iG2d.transform(getTransform());
	}
	
	/**
	 * Focuses on the center of the area's bounds at the largest scale at which they fit the view.
	 */
	public void viewArea(Area iArea) {
		Rectangle2D bounds = iArea.getBounds2D();
		Dimension d = mCanvas.getDimensions();
		double scale = Math.min(d.width / bounds.getWidth(), d.height / bounds.getHeight());
		setFocus(new Point2D.Double(bounds.getCenterX(), bounds.getCenterY()));
		setScale(Math.max(MIN_SCALE, Math.min(MAX_SCALE, scale)));
	}
	
	public void translateGestured(Point iStart, Point iEnd) {
		interactiveTranslate(iStart, iEnd);
	}
	public void interactiveTranslate(Point iStart, Point iEnd) {
		AffineTransform at = getTransform();
		double srcPts[] = {iStart.x,iStart.y,iEnd.x,iEnd.y};
		// Same array, so the points are converted in place.
		double dstPts[] = srcPts;
		try {
			at.inverseTransform(srcPts, 0, dstPts, 0, 2);
		} catch (NoninvertibleTransformException e) {}
		
		// The drag length in logical units. At scale 2, a 10-pixel drag gives 5.
		double dx = dstPts[2] - dstPts[0];
		double dy = dstPts[3] - dstPts[1];
		
		Point2D focus = getFocus();
		// The focus moves against the drag so the content follows the pointer. getFocus() returns
		// a copy, so nothing changes until setFocus.
		focus.setLocation(focus.getX() - dx,focus.getY() - dy);
		setFocus(focus);
	}
	
	public void scaleGestured(int iSteps) {
		interactiveScale(iSteps);
	}

	public void interactiveScale(int iSteps) {
		//Throws if the new scale falls outside MIN_SCALE..MAX_SCALE
		setScaleStep(getScaleStep() + iSteps);
	}

	public void rotateGestured(int iSteps) {
		// Each step is 15 degrees, added to the rotation rounded to whole degrees, so any fraction
		// is lost.
		setRotationStep(getRotationStep() + iSteps * 15);
	}
	public void interactiveRotate(int iSteps) {
		setRotationStep(getRotationStep() + iSteps * 15);
	}
}
