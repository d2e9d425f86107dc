/*
 * LRU cache of Bitmaps whose capacity and entry sizes are both counted in bytes.
 */
package crypto;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

public final class BitmapLruCache extends LruCache
{

    // Sized to a third of the app's memory class (large heap class when the app requests one).
    public BitmapLruCache(Context context)
    {
        // getMemoryClass and getLargeMemoryClass return megabytes, hence the factor 1048576; a
        // memory class of 192 gives about 66.4 million bytes.
        super((int)(0.33F * (float)(((context.getApplicationInfo().flags & 0x100000) != 0 ? ((ActivityManager)context.getSystemService("activity")).getLargeMemoryClass() : ((ActivityManager)context.getSystemService("activity")).getMemoryClass()) * 1048576)));
    }

    @Override
    protected final void entryRemoved(boolean flag, Object obj, Object obj1, Object obj2)
    {
        super.entryRemoved(flag, (BitmapCacheKey)obj, (Bitmap)obj1, (Bitmap)obj2);
    }

    @Override
    protected final int sizeOf(Object obj, Object obj1)
    {
        // Size is height times row bytes, so 100 rows of 400 bytes count as 40,000.
        obj = (Bitmap)obj1;
        return ((Bitmap) (obj)).getHeight() * ((Bitmap) (obj)).getRowBytes();
    }
}
