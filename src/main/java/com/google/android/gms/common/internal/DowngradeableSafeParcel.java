/*
 * Lets a parcelable either read with or write for a peer whose copy of the same class may be an
 * older layout. Read paths put the caller's class loader and client version into static fields for
 * the span of a Bundle or Intent read, then clear them. Code run during that read can query them
 * through getSharedClassLoader and getSharedClientVersion. On write, checkShouldDowngrade records
 * a per-instance downgrade flag before the parcel goes into a Bundle.
 */
package com.google.android.gms.common.internal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class DowngradeableSafeParcel
  extends AbstractSafeParcelable
  implements ReflectedParcelable
{
  static final Object sLock = new Object();
  // Class loader and client version shared while a parcel is being read
  private static ClassLoader sharedClassLoader = null;
  /**
   * Null outside a read.
   */
  private static Integer sharedClientVersion = null;
  /**
   * Set on write by checkShouldDowngrade, through setShouldDowngrade.
   */
  private boolean shouldDowngrade = false;
  
  /**
   * Returns true when no read is in progress, since there is then no loader to check. Otherwise
   * the class is loaded through the shared loader and checked for the NULL marker, and any load
   * failure gives false.
   */
  protected static boolean canUnparcelSafely(String className)
  {
    ClassLoader classLoader = getSharedClassLoader();
    if (classLoader == null) {
      return true;
    }
    try
    {
      return hasSafeNullField(classLoader.loadClass(className));
    }
    catch (Exception e) {}
    return false;
  }
  
  /**
   * Returns null when context is null or the intent has no extras. Otherwise it returns a new
   * Bundle filled by putAll while the shared values are set.
   */
  static Bundle getIntentExtras(Intent intent, Context context, Integer clientVersion)
  {
    Bundle bundle = null;
    try
    {
      if (context != null)
      {
        setSharedClassLoaderAndVersion(context.getClassLoader(), clientVersion);
        if (intent.getExtras() != null)
        {
          bundle = new Bundle();
          bundle.putAll(intent.getExtras());
        }
      }
    }
    finally
    {
      // Cleared in finally so a thrown read cannot leave a stale loader visible to later reads.
      setSharedClassLoaderAndVersion(null, null);
    }
    return bundle;
  }
  
  static <T extends Parcelable> T getParcelableFromBundle(Bundle bundle, String key, Context context, Integer clientVersion)
  {
    Parcelable parcelable = null;
    try
    {
      if (context != null)
      {
        setSharedClassLoaderAndVersion(context.getClassLoader(), clientVersion);
        // Any code run while this entry is unparcelled can see the shared loader and version.
        parcelable = bundle.getParcelable(key);
      }
    }
    finally
    {
      setSharedClassLoaderAndVersion(null, null);
    }
    // Unchecked cast, so a type mismatch surfaces as ClassCastException at the caller's
    // assignment.
    return (T) parcelable;
  }
  
  static <T extends Parcelable> T getParcelableFromIntent(Intent intent, String key, Context context, Integer clientVersion)
  {
    Parcelable parcelable = null;
    try
    {
      if (context != null)
      {
        setSharedClassLoaderAndVersion(context.getClassLoader(), clientVersion);
        parcelable = intent.getParcelableExtra(key);
      }
    }
    finally
    {
      setSharedClassLoaderAndVersion(null, null);
    }
    return (T) parcelable;
  }
  
  protected static ClassLoader getSharedClassLoader()
  {
    synchronized (sLock)
    {
      return sharedClassLoader;
    }
  }
  
  protected static Integer getSharedClientVersion()
  {
    synchronized (sLock)
    {
      return sharedClientVersion;
    }
  }
  
  /**
   * Gets the public field NULL with a null receiver and returns true only if its value equals the
   * marker string. A missing or inaccessible field gives false.
   */
  private static boolean hasSafeNullField(Class<?> type)
  {
    try
    {
      return "SAFE_PARCELABLE_NULL_STRING".equals(type.getField("NULL").get(null));
    }
    catch (NoSuchFieldException | IllegalAccessException e) {}
    return false;
  }
  
  static boolean putParcelableInBundle(Bundle bundle, String key, DowngradeableSafeParcel parcel, Context context, Integer clientVersion)
  {
    // At least one of context or clientVersion is needed to decide the downgrade.
    if ((context == null) && (clientVersion == null)) {
      return false;
    }
    if (!parcel.checkShouldDowngrade(context, clientVersion)) {
      return false;
    }
    // Stored only after the downgrade flag has been set successfully.
    bundle.putParcelable(key, parcel);
    return true;
  }
  
  private static void setSharedClassLoaderAndVersion(ClassLoader classLoader, Integer clientVersion)
  {
    synchronized (sLock)
    {
      sharedClassLoader = classLoader;
      sharedClientVersion = clientVersion;
    }
  }
  
  // Downgrades when the receiving side's copy of this class lacks the safe NULL marker
  private final boolean checkShouldDowngrade(Context context, Integer clientVersion)
  {
    // A known client version takes precedence, and the subclass decides through
    // prepareForClientVersion.
    if (clientVersion != null) {
      return prepareForClientVersion(clientVersion.intValue());
    }
    try
    {
      // Downgrades when the receiving loader's copy of this class lacks the marker. If the class
      // cannot be loaded, the exception gives false, so nothing is stored.
      setShouldDowngrade(!hasSafeNullField(context.getClassLoader().loadClass(getClass().getCanonicalName())));
      return true;
    }
    catch (Exception e) {}
    return false;
  }
  
  protected boolean getShouldDowngrade()
  {
    return this.shouldDowngrade;
  }
  
  public abstract boolean prepareForClientVersion(int clientVersion);
  
  public void setShouldDowngrade(boolean shouldDowngrade)
  {
    this.shouldDowngrade = shouldDowngrade;
  }
}
