/*
 * Returns the UTF-8 constant from StandardCharsets, which is only available from API 19.
 */
package dk.lantevik.androidapi19;

import android.annotation.TargetApi;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

@TargetApi(19)
class StandardCharsetSdk19$InnerStandardCharsetSdk19 {
	public static Charset getUtf8() {
		return StandardCharsets.UTF_8;
	}	
}
