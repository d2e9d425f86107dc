package dk.lantevik.androidapi19;

import android.annotation.SuppressLint;
import android.os.Build;

import java.nio.charset.Charset;

/**
 * Provides the UTF-8 charset, using StandardCharsets on API 19 and above.
 */
@SuppressLint("NewApi")
public class StandardCharsetSdk19 {
	public static Charset UTF_8;
	
	static {
		// Checked through Build here, not SdkVersion, because this must hold when the class first
		// loads.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			UTF_8 = StandardCharsetSdk19$InnerStandardCharsetSdk19.getUtf8();
		}
		else {
			UTF_8 = Charset.forName("UTF-8");
		}
	}
}
