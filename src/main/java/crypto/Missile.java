/*
 * Pooled holder for a projectile's source, target, velocity and aim point. setup attaches it to
 * the pool before it fills the fields.
 */
package crypto;

public class Missile extends Attachable{
    public PhysicsObject target;
    public PhysicsObject source;
    public float speedX;
    public float speedY;
    public float targetX;
    public float targetY;

    public void setup(ObjectPool objectPool, PhysicsObject target, PhysicsObject source, float speedX, float speedY, float targetX, float targetY) {
        attach(objectPool);
        this.source = source;
        this.target = target;
        this.speedX = speedX;
        this.speedY = speedY;
        this.targetX = targetX;
        this.targetY = targetY;
    }
}
