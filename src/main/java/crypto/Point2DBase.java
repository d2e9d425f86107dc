package crypto;

/**
 * The <code>Point2D</code> class defines a point representing
 * a location in <code>(x,y)</code> coordinate space.
 */
public abstract class Point2DBase implements Cloneable {
    protected Point2DBase() {
    }

    /**
     * Returns the X coordinate of this <code>Point2DBase</code> in
     * <code>double</code> precision.
     *
     * @return the X coordinate of this <code>Point2DBase</code>.
     */
    public abstract double getX();

    /**
     * Returns the Y coordinate of this <code>Point2DBase</code> in
     * <code>double</code> precision.
     *
     * @return the Y coordinate of this <code>Point2DBase</code>.
     */
    public abstract double getY();

    /**
     * Sets the location of this <code>Point2DBase</code> to the specified
     * <code>double</code> coordinates.
     *
     * @param x the new X coordinate of this
     *          <code>Point2DBase</code>.
     * @param y the new Y coordinate of this
     *          <code>Point2DBase</code>.
     */
    public abstract void setLocation(double x, double y);

    /**
     * Creates a new object of the same class as this object.
     *
     * @return     the clone of this instance.
     * @see java.lang.Cloneable
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            // this shouldn't happen, since we are Cloneable
            throw new InternalError();
        }
    }

    /**
     * Returns a hash code for this <code>Point2DBase</code>.
     * @return    a hash code for this <code>Point2DBase</code>.
     */
    public int hashCode() {
        long bits = java.lang.Double.doubleToLongBits(getX());
        // Multiplying the Y bits by 31 keeps points with swapped coordinates from always sharing a
        // hash.
        bits ^= java.lang.Double.doubleToLongBits(getY()) * 31;
        return (((int) bits) ^ ((int) (bits >> 32)));
    }

    /**
     * Determines whether or not two points are equal.  Two instances of
     * <code>Point2DBase</code> are equal if the values of their
     * <code>x</code> and <code>y</code> member fields,
     * representing their position in the coordinate space, are the same.
     * @param   obj an object to be compared with this <code>Point2DBase</code>.
     * @return  <code>true</code> if the object to be compared is
     *          an instance of <code>Point2DBase</code> and has
     *          the same values; <code>false</code> otherwise.
     */
    public boolean equals(Object obj) {
        if (obj instanceof Point2DBase) {
            Point2DBase p2d = (Point2DBase) obj;
            // Compares with ==, so NaN never equals itself while 0.0 equals -0.0, unlike the hash
            // bits.
            return (getX() == p2d.getX()) && (getY() == p2d.getY());
        }
        // Non-point objects fall back to identity comparison.
        return super.equals(obj);
    }
}
