/*
 * Pool of preallocated instances of one class, built through createItem, which uses reflective
 * no-arg construction unless a subclass overrides it. items works as a stack: slots below size are
 * checked out and hold null, and slots from size upward hold free objects. obtain takes
 * items[size] and increments size; recycle decrements size and stores the returned object there.
 * When every object is out, obtain doubles the array and fills only the new upper half, since all
 * old slots are null at that point.
 */
package crypto;

import java.lang.reflect.Array;
import java.util.HashMap;

public class TypedObjectPool<T> {
    protected final Class<T> type;
    private T[] items;
    private int size;
    /**
     * Created lazily and used only when DeviceInfo debug and Logger.poolChecks are both set; keys
     * rely on the objects' own equals and hashCode.
     */
    private HashMap<T, Exception> allocationTraces;

    public TypedObjectPool(Class<T> type) {
        this(type, 32);
    }

    public TypedObjectPool(Class<T> type, int capacity) {
        this.type = type;
        // fill runs inside the constructor, so a subclass overriding createItem runs before its
        // own fields are initialized.
        this.items = (T[])Array.newInstance(type, capacity);
        this.fill(capacity, 0);
    }

    public T obtain() {
        if(this.size == this.items.length) {
            if(DebugAsserts.forceEnabled) {
                DebugAsserts.failWithValue("Object pool of type exhausted! You may want to call the allocation trace methods in this class. Size was: " + this.items.length, this.type);
            }

            // Doubles the capacity, e.g. 32 to 64, which creates 32 new objects.
            this.grow(this.items.length * 2);
        }

        if(Logger.poolLogging) {
            Logger.debug("Brightgrid", "allocated new object from pool: " + this.type.getName() + ". currently list length is: " + this.items.length + " and numobjects is: " + this.size + " object checked out was: " + this.items[this.size]);
        }

        T item = this.items[this.size];
        // Clearing the slot means the pool keeps no reference to an object while it is checked
        // out.
        this.items[this.size] = null;
        ++this.size;
        if(DeviceInfo.getInstance().debug && Logger.poolChecks) {
            this.trackAllocation(item);
        }

        return item;
    }

    public void recycle(Object item) {
        if(DebugAsserts.ENABLED) {
            // Requires an exact class match, so an instance of a subclass fails this assertion.
            Asserts.assertEquals(this.type, item.getClass());
        }

        if(DebugAsserts.enabledFlag) {
            Asserts.assertTrue(this.size > 0);
        }

        // With size 0 the object is not stored and is simply dropped.
        if(this.size > 0) {
            --this.size;
            this.items[this.size] = (T) item;
        }

        if(DeviceInfo.getInstance().debug && Logger.poolChecks) {
            this.untrackAllocation((T) item);
        }

    }

    private void grow(int capacity) {
        int oldLength = this.items.length;
        this.items = (T[])Array.newInstance(this.type, capacity);
        this.fill(capacity - oldLength, oldLength);
    }

    protected void fill(int count, int start) {
        T[] target = this.items;

        // Fills indices from start up to start + count - 1; any creation failure aborts with a
        // RuntimeException naming the class.
        for(int i = start; i < count + start; ++i) {
            try {
                target[i] = this.createItem();
            } catch (Exception e) {
                throw new RuntimeException("Unable to instantiate object with class: " + this.type.getName(), e);
            }
        }

    }

    protected T createItem() throws IllegalAccessException, InstantiationException {
        return this.type.newInstance();
    }

    private void trackAllocation(T item) {
        if(this.allocationTraces == null) {
            this.allocationTraces = new HashMap();
        }

        // The new Exception records the stack at the point of obtain, keyed by the object, until
        // recycle removes it.
        Exception trace = new Exception();
        this.allocationTraces.put(item, trace);
    }

    private void untrackAllocation(T item) {
        this.allocationTraces.remove(item);
    }
}
