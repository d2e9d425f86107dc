/*
 * Returns a fingerprint string for the app's signing certificate: the lowercase hex MD5 of the
 * first signature reported by PackageManager. Failures produce marker strings instead ("none",
 * "unavailable", "error " plus the message, or the signature's hashCode plus "-noAlg"), except
 * that when DeviceInfo debug is set they are rethrown as RuntimeException.
 */
package crypto;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureHasher {
    public SignatureHasher() {
    }

    public static String getSignatureHash(Context context) {
        String signature = "none";

        try {
            // Flag 64 is PackageManager.GET_SIGNATURES, which makes packageInfo.signatures be
            // filled.
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 64);
            Signature[] signatures = packageInfo.signatures;
            // An empty array leaves the result as "none"; a null array throws here and is caught
            // below as a generic error.
            if(signatures.length > 0) {
                Signature first = signatures[0];

                try {
                    MessageDigest digest = MessageDigest.getInstance("MD5");
                    signature = toHex(digest.digest(first.toByteArray()));
                } catch (NoSuchAlgorithmException e) {
                    signature = first.hashCode() + "-noAlg";
                    if(DeviceInfo.getInstance().debug) {
                        throw new RuntimeException(e);
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            signature = "unavailable";
            if(DeviceInfo.getInstance().debug) {
                throw new RuntimeException(e);
            }
        } catch (Exception e) {
            signature = "error " + e.getMessage();
            if(DeviceInfo.getInstance().debug) {
                throw new RuntimeException(e);
            }
        }

        return signature;
    }

    /**
     * Writes each byte as two lowercase hex digits, high nibble first, e.g. 0xA5 becomes a5;
     * masking with 240 and 15 keeps negative bytes in index range. Returns null for null or empty
     * input.
     */
    private static String toHex(byte[] bytes) {
        if(bytes != null && bytes.length > 0) {
            String[] hexAlpha = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f"};
            StringBuffer buffer = new StringBuffer(bytes.length * 2);

            for(int i = 0; i < bytes.length; ++i) {
                byte base = 0;
                int high = bytes[i] & 240;
                high >>>= 4;
                byte index = (byte)(base | high & 15);
                buffer.append(hexAlpha[index]);
                base = 0;
                index = (byte)(bytes[i] & 15);
                buffer.append(hexAlpha[index]);
            }

            return new String(buffer);
        } else {
            return null;
        }
    }
}
