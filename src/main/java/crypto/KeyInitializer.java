/*
 * Sets ShaHasher.key once, only while it is still null. It encodes a string literal as UTF-8 and
 * takes its MD5 digest. It turns the 16 digest bytes into 32 lowercase hex characters, then
 * combines them with a second literal through xorStrings.
 */
package crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class KeyInitializer {

	public static void initialize() {
		if (ShaHasher.key == null) {
			byte[] bytes = null;
			try {
				bytes = "".getBytes("UTF-8");
			} catch (UnsupportedEncodingException e) {
				if (Logger.debugEnabled)
					Logger.error("Bluebird", "UTF-8 encoding not supported on this platform", e);
				// Rethrown as unchecked, so startup stops instead of going on without a key.
				throw new IllegalStateException("&error=UTF8_Not_Available");
			}
			MessageDigest digest = null;
			try {
				digest = MessageDigest.getInstance("MD5");
				digest.reset();
				digest.update(bytes);
				bytes = digest.digest();
			} catch (NoSuchAlgorithmException e) {
				ErrorReporter.report(e);
				bytes = null;
			}

			String hex = toHex(bytes);

			// MD5 yields 16 bytes, which is exactly 32 hex characters; any other length aborts
			// initialisation.
			if (hex.length() != 32) {
				throw new RuntimeException("computation!!" + hex.length());
			}

			ShaHasher.key = xorStrings(hex, "");

		}
	}

	/**
	 * XORs the two strings char by char over their common length, then appends the unmatched tail
	 * of the longer one; e.g. lengths 32 and 20 give 20 XORed chars followed by x's last 12 chars.
	 */
	public static String xorStrings(String x, String y) {
		StringBuilder bldr = new StringBuilder();
		for (int i = 0, len = Math.min(x.length(), y.length()); i < len; i++) {
			char xor = (char) (x.charAt(i) ^ y.charAt(i));
			bldr.append(xor);
		}

		for (int i = Math.min(x.length(), y.length()), len = x.length(); i < len; i++) {
			bldr.append(x.charAt(i));
		}

		for (int i = Math.min(x.length(), y.length()), len = y.length(); i < len; i++) {

			bldr.append(y.charAt(i));
		}
		return bldr.toString();
	}

	/**
	 * Returns null for null or empty input. Otherwise it writes two lowercase hex digits per byte,
	 * high nibble first, e.g. byte -1 (0xFF) gives "ff".
	 */
	private static String toHex(byte[] buf) {
		if (buf == null || buf.length <= 0)
			return null;

		int byt, idx;
		final byte low = 15;
		final byte high = -16;
		String tmp;
		String[] hx = new String[16];

		hx[0] = "0";
		hx[1] = "1";
		hx[2] = "2";
		hx[3] = "3";
		hx[4] = "4";
		hx[5] = "5";
		hx[6] = "6";
		hx[7] = "7";
		hx[8] = "8";
		hx[9] = "9";
		hx[10] = "a";
		hx[11] = "b";
		hx[12] = "c";
		hx[13] = "d";
		hx[14] = "e";
		hx[15] = "f";

		StringBuffer bldr = new StringBuffer(2 * buf.length);

		for (idx = 0; idx < buf.length; idx++) {
			// Masking after the shift drops the sign bits that >>> on a negative value brings in,
			// so the index stays within 0..15; e.g. 0xF0 gives 15.
			byt = (byte) (buf[idx] & high);
			byt = (byte) ((byte) (byt >>> 4) & low);
			tmp = hx[byt];
			bldr.append(tmp);
			byt = (byte) (buf[idx] & low);
			tmp = hx[byt];
			bldr.append(tmp);
		}

		return new String(bldr);
	}

}
