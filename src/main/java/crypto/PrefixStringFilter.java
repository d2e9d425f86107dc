/*
 * Prefix text filter: matches is true when s starts with s1, and an empty s1 matches any text.
 */
package crypto;

public final class PrefixStringFilter
    implements com.google.android.gms.common.data.TextFilterable.StringFilter
{

    public PrefixStringFilter()
    {
    }

    @Override
    public final boolean matches(String s, String s1)
    {
        return s.startsWith(s1);
    }
}
