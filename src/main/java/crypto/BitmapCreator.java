/*
 * BitmapSource that allocates a new blank bitmap of the stored size and config each time decode
 * runs, so a retry makes a fresh allocation.
 */
package crypto;

import android.graphics.Bitmap;

final class BitmapCreator implements BitmapSource {
	
	final int width;
	final int height;
	final Bitmap.Config config;

	BitmapCreator(int width, int height, Bitmap.Config config) {
		this.width = width;
		this.height = height;
		this.config = config;
	}

	@Override
	public Bitmap decode() {
		return Bitmap.createBitmap(width, height, config);
	}
}
