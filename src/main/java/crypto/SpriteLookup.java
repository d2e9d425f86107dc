/*
 * Maps integer sprite ids to bitmaps held by the AppContext singleton, fetching them on every
 * call. PanelButton uses it to size each button from its bitmap.
 */
package crypto;

import android.graphics.Bitmap;

public class SpriteLookup {

	public static Bitmap getBitmap(int key){
		// Ids 1 to 26 are mapped except 4, 8 and 13. Those ids and any other value return null.
		// Ids 7 and 12 come from getTile at (0, 1) and (0, 0) rather than from a named bitmap
		// getter.
		switch(key){
		case 1: return AppContext.getInstance().getBitmapC();
		case 2: return AppContext.getInstance().getBitmapF();
		case 3: return AppContext.getInstance().getBitmapA();
		case 5: return AppContext.getInstance().getBitmapP();
		case 6: return AppContext.getInstance().getBitmapZ();
		case 7: return AppContext.getInstance().getTile(0, 1);
		case 9: return AppContext.getInstance().getBitmapB();
		case 10: return AppContext.getInstance().getBitmapD();
		case 11: return AppContext.getInstance().getBitmapE();
		case 12: return AppContext.getInstance().getTile(0, 0);
		case 14: return AppContext.getInstance().getBitmapR();
		case 15: return AppContext.getInstance().getBitmapS();
		case 16: return AppContext.getInstance().getBitmapT();
		case 17: return AppContext.getInstance().getBitmapq();
		case 18: return AppContext.getInstance().getBitmapr();
		case 19: return AppContext.getInstance().getBitmaps();
		case 20: return AppContext.getInstance().getBitmapt();
		case 21: return AppContext.getInstance().getBitmapu();
		case 22: return AppContext.getInstance().getBitmapv();
		case 23: return AppContext.getInstance().getBitmapw();
		case 24: return AppContext.getInstance().getBitmapx();
		case 25: return AppContext.getInstance().getBitmapy();
		case 26: return AppContext.getInstance().getBitmapV();
		default:
			return null;
		}
	}
	
}
