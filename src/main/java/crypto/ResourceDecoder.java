/*
 * BitmapSource that decodes a resource with BitmapLoader's shared unscaled options on SDK 4 and
 * later, and with BitmapFactory defaults below that.
 */
package crypto;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class ResourceDecoder implements BitmapSource {

	final int resId;
	final Resources resources;

	ResourceDecoder(Resources resources, int resId) {
		this.resources = resources;
		this.resId = resId;
	}

	@Override
	public Bitmap decode() {
		return SdkVersion.sdkInt >= 4 ? BitmapFactory.decodeResource(resources, resId, BitmapLoader.DECODE_OPTIONS) : BitmapFactory.decodeResource(resources, resId);
	}
}
