/*
 * BitmapSource that decodes a resource with options supplied by the caller; BitmapLoader accepts a
 * null result only when those options request bounds only.
 */
package crypto;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class ResourceDecoderWithOptions implements BitmapSource {

	final Resources resources;
	final int resId;
	final BitmapFactory.Options options;

	ResourceDecoderWithOptions(Resources resources, int resId, BitmapFactory.Options options) {
		this.resources = resources;
		this.resId = resId;
		this.options = options;
	}

	@Override
	public Bitmap decode() {
		return BitmapFactory.decodeResource(resources, resId, options);
	}
}
