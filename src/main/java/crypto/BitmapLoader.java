/*
 * Loads and allocates bitmaps with one retry on OutOfMemoryError. Each public method wraps its
 * work in a BitmapSource so decodeWithRetry can run it a second time after requesting garbage
 * collection. The resource methods then turn an unexpected null result into a BadInstallException
 * that names the resource id in hex.
 */
package crypto;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import dk.lantevik.trace.BadInstallException;

public class BitmapLoader {
	
	/**
	 * Shared options with density scaling turned off, so resources decode at their stored pixel
	 * size; ResourceDecoder uses them.
	 */
	final static BitmapFactory.Options DECODE_OPTIONS = new BitmapFactory.Options();
	
	static {
		DECODE_OPTIONS.inScaled = false;
	}

	public final static Bitmap.Config ARGB_8888 = Bitmap.Config.ARGB_8888;
	public final static Bitmap.Config RGB_565 = Bitmap.Config.RGB_565;

	private static Bitmap decodeWithRetry(BitmapSource bitmapSource) {
		try {
			return bitmapSource.decode();
		} catch (OutOfMemoryError oomErr) {
			Logger.info("ExampleStudio", "Was out of memory, will retry bitmap allocation after GC: ", oomErr);
			// System.gc is only a request to the runtime; two requests come before exactly one
			// more decode attempt.
			System.gc();
			System.gc();
			
			//Retry. If this fails, the error is fatal
			return bitmapSource.decode();
		}
	}

	public static Bitmap createBitmap(final int width, final int height, final Bitmap.Config config) {
		return decodeWithRetry(new BitmapCreator(width, height, config));
	}
	
	public static Bitmap decodeResource(final Resources resources, final int resId, final BitmapFactory.Options options) {
		if (resources == null) {
			throw new IllegalStateException("Resources was null");
		}
		Bitmap bitmap = decodeWithRetry(new ResourceDecoderWithOptions(resources, resId, options));
		// With inJustDecodeBounds set, BitmapFactory returns null by design and only fills in the
		// size fields, so null is accepted there; otherwise resId 255 would be reported as 0xff.
		if (bitmap == null && !options.inJustDecodeBounds) {
			throw new BadInstallException("resource 0x" + Integer.toHexString(resId) + " decoded to a null bitmap, "+options.inJustDecodeBounds);
		}
		return bitmap;
	}

	public static Bitmap decodeResource(final Resources resources, final int resId) {
		if (resources == null) 
			throw new IllegalStateException("Resources was null");
		Bitmap bitmap = decodeWithRetry(new ResourceDecoder(resources, resId));
		if (bitmap == null) {
			throw new BadInstallException("resource 0x" + Integer.toHexString(resId) + " decoded to a null bitmap, "+DECODE_OPTIONS.inJustDecodeBounds);
		}
		return bitmap;
	}

}
