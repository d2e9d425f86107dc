/*
 * Static helpers and shared objects for device state: network connectivity, the external storage
 * path and whether it is writable, touchscreen presence, two timestamp formats and several shared
 * random number generators. Every member is static, so the formats and generators are shared by
 * all callers.
 */
package crypto;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;

import dk.lantevik.androidapi5.SystemFeatures;
import dk.lantevik.util.MersenneTwisterRandom;
import dk.lantevik.airattack.game.XorShiftRandom;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Random;

public class DeviceUtils {

  /**
   * SimpleDateFormat is not thread-safe, so this shared instance must not be used by several
   * threads at the same time; the S field adds milliseconds.
   */
  public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.GERMAN);
  
  

  public static boolean isNetworkConnected(Context context) {
    ConnectivityManager connectivityManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    boolean connected = false;
    // getActiveNetworkInfo returns null when no network is active, and that case is reported as
    // not connected.
    NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
    if (networkInfo != null) {
      connected = networkInfo.isConnected();
    }
    return connected;
  }

  public static String getExternalStoragePath() {
    return Environment.getExternalStorageDirectory().getAbsolutePath();
  }

  public static boolean isExternalStorageMounted() {
    return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
  }

  public static boolean isExternalStorageWritable() {
    // Both checks must pass: storage that is mounted but whose directory cannot be written gives
    // false.
    return isExternalStorageMounted()
        && Environment.getExternalStorageDirectory().canWrite();
  }

  public static boolean hasTouchscreen(Context context) {
    // Without a context the device is assumed to have a touch screen
    return (context == null || SystemFeatures.hasSystemFeature(context, PackageManager.FEATURE_TOUCHSCREEN, true));
  }

  public static DateFormat timestampFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.S", Locale.GERMAN);  

  /**
   * The same instance as sharedXorShiftRandom.
   */
  @Deprecated
  public static final XorShiftRandom xorShiftRandom = XorShiftRandom.INSTANCE;

  public static final XorShiftRandom sharedXorShiftRandom = XorShiftRandom.INSTANCE;

  public static final Random random = new Random();

  /**
   * Seeded from System.nanoTime, so the sequence differs between runs.
   */
  public static final MersenneTwisterRandom mersenneTwisterRandom = new MersenneTwisterRandom(System.nanoTime());
}
