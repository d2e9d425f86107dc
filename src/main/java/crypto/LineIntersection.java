/*
 * Mutable result holder for a line intersection: point, the two segment parameters, a parallel
 * flag with a parallel distance, and a perp-dot value. GeometryUtils keeps one static instance as
 * reusable scratch space.
 */
package crypto;

public class LineIntersection {
  public float perpL1DotL2;
  
  public MutableVector2 intersectionPoint = new MutableVector2();
  public float segmentParamS;
  
  public float segmentParamT;
  public boolean isParallel;
  
  public float parallelDistance;
  
  @Override
  public String toString() {
    return "LineIntersection "
        + "[s=" + segmentParamS 
        + ", t=" + segmentParamT 
        + ", isParallel=" + isParallel 
        + ", parallelDistance=" + parallelDistance
        + ", perpL1_dot_L2=" + perpL1DotL2 
        + ", intersectionPoint=" + intersectionPoint 
        + "]";
  }
  
  
}
