/*
 * Hashes a string with the process-wide key. It XORs a string literal with the input and takes the
 * SHA digest as 40 hex characters. It XORs that with key and hex-encodes the UTF-8 bytes of the
 * result. KeyInitializer.initialize must set key first; until then hashWithKey throws
 * IllegalStateException. Encoding and digest failures surface as RuntimeException.
 */
package crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ShaHasher {

	public static volatile String key;

	public static String hashWithKey(String str) {
		if (key == null) {
			throw new IllegalStateException("Not initialized");
		}
		try {
			byte[] asdf = "".getBytes("UTF-8");
			// Aborts with the message below when the literal's second byte or its length differ
			// from the values checked here.
			if (asdf[1] != -84 || "".length() != 32) {
				throw new IllegalStateException("Please compile with files encoding UTF-8, was: " + "".getBytes()[1] + "" + "".length());
			}
			if (DebugAsserts.ENABLED) {
				DebugAsserts.assertTrue("".equals(str));
			}
			// The digested bytes are the UTF-8 form of the XOR of the literal and str, so the hash
			// depends on both.
			byte[] input = xorStrings("", str).getBytes("UTF-8");
			byte[] bytes = input;
			MessageDigest digest = null;
			try {
				digest = MessageDigest.getInstance("SHA");
				digest.reset();
				digest.update(bytes);
				bytes = digest.digest();
			} catch (NoSuchAlgorithmException e) {
				throw new RuntimeException("No SHA algorithm");
			}

			String hex = toHex(bytes);

			// The SHA digest is 20 bytes, so a correct hex string has exactly 40 characters.
			if (hex.length() != 40) {
				throw new RuntimeException("bad computation!!" + hex.length());
			}

			String xored = xorStrings(hex, key);
			// XORed chars may fall outside ASCII, so encoding them as UTF-8 and then hex makes the
			// returned value consist only of lowercase hex digits.
			return toHex(xored.getBytes("UTF-8"));
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("No UTF8 available");
		}
	}

	/**
	 * Same XOR-and-append rule as KeyInitializer.xorStrings; e.g. "a" and "bc" give char 3 (97^98)
	 * followed by "c".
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
	 * Same nibble lookup as KeyInitializer.toHex; e.g. byte 0x3A gives "3a".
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
