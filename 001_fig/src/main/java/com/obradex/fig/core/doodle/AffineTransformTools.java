/*
 * Reads the rotation angle and the per-axis scale back out of an AffineTransform. Each method maps
 * the origin and a unit vector through the transform and measures the vector between the two
 * images, so any translation cancels out.
 */
package com.obradex.fig.core.doodle;

import java.awt.geom.AffineTransform;
import java.awt.geom.Point2D;

class AffineTransformTools {
  
  static double getRotation(AffineTransform xform) {
    Point2D origin = new Point2D.Double();
    Point2D unityX = new Point2D.Double(1.0, 0.0);
    xform.transform(origin, origin);
    xform.transform(unityX, unityX);
    double dx = unityX.getX() - origin.getX();
    double dy = unityX.getY() - origin.getY();
    double hp = origin.distance(unityX);
    double theta;
    // The inverse sine is used for mostly horizontal vectors and the inverse cosine for mostly
    // vertical ones. The result lies in (-π, π]: a 90° turn maps (1,0) to (0,1), giving acos(0) =
    // π/2, and a 180° turn gives dx = -1, dy = 0, so -π - asin(0) = -π.
    if (Math.abs(dx) > Math.abs(dy)) {
      theta = Math.asin(dy / hp);
      if (dx < 0.0) {
        if (dy > 0.0) {
          theta = Math.PI - theta;
        } else {
          theta = -Math.PI - theta;
        }
      }
    } else {
      theta = Math.acos(dx / hp);
      if (dy < 0.0) {
        theta = -theta;
      }
    }
    return theta;
  }
  
  /**
   * The length of the image of (1,0), so scale(2,3) gives 2 here and 3 from getScaleYUnit.
   */
  static double getScaleXUnit(AffineTransform xform) {
    Point2D origin = new Point2D.Double();
    Point2D.Double unityX = new Point2D.Double(1.0, 0.0);
    xform.transform(origin, origin);
    xform.transform(unityX, unityX);
    return origin.distance(unityX);
  }
  
  static double getScaleYUnit(AffineTransform xform) {
    Point2D origin = new Point2D.Double();
    Point2D.Double unityY = new Point2D.Double(0.0, 1.0);
    xform.transform(origin, origin);
    xform.transform(unityY, unityY);
    return origin.distance(unityY);
  }
  
}
