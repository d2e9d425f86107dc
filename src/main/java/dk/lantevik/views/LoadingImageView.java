/*
 * Full-view loading image: on each size change it picks one of two raw image resources by view
 * height, and on each draw it decodes that image, draws it and recycles the bitmap. An image whose
 * height equals the view's and whose width covers the view is drawn unscaled and centred
 * horizontally; otherwise it is stretched to fill the view. The superclass draw, with its
 * deferred-action posting, runs first.
 */
package dk.lantevik.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;

import crypto.BitmapLoader;
import crypto.Logger;
import crypto.SdkVersion;

import dk.lantevik.airattackfull.R;

public class LoadingImageView extends SimpleLoadingImageView {
	private final Context context;
	private int viewHeight;
	private int viewWidth;
	private int imageResId;
	
	public LoadingImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}
	public LoadingImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	public LoadingImageView(Context context) {
		super(context);
		this.context = context;
	}
	
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		
		if (Logger.debugLogging) {
			Logger.info("PriveMex", "onSizeChanged");
		}
		
		// Zero sizes are ignored and keep the previous choice; views up to 480 px high use the 480
		// image, taller ones the 720 image.
		if (w != 0 && h!= 0) {
			viewHeight = h;
			viewWidth = w;
			if (viewHeight <= 480) {
				imageResId = R.raw.loadingimage_480;
			}
			else {
				imageResId = R.raw.loadingimage_720;
			}
		}
		
		if (Logger.debugLogging) {
			Logger.info("PriveMex", "trickered gc");
		}
	}

	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);

		// Decoded anew on every draw and recycled at the end, so no bitmap is kept between frames.
		Bitmap loadingImage = BitmapLoader.decodeResource(context.getResources(), imageResId);

		// Draw the image without density scaling
		canvas.setDensity(Bitmap.DENSITY_NONE);

		final Paint loadingPaint = new Paint();
		loadingPaint.setDither(true);
		
		// For a view 800 wide and an image 854 wide with matching height, x = (800 - 854) / 2 =
		// -27, cropping 27 px on each side.
		if (viewHeight == loadingImage.getHeight() && viewWidth <= loadingImage.getWidth()) {
			//Image height matches the view, center it horizontally
			canvas.drawBitmap(loadingImage, (getWidth()-loadingImage.getWidth())/2, 0, loadingPaint);
		}
		else {
			//Interpolate to fill whole screen
			if (SdkVersion.sdkInt >= 10) {
				// Bitmap filtering for smoother scaling is turned on only from SDK 10.
				loadingPaint.setFilterBitmap(true);
			}

			final Matrix fill = new Matrix();
			// The axes scale independently, so the aspect ratio is not kept: a 1280x720 image in a
			// 1920x1200 view gets scaleX 1.5 and scaleY about 1.67.
			float scaleX = (float) viewWidth/loadingImage.getWidth();
			float scaleY = (float) viewHeight/loadingImage.getHeight();
			fill.setScale(scaleX, scaleY);

			canvas.drawBitmap(loadingImage, fill, loadingPaint);
			
		}
		
		loadingImage.recycle();
	}
}
