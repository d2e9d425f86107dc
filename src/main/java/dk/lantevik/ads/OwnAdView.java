/*
 * Draws a fixed-height house ad and opens a market URL when tapped. The ad is an image on the left
 * with a line of white bold text beside it, over a dark gradient background drawn on white. The
 * constructor builds the child views once through initViews, which reads the text and URL from
 * string resources. onMeasure forces the height to 48 dp, and onSizeChanged rebuilds the
 * background bitmap for each new non-zero size. Attachment to a window is tracked so that a click
 * launches the URL only while the view is attached.
 */
package dk.lantevik.ads;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import crypto.AdResourceIds;
import crypto.BitmapLoader;
import crypto.Logger;

import dk.lantevik.airattackfull.R;

public class OwnAdView extends RelativeLayout {

    private static final int adTextRes = AdResourceIds.ad_text;
    private static final int marketUrlRes = AdResourceIds.market_url_ownad;
    private static final int ownAdImageRes = R.drawable.own_ad_image;
    /**
     * Fixed ad height in pixels, 48 dp scaled by screen density; a density of 2.0 gives 96.
     */
    public final int adHeight;

    /**
     * Typeface style 1 is Typeface.BOLD.
     */
    private static final Typeface adTypeface = Typeface.create(Typeface.SANS_SERIF, 1);

    /**
     * Set by the attach and detach callbacks; performClick opens the market URL only while this is
     * true.
     */
    private boolean attachedToWindow;
    private String marketUrl;
    private final Context context;

    public OwnAdView(Context context) {
        this(context, null, 0);
    }

    public OwnAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OwnAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        adHeight = (int) (48 * context.getResources().getDisplayMetrics().density);

        // initViews uses adHeight to lay out the children, so adHeight must be computed first.
        initViews(context, attrs, defStyle, adHeight);

        this.context = context;
        attachedToWindow = false;

        setFocusable(true);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (Logger.quickTrace) {
            Logger.info("FpAds OwnAdView", "onMeasure");
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Keeps the width measured by the superclass but forces the height to adHeight, whatever
        // the parent asks for.
        setMeasuredDimension(getMeasuredWidth(), adHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        if (Logger.quickTrace) {
            Logger.info("FpAds OwnAdView", "onAttachedToWindow");
        }
        attachedToWindow = true;
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (Logger.quickTrace) {
            Logger.info("FpAds OwnAdView", "onDetachedFromWindow");
        }
        attachedToWindow = false;
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the up event of a touch counts as a click; downs and moves are consumed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            return performClick();
        }
        // Consuming the down event is what makes the framework deliver the later up event to this
        // view.
        return true;
    }

    @Override
    public boolean performClick() {
        if (Logger.quickTrace) {
            Logger.info("FpAds OwnAdView", "performClick");
        }
        // While attached, the click is handled here and super.performClick, which would call any
        // click listener, is skipped.
        if (attachedToWindow) {
            openMarketUrl();
            return true;
        }
        return super.performClick();
    }

    public void openMarketUrl() {
        // Parses the URL string read in initViews. A failed launch, such as no app handling the
        // URL, is logged rather than thrown.
        final Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl));
        try {
            context.startActivity(i);
        } catch (Exception e) {
            Logger.error("FpAds OwnAdView", "Could not open browser on ad click to ", marketUrl, e);
        }
    }

    private void initViews(Context context, AttributeSet attrs, int defStyle, int adHeight) {
        setFocusable(true);
        setClickable(true);

        final Bitmap image = loadImage(context.getResources(), ownAdImageRes);

        // Centers the image vertically and leaves the same gap on its left; adHeight 96 and a 64
        // px image give margins of 16.
        final int marginSideAndTop = (adHeight - image.getHeight()) / 2;
        final ImageView imageView = new ImageView(context);
        imageView.setImageBitmap(image);
        final LayoutParams imageParams = new LayoutParams(image.getWidth(), image.getHeight());
        imageParams.setMargins(marginSideAndTop, marginSideAndTop, marginSideAndTop, marginSideAndTop);
        imageView.setLayoutParams(imageParams);
        // Fixed ids let the text view's RIGHT_OF rule refer to the image.
        imageView.setId(18989);
        imageView.setVisibility(VISIBLE);
        addView(imageView);

        final TextView textView = new TextView(context);
        final String adText = context.getString(adTextRes);
        marketUrl = context.getString(marketUrlRes);
        textView.setText(adText);
        textView.setTypeface(adTypeface);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(13);

        textView.setId(28989);

        // -1 is MATCH_PARENT for both sides, so the text fills the space to the right of the
        // image, inset vertically by the same margin.
        final LayoutParams textParams = new LayoutParams(-1, -1);
        textParams.addRule(RelativeLayout.RIGHT_OF, imageView.getId());
        textParams.setMargins(0, marginSideAndTop, 0, marginSideAndTop);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        textParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        textView.setLayoutParams(textParams);
        addView(textView);

        textView.setVisibility(VISIBLE);
    }

    private static Bitmap loadImage(Resources resources, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        return BitmapLoader.decodeResource(resources, resId, options);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (Logger.quickTrace) {
            Logger.info("FpAds OwnAdView", "onSizeChanged");
        }
        // The background bitmap is sized from w and h, so zero-sized passes are skipped.
        if (w != 0 && h != 0) {
            setBackgroundDrawable(createBackground(new Rect(0, 0, w, h), Color.WHITE, Color.BLACK));
        }
        if (Logger.quickTrace) {
            Logger.info("FpAds OwnAdView", "trickered gc");
        }
    }

    /**
     * Paints three layers: a solid highlight fill, a top-to-bottom gradient over the upper part,
     * then the solid bottom colour for the rest.
     */
    private static void drawGradient(Canvas canvas, Rect bounds, int highlightColor, int bottomColor) {
        final Paint backgroundPaint = new Paint();

        backgroundPaint.setColor(highlightColor);
        backgroundPaint.setAntiAlias(true);
        canvas.drawRect(bounds, backgroundPaint);

        // The gradient runs from the bottom colour at alpha 127, about half, to the opaque bottom
        // colour, so the highlight fill shows through near the top.
        int[] colors = new int[]{Color.argb(127, Color.red(bottomColor), Color.green(bottomColor), Color.blue(bottomColor)), bottomColor};
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        // The gradient covers the top 43.75% of the bounds; a height of 96 gives y1 = 42, and rows
        // 42 to 95 get the solid bottom colour.
        int y1 = (int) (bounds.height() * 0.4375) + bounds.top;
        drawable.setBounds(bounds.left, bounds.top, bounds.right, y1);
        drawable.draw(canvas);
        bounds = new Rect(bounds.left, y1, bounds.right, bounds.bottom);
        Paint bottomPaint = new Paint();
        bottomPaint.setColor(bottomColor);
        canvas.drawRect(bounds, bottomPaint);
    }

    private Drawable createBackground(Rect bounds, int highlightColor, int bottomColor) {
        // RGB_565 has no alpha channel, so the background is opaque; a new bitmap is made on every
        // qualifying size change.
        final Bitmap bitmap = BitmapLoader.createBitmap(bounds.width(), bounds.height(), Bitmap.Config.RGB_565);

        final Canvas drawCanvas = new Canvas(bitmap);
        drawGradient(drawCanvas, bounds, highlightColor, bottomColor);
        final Drawable backgroundDrawable = new BitmapDrawable(bitmap);

        return backgroundDrawable;
    }
}
