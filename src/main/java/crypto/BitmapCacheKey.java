package crypto;

/**
 * Key type of the entries in {@link BitmapLruCache}.
 */
public final class BitmapCacheKey
{
}
