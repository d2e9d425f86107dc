/*
 * Builds a "&checksum=" URL parameter by MD5-hashing the request parameters joined with the
 * SignatureUtil.signRequest output, and offers UTF-8 URL encoding for parameter values.
 * SignatureUtil.key must be set before checksumParam is called, or signRequest throws
 * IllegalStateException.
 */
package crypto;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ChecksumUtil
{
    /**
     * Given a url and parameters, calculate checksum and return request param
     * to be added to URL.
     */
    public static String checksumParam(String urlParams)
    {
        String result = "";
        // The signature is appended after the parameters, so whoever checks the checksum must hash
        // the same concatenation in the same order.
        String signedUrl = urlParams + SignatureUtil.signRequest("");
        byte[] rawBytes = null;

        try
        {
            rawBytes = signedUrl.getBytes("UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            if (Logger.debugEnabled)
            {
                Logger.error("Highscore",
                        "UTF-8 encoding not supported on this platform", e);
            }
            // Instead of a checksum the caller gets an error parameter, which still fits into the
            // query string.
            return "&error=UTF8_Not_Available";
        }

        byte[] rawDigest = null;

        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.reset();
            messageDigest.update(rawBytes);
            rawDigest = messageDigest.digest();
        }
        catch (NoSuchAlgorithmException e)
        {
            ErrorReporter.report(e);
        }

        String hexDigest = toHex(rawDigest);
        // An MD5 digest is 16 bytes, which toHex turns into exactly 32 hex characters.
        if(hexDigest.length() != 32)
        {
            throw new RuntimeException("computation, l=" + hexDigest.length());
        }
        result = "&checksum=" + hexDigest;

        return result;
    }

    /**
     * Hex-encodes each byte high nibble first; for 0xAB the high nibble 0xA gives "a" and the low
     * nibble 0xB gives "b", so "ab". Returns null for a null or empty array.
     */
    private static String toHex(byte[] b)
    {
        String result = null;
        if (b != null && b.length > 0)
        {
            String[] hexChar = { "0", "1", "2", "3", "4", "5", "6", "7", "8",
                    "9", "a", "b", "c", "d", "e", "f" };
            StringBuffer buffer = new StringBuffer(b.length * 2);
            for (int i = 0; i < b.length; i++)
            {
                int d1 = (byte)b[i] & 0xF0;
                d1 >>>= 4;
                d1 &= 0xF;
                buffer.append(hexChar[(byte) d1]);

                int d2 = (byte) b[i] & 0xF;
                buffer.append(hexChar[(byte) d2]);
            }
            result = new String(buffer);
        }
        return result;
    }
    
    public static String urlEncode(String input)
    {
        try
        {
            // A null input becomes the literal text null rather than an empty value.
            return input == null ? "null" : URLEncoder.encode(input, "UTF-8");
        }
        catch (UnsupportedEncodingException e)
        {
            if (Logger.debugEnabled)
            {
                Logger.error("Highscore",
                        "UTF-8 encoding not supported on this platform", e);
            }
            return input + "&error=UTF8_Not_Available";
        }
    
    }
}
