/*
 * Draws heads-up overlay elements onto a Canvas: a translucent backdrop, a list of PanelButtons,
 * the reserve lives and a frame-timer summary. Sizes are declared for a 320-pixel-wide reference
 * and multiplied by scale in the constructor.
 */
package crypto;

import android.graphics.Canvas;

import dk.lantevik.airattack.AirAttackActivity;
import dk.lantevik.airattack.game.Game;
import dk.lantevik.airattackfull.R;

import java.util.ArrayList;

public class GameHud {
	
	
	public GameHud(int width, AirAttackActivity activity) {
		// Field initialisers run before this body, so each size is scaled from its declared base
		// value. For example, width 640 gives scale 2, iconSize 52 and fontSize 28. textY was
		// already set from the unscaled marginTop (16) or marginLeft (20), and it is scaled here
		// as well.
		scale = width / 320f;
		iconSize = (int) (iconSize * scale);
		marginLeft = (int) (marginLeft * scale);
		marginTop = (int) (marginTop * scale);
		fontSize = (int) (fontSize * scale);
		smallFontSize = (int) (smallFontSize * scale);
		textY = (int) (textY * scale);
		this.showBanner = false;
		this.activity = activity;
	}
	
	
	public void drawBackdrop(Canvas canvas) {
		// 0xA0000000 is black at alpha 0xA0, which dims everything beneath the overlay.
		Renderer.fillRect(canvas, 0, 0, canvas.getWidth(), canvas.getHeight(), 0xA0000000);
	}

	public void drawButtons(Canvas canvas, final ArrayList<PanelButton> menu, boolean drawButtonBackround) {
		int cnt = menu.size();
		for (int i = 0; i < cnt; i++) {
			menu.get(i).draw(canvas, drawButtonBackround);
		}
		
	}

	
	/**
	 * Draws the reserve lives from the right edge towards the left.
	 * @param canvas the canvas
	 * @param game the game (reserve and score)
	 */
	public void drawLives(Canvas canvas, Game game) {
	

			int iconWidth = Renderer.getImageWidth(26);
			int cnt = game.reserve;
			int score = game.getScore();
			// The wide spacing is used only while the score is at most 20 and the canvas is wider
			// than 16:9. For example, a 2400x1080 canvas with score 5 takes 15, so offsetX =
			// 15*1080/480 = 33 after integer division, offsetY = 3*1080/480 = 6, and y = 5+1+6 =
			// 12.
			int scale = (score <= 20 && (float)canvas.getWidth() / canvas.getHeight() > aspectRatio)?  spacing : smallSpacing;
			int offsetX = scale * canvas.getHeight() / referenceHeight;
			int offsetY = rowOffset * canvas.getHeight() / referenceHeight;
			int j = offsetX;
			int y = score + 1 + offsetY;
			// Drawing starts offsetX plus one icon width in from the right edge and steps left by
			// iconWidth, drawing game.reserve icons. A reserve of zero or less draws nothing.
			for (int i = canvas.getWidth() - j - iconWidth; cnt-- > 0;){
					Renderer.drawImage(canvas, 26, i, y);
					i-= iconWidth;
			}
		
	}
	
	public void drawScore(Canvas canvas) {
		

		String text = FrameTimer.getSummary();
		// The text baseline sits one pixel above the bottom edge at x 0, drawn at the scaled
		// fontSize.
		Renderer.drawLeftText(canvas, text, fontSize, canvas.getHeight() - 1, 0);
		
	}
	
    public float aspectRatio = 16f / 9;
	public int spacing = 15;
	public int smallSpacing = 3;
	public int rowOffset = 3;
	/** Height at which the spacing values apply unscaled. */
	public int referenceHeight = 480;
	private final String defaultText = "0";
	private final int defaultCount = 0;
	public int iconSize = 26;
	public final float scale;
	public int marginLeft = 20;
	public int marginTop = 16;
	public int fontSize = 14;
	public int smallFontSize = 10;
	public int textY = Game.freeTrial? marginTop : marginLeft;
	public final boolean showBanner;
	/**
	 * centerX and versionText are computed when the HUD is built, so AppContext and DeviceInfo
	 * must already be available at that point.
	 */
	private final int centerX = AppContext.getInstance().getBitmapC().getWidth()/2;
	private final String versionText = "v" + DeviceInfo.getInstance().versionName + " " + (Game.freeTrial? AppContext.getInstance().getString(R.string.ads) :AppContext.getInstance().getString(R.string.full));
	private final AirAttackActivity activity;
}
