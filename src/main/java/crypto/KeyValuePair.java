/*
 * Immutable pair of a string key and an object value, with value-based equality, hashing and a
 * readable form.
 */
package crypto;

import java.util.Arrays;

public final class KeyValuePair {

    public final String key;
    public final Object value;

    public KeyValuePair(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if(!(o instanceof KeyValuePair)) {
            return false;
        } else {
            KeyValuePair other = (KeyValuePair)o;
            // Both fields are dereferenced, so a null key or value throws NullPointerException
            // here and in hashCode; toString throws only for a null value.
            return this.key.equals(other.key) && this.value.equals(other.value);
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Integer[]{Integer.valueOf(this.key.hashCode()), Integer.valueOf(this.value.hashCode())});
    }

    @Override
    public final String toString() {
        // The 13 reserved characters are the lengths of "Key: " (5) and " value: " (8).
        return (new StringBuilder(13 + String.valueOf(this.key).length() + String.valueOf(this.value.toString()).length())).append("Key: ").append(this.key).append(" value: ").append(this.value.toString()).toString();
    }
}
