/*
 * Builds its own fixed 48-pixel ad, an icon ImageView followed by a bold white TextView, and
 * paints its own two-tone background bitmap. A static counter shared by all instances picks each
 * ad: counts 0, 6, 12 and so on show the app icon ad, and the rest cycle a tinted icon through
 * five text strings. A new ad is built in the constructor and again on every
 * setVisibility(VISIBLE). A touch released while attached opens the current ad's URL.
 */
package dk.lantevik.airattackfull.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qwapi.adclient.android.R;

import java.lang.reflect.Field;

import unnamed.ResourceCache;
import unnamed.Util;

/**
 * Shows promotional ads.
 * Every time this view is set to visible it will swap to the next ad.
 */
public class OwnAdView extends RelativeLayout {
    private static final Typeface boldTypeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
    /**
     * Incremented after each ad is shown, so the rotation continues across views and visibility
     * changes.
     */
    private static int adCounter = 0;
    /**
     * Util.shuffle is applied once at class initialization, so the text order then stays fixed for
     * the process.
     */
    private static int[] adTextIds = Util.shuffle(new int[]{
            R.string.ad_text1,
            R.string.ad_text2,
            R.string.ad_text3,
            R.string.ad_text4,
            R.string.ad_text5
    });

    /**
     * Written by showAd and read by openAdUrl, so it always belongs to the ad currently displayed.
     */
    private String adUrl;
    private final Context context;
    /**
     * Set by the attach and detach callbacks; touches are ignored while it is false.
     */
    private boolean attached;

    public OwnAdView(Context context) {
        this(context, null);
    }

