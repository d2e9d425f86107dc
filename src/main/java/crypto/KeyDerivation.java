/*
 * Computes the request-signing key lazily and stores it in SignatureUtil.key, doing the work only
 * while that field is null. It hashes UTF-8 bytes with MD5, formats the digest as 32 lowercase hex
 * characters, then combines the result with a prefix through xorStrings.
 */
package crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Derives the key used to sign requests to the highscore server.
 */
public class KeyDerivation {
    public static void initKey() {
        if (SignatureUtil.key == null) {
            byte[] data;
            try {
                data = "".getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                if (Logger.debugEnabled) {
                    Logger.error("ExampleGames", "UTF-8 encoding not supported on this platform", e);
                }
                // Fails hard here, unlike HighscoreClient.computeChecksum, which returns an error
                // param instead.
                throw new IllegalStateException("&error=UTF8_Not_Available");
            }

            byte[] md5 = null;
            try {
                MessageDigest digest = MessageDigest.getInstance("MD5");
                digest.reset();
                digest.update(data);
                md5 = digest.digest();
            } catch (NoSuchAlgorithmException e) {
                ErrorReporter.report(e);
            }
            String hash = toHex(md5);
            // Guards the expected 32-character hex length of a 16-byte MD5 digest before it is
            // used as a key.
            if (hash.length() != 32) {
                throw new RuntimeException("computation!!" + hash.length());
            }

            String md5OfK = hash;
            String prefix = "";

            SignatureUtil.key = xorStrings(md5OfK, prefix);
        }
    }

    /** XORs the common prefix of both strings and appends the rest of the longer one. */
    public static String xorStrings(String hash, String prefix) {
        StringBuilder key = new StringBuilder();
        int len = Math.min(hash.length(), prefix.length());
        for (int i = 0; i < len; i++) {
            char c = (char) (hash.charAt(i) ^ prefix.charAt(i));
            key.append(c);
        }
        // At most one of these two tail loops appends anything, because len equals the length of
        // the shorter string.
        for (int i = len; i < hash.length(); i++) {
            key.append(hash.charAt(i));
        }
        for (int i = len; i < prefix.length(); i++) {
            key.append(prefix.charAt(i));
        }
        return key.toString();
    }

    static private String toHex(byte[] buf) {
        if (buf == null || buf.length <= 0) {
            return null;
        } else {
            String hexchars[] = new String[16];
            hexchars[0] = "0";
            hexchars[1] = "1";
            hexchars[2] = "2";
            hexchars[3] = "3";
            hexchars[4] = "4";
            hexchars[5] = "5";
            hexchars[6] = "6";
            hexchars[7] = "7";
            hexchars[8] = "8";
            hexchars[9] = "9";
            hexchars[10] = "a";
            hexchars[11] = "b";
            hexchars[12] = "c";
            hexchars[13] = "d";
            hexchars[14] = "e";
            hexchars[15] = "f";

            StringBuffer sb = new StringBuffer(2 * buf.length);

            for (int i = 0; i < buf.length; i++) {
                // Same nibble lookup as HighscoreClient.toHex: the high nibble is masked to 0 to
                // 15 before it is used as an index.
                sb.append(hexchars[(byte) (((byte) (buf[i] & 0xf0) >>> 4) & 0xf)]);
                sb.append(hexchars[(byte) (buf[i] & 0xf)]);
            }
            return new String(sb);
        }
    }
}
