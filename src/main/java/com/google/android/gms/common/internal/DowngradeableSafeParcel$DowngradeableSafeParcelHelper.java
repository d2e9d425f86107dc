/*
 * Static entry points for reading and writing DowngradeableSafeParcel values through a Bundle or
 * Intent extras. Each read method holds DowngradeableSafeParcel.sLock for the whole call, so the
 * class loader and client version that the read sets and clears stay in place for the whole read.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

public final class DowngradeableSafeParcel$DowngradeableSafeParcelHelper
{
  public static Bundle getExtras(Intent intent, Context context, Integer clientVersion)
  {
    synchronized (DowngradeableSafeParcel.sLock)
    {
      return DowngradeableSafeParcel.getIntentExtras(intent, context, clientVersion);
    }
  }
  
  public static <T extends Parcelable> T getParcelable(Bundle bundle, String key, Context context, Integer clientVersion)
  {
    synchronized (DowngradeableSafeParcel.sLock)
    {
      return DowngradeableSafeParcel.getParcelableFromBundle(bundle, key, context, clientVersion);
    }
  }
  
  public static <T extends Parcelable> T getParcelable(Intent intent, String key, Context context, Integer clientVersion)
  {
    synchronized (DowngradeableSafeParcel.sLock)
    {
      return DowngradeableSafeParcel.getParcelableFromIntent(intent, key, context, clientVersion);
    }
  }
  
  /**
   * Takes no lock, because the write path never sets the shared class loader or client version.
   */
  public static boolean putParcelable(Bundle bundle, String key, DowngradeableSafeParcel parcel, Context context, Integer clientVersion)
  {
    return DowngradeableSafeParcel.putParcelableInBundle(bundle, key, parcel, context, clientVersion);
  }
}
