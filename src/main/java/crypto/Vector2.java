package crypto;

import java.text.DecimalFormat;

public abstract class Vector2 {

  private static boolean checksEnabled;
  
  /**
   * Sets this vector to addend - minus
   */
  public Vector2(Vector2 minus, Vector2 addend) {
    setToDifference(minus, addend);
  }

  /**
   * Constructor with coordinates 0,0. Can be reused later, through setXY, 
   * in which case internal data structures are reused, so rather than allocating new Vector2 objects needlessly.
   */
  public Vector2() {
  }

  public Vector2(float x, float y) {
    setXY(x, y);
    // NaN or infinite coordinates are caught only when debug asserts are enabled.
    if (DebugAsserts.ENABLED) {
      DebugAsserts.assertTrue((!Float.isInfinite(getX()) && !Float.isNaN(getX()) && !Float.isInfinite(getY()) && !Float.isNaN(getY())));
    }
  }
  
  /**
   * Constructor that copies from another Vector2
   */
  public Vector2(Vector2 copy) {
    this.set(copy);
  }

  /**
   * Mutates and returns this so calls can be chained.
   */
  public final Vector2 add(Vector2 addend) {
    setXY(getX() + addend.getX(), getY() + addend.getY());
    if (DebugAsserts.ENABLED) {
      DebugAsserts.assertTrue((!Float.isInfinite(getX()) && !Float.isNaN(getX()) && !Float.isInfinite(getY()) && !Float.isNaN(getY())));
    }
    return this;
  }

  public final Vector2 subtract(Vector2 addend) {
    setXY(getX() - addend.getX(), getY() - addend.getY());
    if (DebugAsserts.ENABLED) {
      DebugAsserts.assertTrue((!Float.isInfinite(getX()) && !Float.isNaN(getX()) && !Float.isInfinite(getY()) && !Float.isNaN(getY())));
    }
    return this;
  }

  public final Vector2 scale(float scalar) {
    setXY(getX() * scalar, getY() * scalar);
    if (DebugAsserts.ENABLED) {
      DebugAsserts.assertTrue((!Float.isInfinite(getX()) && !Float.isNaN(getX()) && !Float.isInfinite(getY()) && !Float.isNaN(getY())));
    }
    return this;
  }

  /**
   * Scales the vector length to the given new length
   */
  public final Vector2 normalizeAndScale(float newLength) {
    normalize();
    scale(newLength);
    return this;
  }

  public final Vector2 set(Vector2 copy) {
    setXY(copy.getX(), copy.getY());
    return this;
  }

  /**
   * Sets this vector to endPosition - startPosition
   */
  public final Vector2 setToDifference(Vector2 startPosition, Vector2 endPosition) {
    setXY(endPosition.getX() - startPosition.getX(), endPosition.getY() - startPosition.getY());
    if (DebugAsserts.ENABLED) {
      DebugAsserts.assertTrue((!Float.isInfinite(getX()) && !Float.isNaN(getX()) && !Float.isInfinite(getY()) && !Float.isNaN(getY())));
    }
    return this;
  }

  public final float length() {
    return (float) Math.sqrt(lengthSquared());
  }
  
  public final float lengthSquared() {
    float a = getX(); 
    float b = getY();
    return a * a + b * b;
  }

  /**
   * Faster than computing the distance itself; useful for comparisons
   * @return squared distance between this vector and the given one
   */
  public final float distanceSquared(Vector2 length) {
    float a = getX() - length.getX(); 
    float b = getY() - length.getY();
    return a*a + b*b;
  }

  /**
   * @return Length of vector
   */
  public final float normalize() {
    final float length = this.length();
    // Only an exact zero throws; very small lengths still divide and may overflow to infinity.
    if (length == 0) {
      throw new IllegalStateException("Cannot normalize zero vector");
    }
    setXY(getX() / length, getY() / length);
    if (DebugAsserts.ENABLED) {
      DebugAsserts.assertTrue((!Float.isInfinite(getX()) && !Float.isNaN(getX()) && !Float.isInfinite(getY()) && !Float.isNaN(getY())));
    }
    // Returns the length before normalizing; for example, (3,4) becomes (0.6,0.8) and 5 is
    // returned.
    return length;
  }
  

  @Override
  public int hashCode() {
    final int prime = 31;
    int result = 1;
    result = prime * result + Float.floatToIntBits(getX());
    result = prime * result + Float.floatToIntBits(getY());
    return result;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // The unchecked cast throws ClassCastException for a non-Vector2 argument instead of returning
    // false.
    Vector2 other = (Vector2) obj;
    if (Float.floatToIntBits(getX()) != Float.floatToIntBits(other.getX()))
      return false;
    if (Float.floatToIntBits(getY()) != Float.floatToIntBits(other.getY()))
      return false;
    return true;
  }

  /**
   * Format: "Vector2 [x=+204,37991, y=+194,17781]"
   * @return string
   */
  @Override
  public String toString() {
    return  "Vector2 [x=" + formatter.format(getX()) + ", y=" + formatter.format(getY()) + "]";
  }

  static DecimalFormat formatter = new DecimalFormat();
  static {
    formatter.setMaximumFractionDigits(5);
    formatter.setMinimumFractionDigits(5);
    formatter.setPositivePrefix("+");
  }

  /**
   * @return angle of this vector in radians, as computed by GeometryUtils.angleBetween from the origin
   */
  public final float angle() {
    float x = getX(); 
    float y = getY();
    if (DebugAsserts.ENABLED) {
      // A zero vector makes angleBetween return NaN.
      DebugAsserts.assertTrueWithMessage((x != 0f) || (y != 0f), "Zero vec");
    }
    return GeometryUtils.angleBetween(0, 0, x, y);
  }

  public abstract float getX();

  /**
   * @param x
   * @param y
   * @return this
   */
  public abstract Vector2 setXY(float x, float y);

  public abstract float getY();
}
