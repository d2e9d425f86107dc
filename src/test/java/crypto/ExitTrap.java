package crypto;

import java.security.Permission;

/**
 * Keeps the test JVM alive where the app ends its process: System.exit throws a SecurityException
 * instead, and the first status asked for is kept. Close it in a finally block.
 */
@SuppressWarnings("removal")
public final class ExitTrap extends SecurityManager implements AutoCloseable {
	/**
	 * volatile because the exit can be asked for on the game thread and read on the test thread.
	 */
	public volatile Integer status;

	public static ExitTrap install() {
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		return trap;
	}

	/**
	 * Allows everything else, including setting the manager back to null in close.
	 */
	@Override
	public void checkPermission(Permission permission) {
	}

	@Override
	public void checkExit(int exitStatus) {
		// Only the first status is kept; every later exit still throws.
		if (status == null) {
			status = exitStatus;
		}
		throw new SecurityException("the app exited with status " + exitStatus);
	}

	@Override
	public void close() {
		System.setSecurityManager(null);
	}
}
