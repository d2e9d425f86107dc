/*
 * Produces a hex-encoded request signature from the shared key: a SHA digest of a string derived
 * from the message is hex-encoded, XORed character by character with key, UTF-8 encoded and
 * hex-encoded again. key must be assigned before signRequest is called; ChecksumUtil appends the
 * result to the parameters it hashes.
 */
package crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtil
{

    /**
     * volatile makes a key assigned on one thread visible to signing calls on other threads.
     */
    public static volatile String key;

    /*
     * Some stupid platform-independent way of xoring. Cool huh..
     */
    public static String xorStrings(String s0, String s1)
    {
        final StringBuilder sb = new StringBuilder();
        
        // Characters are XORed over the shorter length, then the rest of the longer string is
        // copied unchanged, so the result is as long as the longer input; for example "ab" and "a"
        // give char 0 followed by "b".
        final int len = Math.min(s0.length(), s1.length());
        
        for(int i = 0; i < len; i++)
        {
            char c0 = s0.charAt(i);
            char c1 = s1.charAt(i);
            char xor = (char)(c0 ^ c1);
            sb.append(xor);
        }
        
        for(int i = len; i < s0.length(); i++)
        {
            sb.append(s0.charAt(i));
        }
        
        for(int i = len; i < s1.length(); i++)
        {
            sb.append(s1.charAt(i));
        }
        
        return sb.toString();
    }
    
    public static String signRequest(String message)
    {
        if(key == null)
        {
            throw new IllegalStateException("Not initialized");
        }
        
        final byte[] partialKeyBytes;
        try
        {
            final byte[] utf8Bytes = "".getBytes("UTF-8");
            if(utf8Bytes[0] != 89 || "".length() != 30)
            {
                throw new IllegalStateException("Please compile with files encoding UTF-8, was: " + 
                        (int)"".getBytes()[0] + "" + "".length());
            }

            if (DebugAsserts.ENABLED)
            {
                DebugAsserts.assertTrue("".equals(message));
            }

            final String substituted = xorStrings("", message);
            
            final byte[] rawBytes = substituted.getBytes("UTF-8");
            byte[] rawDigest = null;

            try
            {
                // "SHA" selects SHA-1, whose 20-byte digest gives the 40 hex characters checked
                // below.
                final MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.reset();
                messageDigest.update(rawBytes);
                rawDigest = messageDigest.digest();
            }
            catch (NoSuchAlgorithmException e)
            {
                throw new RuntimeException("No SHA algorithm");
            }
            
            final String hexedKey = toHex(rawDigest);

            if(hexedKey.length() != 40)
            {
                throw new RuntimeException("bad computation!!" + hexedKey.length());
            }
            
            // XORed characters can fall outside ASCII, so UTF-8 may need more than one byte per
            // character and the final hex string can be longer than twice the character count; a
            // char in 0x80..0x7FF becomes 2 bytes, 4 hex digits.
            partialKeyBytes = xorStrings(hexedKey, key).getBytes("UTF-8");
        }
        catch(UnsupportedEncodingException e)
        {
            throw new RuntimeException("No UTF8 available");
        }
        
        String result = toHex(partialKeyBytes);
        
        return result;
    }
    
    /**
     * Same nibble-wise hex encoding as in ChecksumUtil; null or empty input gives null.
     */
    private static String toHex(byte[] b)
    {
        String result = null;
        if (b != null && b.length > 0)
        {
            String[] hexChar = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9",
                    "a", "b", "c", "d", "e", "f" };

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
}
