package crypto;

public final class WordPrefixStringFilter
    implements com.google.android.gms.common.data.TextFilterable.StringFilter
{

    public WordPrefixStringFilter()
    {
    }

    // Matches the start of the text or the start of any space-separated word.
    @Override
    public final boolean matches(String s, String s1)
    {
        return s.startsWith(s1) || s.contains((new StringBuilder(String.valueOf(s1).length() + 1)).append(" ").append(s1).toString());
    }
}
