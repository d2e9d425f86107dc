/*
 * Finds, by reflection, the name of an int field on a class whose value equals a given number and
 * whose name starts with a given prefix, with a wrapper that turns no match or a failure into a
 * fallback string.
 */
package crypto;

import com.google.common.base.Strings;

import java.lang.reflect.Field;

public class ConstantLookup {
    public ConstantLookup() {
    }

    /**
     * Fields are read with a null receiver, so only static fields work; an instance int field
     * makes getInt throw. The first match in getDeclaredFields order wins, and an empty string
     * means no match.
     */
    public static String findConstantName(Class<?> clazz, String prefix, int value) throws IllegalAccessException {
        String result = "";
        Field[] declaredFields = clazz.getDeclaredFields();
        Field[] fields = declaredFields;
        int count = declaredFields.length;

        for(int i = 0; i < count; ++i) {
            Field field = fields[i];
            if(field.getType().equals(Integer.TYPE)) {
                int fieldValue = field.getInt((Object)null);
                String name = field.getName();
                if(fieldValue == value && name.startsWith(prefix)) {
                    result = name;
                    break;
                }
            }
        }

        return result;
    }

    public static String findConstantNameOr(Class<?> clazz, String prefix, int value, String fallback) {
        try {
            String name = findConstantName(clazz, prefix, value);
            return Strings.isNullOrEmpty(name)? fallback : name;
        } catch (Exception e) {
            // The exception's toString is appended in parentheses, e.g. fallback X becomes
            // X(java.lang.NullPointerException).
            return fallback + "(" + e + ")";
        }
    }
}
