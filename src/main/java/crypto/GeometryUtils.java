package crypto;

public class GeometryUtils {
  
  /**
   * Shared mutable scratch objects; any use from more than one thread would interfere.
   */
  private static LineIntersection lineIntersectionScratch = new LineIntersection();
  private static LineSegmentIntersectionInfo segmentIntersectionScratch = new LineSegmentIntersectionInfo();

  /**
   * Angle of the direction from the start point to the end point, like Math.atan2(y2 - y1, x2 - x1).
   * @param x1 Start point x
   * @param y1 Start point y
   * @param x2 End point x
   * @param y2 End point y
   * @return The angle in radians in range [-π, π], measured from the +x direction;
   *   NaN means that the start and end points were the same
   */
  public static float angleBetween(float x1, float y1, float x2, float y2) {
    // Example: from (0,0) to (0,-1) gives acos(0) = π/2, negated because dy < 0, so -π/2.
    final float deltax = x2 - x1;
    final float deltay = y2 - y1;
    final float distance = (float)Math.sqrt(deltax*deltax + deltay*deltay);
    if (distance > 0.f) {
      final float angle = (float)Math.acos(deltax / distance); // [0, pi] 
      // Only rounding in the division could push the ratio outside [-1, 1]; that is reported
      // rather than returned.
      if ((angle < 0) || (angle > (float) Math.PI) || Float.isNaN(angle) || Float.isInfinite(angle)) {
        throw new IllegalStateException(
                "Computed angle was: " + angle + 
                " arguments were: " + x1 + "," + y1 + ";" + x2 + "," + y2 + 
                ", intermediates: dx=" + deltax + ", dy=" + deltay + ", distance=" + distance);
      } 
      return (deltay < 0) ? -angle : angle; // range [-pi, pi]
    }
    // Identical points have no direction, so NaN is returned instead of throwing.
    return Float.NaN;
  }
  
  
}
