package dk.lantevik.airattack.javaalex.awt.geom;

import crypto.Point2DFloat;

/**
 * The parts of an affine transform that the physics code uses: identity, rotation about an anchor
 * point and transforming points. In screen coordinates (y down) a positive angle turns clockwise.
 */
public class AffineTransform {
    private double m00 = 1;
    private double m10;
    private double m01;
    private double m11 = 1;
    private double m02;
    private double m12;

    /**
     * Resets this transform to the identity.
     */
    public void b() {
        m00 = m11 = 1;
        m10 = m01 = m02 = m12 = 0;
    }

    /**
     * Concatenates a rotation by theta radians about the anchor (anchorx, anchory).
     */
    public void a(double theta, double anchorx, double anchory) {
        // This concatenates, so on a point the new rotation acts before the transform already
        // held.
        translate(anchorx, anchory);
        final double sin = Math.sin(theta);
        final double cos = Math.cos(theta);
        // The old entries are copied first because each new entry reads two of them.
        final double t00 = m00;
        final double t01 = m01;
        final double t10 = m10;
        final double t11 = m11;
        m00 = cos * t00 + sin * t01;
        m01 = -sin * t00 + cos * t01;
        m10 = cos * t10 + sin * t11;
        m11 = -sin * t10 + cos * t11;
        translate(-anchorx, -anchory);
    }

    /**
     * Concatenates a translation; only the offset column changes.
     */
    private void translate(double tx, double ty) {
        m02 = tx * m00 + ty * m01 + m02;
        m12 = tx * m10 + ty * m11 + m12;
    }

    /**
     * Transforms numPts points of src, from srcOff on, into the points of dst from dstOff on.
     */
    public void a(Point2DFloat[] src, int srcOff, Point2DFloat[] dst, int dstOff, int numPts) {
        // src and dst may be the same array and offsets, because each point is read into locals
        // before it is written.
        for (int i = 0; i < numPts; i++) {
            final Point2DFloat s = src[srcOff + i];
            final double x = s.x;
            final double y = s.y;
            final Point2DFloat d = dst[dstOff + i];
            d.x = (float) (m00 * x + m01 * y + m02);
            d.y = (float) (m10 * x + m11 * y + m12);
        }
    }
}
