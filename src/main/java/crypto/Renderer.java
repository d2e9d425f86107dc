/*
 * Static drawing helpers over an Android Canvas that share static Paint, Matrix and Path objects
 * and one static scale. Constructing a Renderer sets that scale from the screen height and
 * prepares the text paint; until then getScale throws, so the scaled helpers here and TerrainMap's
 * radius helpers need an instance to exist first. Sprite drawing goes through buildTransform,
 * which TerrainMap also uses to stamp sprites into the terrain.
 */
package crypto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;

import dk.lantevik.airattack.AirAttackActivity;

/** provides some useful static draw methods */
public class Renderer extends InstanceHolder {

    /**
     * Shared by every fillRect call; color and style are set again on each use.
     */
    private static final Paint fillPaint = new Paint();

    private static final Paint textPaint = new Paint();

    private static final Paint alphaPaint = new Paint();

    /** reused transform for drawing sprites */
    private static final Matrix matrix = new Matrix();

    private static final Path path = new Path();

    /** screen width */
    private final int width;

    /** screen height */
    private final int height;
    
    /** scale */
    private static float scale;

    public Renderer(int width, int height, final AirAttackActivity activity) {
        super();
        this.width = width;
        this.height = height;
        // Scale is relative to a 480-pixel-tall screen and never below 1: a height of 720 gives
        // 1.5, a height of 320 gives 1.
        scale = Math.max(1f, height / 480f);
        Paint fontPaint = textPaint;
        fontPaint.setColor(Color.WHITE);
        fontPaint.setAntiAlias(true);
        fontPaint.setTypeface(activity.getTypeface());
    }

    /**
     * Draws a bar 40 by 2 units, scaled and centered on x and y, whose left part in topColor
     * covers the given fraction. At scale 1.5 the bar is 60 by 3 pixels, and a percentage of 0.25
     * gives 15 pixels of topColor followed by 45 of bottomColor.
     */
    public static void drawBar(Canvas dc, int x, int y, float percentage, int topColor, int bottomColor) {
        float scale = getScale();
        int width = (int) (40 * scale);
        int height = (int) (2 * scale);
        x = x - width / 2;
        y = y - height / 2;
        int draw = (int) (percentage * width);
        fillRect(dc, x, y, draw, height, topColor);
        fillRect(dc, x + draw, y, width - draw, height, bottomColor);
    }

    public static void drawSprite(Canvas dc, PhysicsObject sprite) {
        Bitmap bitmap = AppContext.get().getSpriteBitmap(sprite);
        dc.drawBitmap(bitmap, buildTransform(sprite, sprite.getX(), sprite.getY(), sprite.isFacingLeft(), sprite.getRotation(), bitmap), null);
    }

    /**
     * Returns the one shared matrix, so the result must be used before the next call resets it.
     */
    public static Matrix buildTransform(PhysicsObject sprite, float x, float y, boolean facingLeft, float rotation, Bitmap bitmap) {
        final Matrix m = Renderer.matrix;
        m.reset();
        if (facingLeft) {
            // Mirroring around x = 0 and then shifting by the bitmap width keeps the flipped image
            // inside the same box.
            m.setScale(-1, 1);
            m.postTranslate(bitmap.getWidth(), 0);
        }
        if (rotation != 0) {
            // rotate
            final float rads = rotation * 180 / (float) Math.PI;
            m.postRotate(rads, sprite.getHalfWidth(), sprite.getHalfHeight());
        }
        m.postTranslate(x, y);
        return m;
    }

    public static int[] getPixels(PhysicsObject sprite) {
        return AppContext.get().getPixelsOf(AppContext.get().getSpriteBitmap(sprite));
    }

    /** returns screen height */
    public int getHeight3() {
        return height;
    }

    /** returns screen width */
    public int getWidth3() {
        return width;
    }
    
    public static int drawCenteredText(Canvas dc, String text, int size, int y, int x) {
        return drawText(dc, text, size, y, x, Paint.Align.CENTER);
    }

    public static int drawLeftText(Canvas dc, String text, int size, int y, int x) {
        return drawText(dc, text, size, y, x, Paint.Align.LEFT);
    }

    /**
     * The size is multiplied by the scale, and the returned y is one scaled size lower so lines
     * can be chained: size 20 at scale 1.5 draws 30-pixel text and returns y + 30.
     */
    private static int drawText(Canvas dc, String text, int size, int y, int x, Paint.Align align) {
    	size *= getScale();
        textPaint.setTextAlign(align);
        textPaint.setTextSize(size);
        textPaint.setUnderlineText(false);
        dc.drawText(text, x, y, textPaint);
        return y + size;
    }

    /** draws a image from the given device context */
    public static void drawImage(Canvas dc, int imageId, int posX, int posY) {
        dc.drawBitmap(SpriteLookup.getBitmap(imageId), posX, posY, null);
    }

    /**
     * The alpha stays on the shared paint until the next call.
     */
    public static void drawImageAlpha(Canvas dc, int imageId, int posX, int posY, int alpha) {
        alphaPaint.setAlpha(alpha);
        dc.drawBitmap(SpriteLookup.getBitmap(imageId), posX, posY, alphaPaint);
    }

    public static void fillRect(Canvas dc, int x, int y, int width, int height, int color) {
        final Paint p = Renderer.fillPaint;
        p.setColor(color);
        p.setStyle(Paint.Style.FILL);
        dc.drawRect(x, y, x + width, y + height, p);
    }

    /** draws given bitmap to the device*/
    public static void drawFullBitmap(Canvas dc, Bitmap bitmap) {
        dc.drawBitmap(bitmap, 0, 0, null); 
    }

    /**
     * returns the image height
     */
    public static int getImageHeight(int imageId) {
        return SpriteLookup.getBitmap(imageId).getHeight();
    }

    /**
     * returns the image width
     */
    public static int getImageWidth(int imageId) {
        return SpriteLookup.getBitmap(imageId).getWidth();
    }

    /** scale of the screen compared to a screen of 480 pixels height */
    public static float getScale() {
        // The scale is zero until a Renderer has been constructed.
        if(scale <= 0) {
            throw new RuntimeException("window not yet initialized!");
        }
        return scale;
    }
}
