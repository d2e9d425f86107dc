/*
 * Base class for bitmap menu buttons that are drawn on a Canvas and pressed by touch. handleTouch
 * feeds each touch event to a list of buttons and tracks one gesture through static state shared
 * by all buttons. A press counts only if the gesture begins on a button and is released on that
 * same button. In that case, activate plays the click sound and calls the subclass's onPressed.
 * draw tints the pressed or disabled button differently from the idle ones.
 */
package crypto;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import java.util.ArrayList;

public abstract class PanelButton {
	public void setPosition(int posX, int posY) {
		this.posX = posX;
		this.posY = posY;
		
	}

	public void activate() {
		resetMenu();
		onPressed();
	}
    
	/**
	 * Plays the click sound through SoundManager. Other classes call this method just for that
	 * sound.
	 */
	public static void resetMenu() {
		SoundManager jukeBox = SoundManager.getInstance();
		jukeBox.playMouseClick();
	}
    
	public void draw(Canvas canvas, boolean dimmed) {
		// A pressed or disabled button gets activeTint painted over its image, while every other
		// button gets idleTint painted beneath it.
		if (pressedButton == this || disabled){
			drawContent(canvas, dimmed);
			Renderer.fillRect(canvas, posX, posY, width, height, activeTint);
		}else{
			Renderer.fillRect(canvas, posX, posY, width, height, idleTint);
			drawContent(canvas, dimmed);
		}
	}
	
	private void drawContent(Canvas canvas, boolean dimmed) {
		if (dimmed){
			// The dimmed image is drawn at alpha 0x80, about half opacity.
			Renderer.drawImageAlpha(canvas, bitmapId, posX, posY, 0x80);
		}else{
			Renderer.drawImage(canvas, bitmapId, posX, posY);
		}
	}



	public boolean contains(int px, int py) {
		// The strict comparisons leave the border pixels outside the button.
		return px > posX && px < posX + width
			&& py > posY && py < posY + height;
		
	}

	public static boolean handleTouch(int action, int left, int top, ArrayList<PanelButton> buttons) {
		
		int cnt = buttons.size();
		for (int i = 0; i < cnt; i++) {
			PanelButton b = buttons.get(i);
			if (b.contains(left, top)){
				// The first contact of a gesture that lands on a button arms that button. Sliding
				// onto a different button cancels the press for the rest of the gesture. For
				// example, down on A then up on B leaves pressedButton null and pressValid false,
				// so B is not activated and false is returned.
				if (idle){
					idle = false;
					pressedButton = b;
					pressValid = true;
				}else if (pressedButton != b){
					pressedButton = null;
					pressValid = false;
				
					}
				
				if (action == MotionEvent.ACTION_UP){
					
					//we are done with the touch
					idle = true;
					pressedButton = null;
					// A release on the armed button activates it and reports the touch as handled.
					if (pressValid){
						b.activate();
						return true;
					}
					return false;
				}
				
			}
		}
		if (action == MotionEvent.ACTION_UP){
			
			//not hit but we are done with the touch anyways.
			idle = true;
			pressedButton = null;
			
		}else{
			
			// A gesture that starts outside every button marks itself invalid. Sliding onto a
			// button and lifting there then does not activate it, because pressedButton is null
			// and therefore differs from that button.
			if (idle){
				idle = false;
				pressedButton = null;
				pressValid = false;
			}
			
		}
		return false;
	}
	
	public boolean isDisabled() {
		return disabled;
	}
	
	public void setDisabled(boolean disabled) {
		this.disabled = disabled;
	}
	
	/**
	 * Gesture state shared by every PanelButton and every button list. Each ACTION_UP sets idle
	 * back to true.
	 */
	private static PanelButton pressedButton;
	private static boolean pressValid = true;
	private static boolean idle = true;
	private static int idleTint = 0x43FFFFFF;
	private static int activeTint = 0x83FFFF00;
	public final int width;
	public final int height;
	int posX;
	int posY;
	int frameOffsetX;
	int frameOffsetY;
	int bitmapId;
	private boolean disabled  = false;

	
	public abstract void onPressed();

	public PanelButton(int bitmapId, String label) {
		super();
		this.bitmapId = bitmapId;
		// SpriteLookup returns null for ids it does not map, so such an id makes this constructor
		// throw NullPointerException at bitmap.getHeight(). width and height come from the bitmap
		// and define the touch area.
		final Bitmap bitmap = SpriteLookup.getBitmap(bitmapId);
		this.frameOffsetX = Renderer.getImageWidth(bitmapId);
		this.frameOffsetY = Renderer.getImageHeight(bitmapId);
		this.height = bitmap.getHeight();
		this.width = bitmap.getWidth();
		disabled = false;
	}

}
