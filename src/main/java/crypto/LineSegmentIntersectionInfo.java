/*
 * Mutable result holder for a segment intersection, with point, segment parameters, distance,
 * perp-dot value and parallel flag. Its toString leaves out the intersection point.
 */
package crypto;

public class LineSegmentIntersectionInfo {
  public MutableVector2 intersectionPoint = new MutableVector2();
  public float segmentParamS;
  
  public float segmentParamT;
  
  public float distance;
  
  public float perpL1DotL2;
  public boolean isParallel;
  
  @Override
  public String toString() {
    return "LineSegmentIntersectionInfo " 
        + "[s=" + segmentParamS 
        + ", t=" + segmentParamT 
        + ", isParallel=" + isParallel 
        + ", distance=" + distance 
        + ", perpL1_dot_L2=" + perpL1DotL2
        + "]";
  }
}
