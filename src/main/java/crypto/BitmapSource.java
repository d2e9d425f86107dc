/*
 * One deferred bitmap allocation or decode; decode may run twice, so it must be repeatable.
 */
package crypto;

import android.graphics.Bitmap;

interface BitmapSource {
	Bitmap decode();
}
