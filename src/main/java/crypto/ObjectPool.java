/*
 * Keeps one TypedObjectPool per exact class, created on the first obtain for that class with a
 * size argument of 50; the HashMap has no locking.
 */
package crypto;

import java.util.HashMap;

public class ObjectPool {

	private final HashMap<Class<?>, TypedObjectPool> pools = new HashMap<Class<?>, TypedObjectPool>();

	public <T> T obtain(Class<T> cls) {
		TypedObjectPool pool = pools.get(cls);
		if (pool == null) {
			pool = new TypedObjectPool(cls, 50);
			pools.put(cls, pool);
		}
		return (T) pool.obtain();
	}

	/**
	 * Looks up by runtime class, so obtain must have been called earlier for that exact class;
	 * otherwise the lookup is null.
	 */
	public void recycle(Object object) {
		Class<? extends Object> cls = object.getClass();
		TypedObjectPool objectPool = pools.get(cls);
		objectPool.recycle(object);
	}

}
