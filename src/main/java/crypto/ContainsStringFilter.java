/*
 * Substring text filter: matches is true when s contains s1, and an empty s1 matches everything.
 */
package crypto;

public final class ContainsStringFilter
    implements com.google.android.gms.common.data.TextFilterable.StringFilter
{

    public ContainsStringFilter()
    {
    }

    @Override
    public final boolean matches(String s, String s1)
    {
        return s.contains(s1);
    }
}
