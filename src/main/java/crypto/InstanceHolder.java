/*
 * Holds one process-wide Renderer in a static field; getInstance returns null until setInstance is
 * called.
 */
package crypto;

public abstract class InstanceHolder {
	
	private static Renderer instance;
	
	public static Renderer getInstance() {
		return instance;
	}
	
	public static void setInstance(Renderer instance) {
		InstanceHolder.instance = instance;
	}
}
