/*
 * Float-backed point for Point2DBase. Its double accessors widen, and setLocation narrows doubles
 * to float, so extra precision is lost.
 */
package crypto;

public class Point2DFloat extends Point2DBase{
    public float x ;
    public float y;
    public Point2DFloat() {}
    public Point2DFloat(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public void setLocation(double x, double y) {
        this.x = (float) x;
        this.y = (float) y;
    }

    /**
     * Sets the floats directly, with no double round trip.
     */
    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
    
    public String toString() {
        return "Point2D.Float[" + x + ", " + y + "]";
    }
}
