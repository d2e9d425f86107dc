/*
 * Concrete Vector2 whose coordinates live in two private fields and are changed in place by setXY,
 * which every Vector2 arithmetic method calls.
 */
package crypto;

public class MutableVector2 extends Vector2 {
  /**
   * These fields must stay without initializers. Vector2's constructors call setXY before this
   * class's initializers would run, so an initializer would overwrite the values set through
   * super.
   */
  private float x, y;
  
  public static final MutableVector2 ZERO = new MutableVector2(0,0);
            
  public static final MutableVector2 ONE = new MutableVector2(1,1);
  public static final MutableVector2 UNIT_X = new MutableVector2(1,0);
  public static final MutableVector2 UNIT_Y = new MutableVector2(0,1);
  
  public MutableVector2() {
  }
  
  public MutableVector2(float x, float y) {
    super(x,y);
  }

  public MutableVector2(Vector2 minus, Vector2 addend) {
    super(minus, addend);
  }

  public MutableVector2(Vector2 copy) {
    super(copy);
  }
  
  @Override
  public Vector2 setXY(float x, float y) {
    this.x = x;
    this.y = y;
    if (DebugAsserts.ENABLED) {
      DebugAsserts.assertTrue( 
          ( !Float.isInfinite(getX()) && !Float.isNaN(getX()) && !Float.isInfinite(getY()) && !Float.isNaN(getY()) ));
    }
    return this;
  }

  
  @Override
  public float getX() {
    return x;
  }


  @Override
  public float getY() {
    return y; 
  }
  
  
}
