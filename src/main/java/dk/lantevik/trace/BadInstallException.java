package dk.lantevik.trace;

/**
 * Thrown when a resource of the installed package cannot be read, which means the install is broken.
 */
public class BadInstallException extends RuntimeException {
	/**
	 * Unchecked, so it passes through methods that declare no exceptions.
	 */
	public BadInstallException(String message) {
		super(message);
	}
}
