/*
 * Records the ObjectPool an object belongs to; attach must precede detach, which returns the
 * object there through recycle.
 */
package crypto;

public class Attachable {
    public boolean attached;
    private ObjectPool holder;

    public void detach() {
        holder.recycle(this);
        attached = false;
    }

    public void attach(ObjectPool holder) {
        this.attached = true;
        this.holder = holder;
    }
}