    public OwnAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OwnAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView(context, attrs, defStyle);
        this.attached = false;
        // Done to receive ontouchevent.
        setFocusable(true);
        setClickable(true);
    }

    /**
     * When density is supported, inScaled is set to false through reflection, so the bitmap is
     * decoded at its stored pixel size. Any reflection failure is only logged, and decoding
     * proceeds with the options as they are.
     */
    static private Bitmap loadBitmap(Resources resources, int id) {
        Bitmap result;
        if (Util.densitySupported) {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            try {
                Field inScaled = opts.getClass().getField("inScaled");
                inScaled.set(opts, new Boolean(false));
            } catch (SecurityException e) {
                Log.e(ResourceCache.class.getSimpleName(), "Unable to get field inTargetDensity on BitmapFactory.Options", e);
            } catch (NoSuchFieldException e) {
                Log.e(ResourceCache.class.getSimpleName(), "Unable to get field inTargetDensity on BitmapFactory.Options", e);
            } catch (IllegalArgumentException e) {
                Log.e(ResourceCache.class.getSimpleName(), "Unable to set field value on inTargetDensity on BitmapFactory.Options", e);
            } catch (IllegalAccessException e) {
                Log.e(ResourceCache.class.getSimpleName(), "Unable to set field value on inTargetDensity on BitmapFactory.Options", e);
            }
            result = BitmapFactory.decodeResource(resources, id, opts);
        } else {
            result = BitmapFactory.decodeResource(resources, id);
        }
        return result;
    }

    private Drawable createBackground(Rect rect, int baseColor, int gradientColor) {
        // RGB_565 has no alpha channel. The width and height must be positive, which onSizeChanged
        // checks before calling.
        Bitmap bmp = Bitmap.createBitmap(rect.width(), rect.height(), Bitmap.Config.RGB_565);
        Canvas c = new Canvas(bmp);
        drawBackground(c, rect, baseColor, gradientColor);
        return new BitmapDrawable(bmp);
    }

    private void initView(Context context, AttributeSet attrs, int defStyle) {
        setFocusable(true);
        setClickable(true);
        showNextAd();
    }

    /**
     * For a height of 48, midLine is (int)(48 * 0.4375) = 21. Rows 0 to 20 get a gradient from
     * half-alpha gradientColor to opaque gradientColor over the base color, and rows 21 to 47 are
     * solid gradientColor.
     */
    private static void drawBackground(Canvas canvas, Rect rect, int baseColor, int gradientColor) {
        // Draw base color
        Paint paint = new Paint();
        paint.setColor(baseColor);
        paint.setAntiAlias(true);
        canvas.drawRect(rect, paint);

        // Draw gradient area
        int gradientAlpha = 127;
        int gradientBaseColor = Color.argb(gradientAlpha, Color.red(gradientColor), Color.green(gradientColor),
                Color.blue(gradientColor));
        int[] pressedGradientColors = new int[]{gradientBaseColor, gradientColor};
        GradientDrawable gradient = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, pressedGradientColors);
        int midLine = (int) (rect.height() * 0.4375) + rect.top;
        gradient.setBounds(rect.left, rect.top, rect.right, midLine);
        gradient.draw(canvas);

        // Draw bottom of button
        Rect bottomRect = new Rect(rect.left, midLine, rect.right, rect.bottom);
        Paint bottomPaint = new Paint();
        bottomPaint.setColor(gradientColor);
        canvas.drawRect(bottomRect, bottomPaint);
    }

    private void showAd(boolean colorize, int icon, int text, int urlText) {
        // Clearing first makes each call replace the previous ad instead of stacking views.
        removeAllViews();
        int viewHeight = 48;

        Bitmap icoBitmap = loadBitmap(context.getResources(), icon);
        // Centers the icon vertically in the 48-pixel height; for example, a 32-pixel icon gives a
        // margin of 8.
        int margin = (viewHeight - icoBitmap.getHeight()) / 2;

        ImageView adIcon = new ImageView(context);
        adIcon.setImageBitmap(icoBitmap);
        if (colorize) {
            // Only text ads pass colorize, so the app icon keeps its own colors.
            adIcon.setColorFilter(0xFFF15C6F, PorterDuff.Mode.MULTIPLY);
        }
        LayoutParams lParamsIco = new LayoutParams(icoBitmap.getWidth(), icoBitmap.getHeight());
        lParamsIco.setMargins(margin, margin, 0, margin);
        adIcon.setLayoutParams(lParamsIco);
        // The text's RIGHT_OF rule refers to this id, so the two values must stay equal.
        adIcon.setId(18989);
        adIcon.setVisibility(View.VISIBLE);
        addView(adIcon);

        TextView textView = new TextView(context);
        String adText = ResourceCache.getInstance().getString(text);
        adUrl = ResourceCache.getInstance().getString(urlText);
        textView.setText(adText);
        textView.setTypeface(boldTypeface);
        textView.setTextColor(Color.WHITE);
        // The one-argument setTextSize uses scaled pixels (sp).
        textView.setTextSize(13);
        textView.setId(28989);
        LayoutParams lParamsText = new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
        lParamsText.addRule(RelativeLayout.RIGHT_OF, 18989);
        lParamsText.setMargins(margin, margin, margin, margin);
        // Now to the actual text alignment
        lParamsText.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lParamsText.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        textView.setLayoutParams(lParamsText);
        addView(textView);
        textView.setVisibility(View.VISIBLE);
    }

    private void showNextAd() {
        // Counter 0 shows the icon ad and 1 to 5 show texts at index counter % 5 (1, 2, 3, 4, 0).
        // Counter 6 shows the icon again, and 7 shows index 2.
        if (adCounter % 6 == 0) {
            // Every sixth ad shows the application icon.
            showIconAd();
        } else {
            showTextAd();
        }
        adCounter++;
    }

    private void showIconAd() {
        showAd(false, R.drawable.icon, R.string.ad_icon_text, R.string.ad_icon_url);
    }

    private void showTextAd() {
        showAd(true, R.drawable.qw, adTextIds[adCounter % adTextIds.length], R.string.ad_qw_url);
    }


    /**
     * Launch failures are logged and swallowed so a tap never crashes the view.
     */
    public void openAdUrl() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adUrl));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            Log.e(this.getClass().getName(), "Could not open browser on ad click to " + adUrl, e);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        attached = true;
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = getMeasuredWidth();
        // The height is forced to 48 pixels whatever the parent offers, matching the layout in
        // showAd; the width follows the normal measurement.
        final int height = 48;
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A zero dimension is skipped because a bitmap cannot be created with zero width or
        // height.
        if (w != 0 && h != 0) {
            Drawable background = createBackground(new Rect(0, 0, w, h), Color.WHITE, Color.BLACK);
            setBackgroundDrawable(background);
        }
        System.gc();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Detached, the event is not consumed. Attached, every action is consumed so the later
        // ACTION_UP arrives, and only that action opens the URL.
        boolean result = false;
        if (attached) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                openAdUrl();
            }
            result = true;
        }
        return result;
    }

    @Override
    public void setVisibility(int visibility) {
        // Each VISIBLE call moves to the next ad, even if the view was already visible. INVISIBLE
        // and GONE leave the current ad in place.
        super.setVisibility(visibility);
        if (visibility == View.VISIBLE) {
            showNextAd();
        }
    }
}
