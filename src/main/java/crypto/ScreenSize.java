package crypto;

/**
 * Width and height of a screen or surface in pixels.
 */
public class ScreenSize {
	public int width;
	public int height;

	/**
	 * Width and height stay 0 until set.
	 */
	public ScreenSize() {
	}

	public ScreenSize(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public void set(int width, int height) {
		this.width = width;
		this.height = height;
	}

	@Override
	public String toString() {
		// Example: "800x480".
		return width + "x" + height;
	}
}
