/*
 * Wraps Crashlytics. init starts Fabric with Crashlytics, marks it ready, and records the
 * certificate hash, API level, device id and a one-time UTC timestamp. The other setters and log
 * methods check crashlyticsReady, so calls before init are dropped. The exceptions are that log
 * still writes to logcat in debug builds, and setDisplayMetrics always logs through Logger. Static
 * flags make the version codes and the start timestamp recorded at most once per process.
 */
package crypto;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Debug;
import android.provider.Settings;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import dk.lantevik.androidapi16.MemoryInfoSdk16;

import io.fabric.sdk.android.Fabric;

import java.util.Date;

public class CrashReporter
{
	private static boolean dateLogged = false;
	private static boolean versionsLogged = false;
	private static boolean crashlyticsReady = false;
	private static boolean fromApplication = false;
	
	public static void init(Context context)
	{
		boolean debug = DeviceInfo.getInstance().debug;

		Fabric.with(context, new Crashlytics());
		// Set before setCertificate and setApiLevel, which would otherwise skip their values.
		crashlyticsReady = true;

		setCertificate(context);
		setApiLevel();
		String deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		Crashlytics.setString("DeviceId", deviceId);

		// Repeated init calls do not add another timestamp line.
		if (!dateLogged)
		{
			Crashlytics.log(DateFormatter.formatDate(new Date(), "dd-MM-yyyy HH:mm:ss.S", "UTC"));
			dateLogged = true;
		}
	}

	public static void checkInitialized()
	{
		// Throws unless init has run, because fromApplication is only read here.
		if(!fromApplication && !crashlyticsReady)
		{
			throw new IllegalStateException("Please initialize Crashlytics from Application");
		}
	}

	public static void logActivity(final Activity activity)
	{
		setMemoryInfo(activity);
	}

	public static void setCertificate(Context context)
	{
		if(crashlyticsReady)
		{
			Crashlytics.setString("Certificate", SignatureHasher.getSignatureHash(context));
		}
	}
	
	public static void setApiLevel()
	{
		if(crashlyticsReady)
		{
			Crashlytics.setString("Api", Build.VERSION.SDK);
		}
	}

	public static void setVersionCodes(Context context, String firstVersionKey, CloudPrefKey<Integer> lastVersionKey)
	{
		// The version codes are sent only once per process, so later changes to these settings are
		// not reflected.
		if(crashlyticsReady && !versionsLogged)
		{
			SharedPrefs defaultPrefs = PreferencesManager.getDefaultPrefs();

			// FirstVerCode is 0 when the key is absent.
			Crashlytics.setInt("FirstVerCode", !PreferencesManager.getDefaultPrefs().contains2(firstVersionKey) ? 0 : defaultPrefs.getInt3(firstVersionKey));
			Crashlytics.setInt("LastVerCode", CloudSettingsProvider.getInstance().get(lastVersionKey));

			versionsLogged = true;
		}
	}

	public static void setDisplayMetrics(int sWidth, int sHeight, float virtualWidth, float virtualHeight)
	{
		Logger.info("DisplayMetrics", "GameScreen viewWidth/viewHeight " + sWidth + ""  + sHeight);
		Logger.info("DisplayMetrics", "GameScreen gameWidth/gameHeight " + virtualWidth + ""  + virtualHeight);

		if(crashlyticsReady)
		{
			Crashlytics.setInt("viewWidth", sWidth);
			Crashlytics.setInt("viewHeight", sHeight);
			Crashlytics.setFloat("gameWidth", virtualWidth);
			Crashlytics.setFloat("gameHeight", virtualHeight);
		}
	}

	public static void setCloudDeviceCount(int cloudDeviceCount)
	{
		if(crashlyticsReady)
		{
			Crashlytics.setInt("cloudDeviceCount", cloudDeviceCount);
		}
	}

	public static void log(String message)
	{
		if(crashlyticsReady)
		{
			Crashlytics.log(message);
		}

		// Logcat output does not depend on Crashlytics being ready.
		if(DeviceInfo.getInstance().isDebug())
		{
			Log.d("Crashlytics", message);
		}
	}

	public static void logException(Throwable throwable)
	{
		if(crashlyticsReady)
		{
			Crashlytics.logException(throwable);
		}
	}

	public static void setFloatValue(String key, float value)
	{
		if(crashlyticsReady)
		{
			Crashlytics.setFloat(key, value);
		}
	}

	public static void setMemoryInfo(Activity activity)
	{
		if(crashlyticsReady)
		{
			ActivityManager.MemoryInfo memoryInfo = MemoryInfoUtils.getActivityMemoryInfo(activity);

			// Total device memory is only reported when the API level 16 call is available.
			if(MemoryInfoSdk16.isApiAvailable())
			{
				Crashlytics.setString("MemKernelTotal", MemoryInfoUtils.formatBytes(MemoryInfoSdk16.getTotalMem(memoryInfo)));
			}
			Crashlytics.setString("MemMaxAllow", MemoryInfoUtils.formatBytes(Runtime.getRuntime().maxMemory()));
			Crashlytics.setBool("", memoryInfo.lowMemory);
			Debug.MemoryInfo mi = MemoryInfoUtils.getMemoryInfo2(activity);
			// These Debug.MemoryInfo fields are in kB, hence the multiplication. Example: a total
			// of 51200 kB is formatted from 52428800 bytes.
			long memUseTotalKb = mi.dalvikPrivateDirty + mi.nativePrivateDirty + mi.otherPrivateDirty;
			Crashlytics.setString("MemUseTotal", MemoryInfoUtils.formatBytes(memUseTotalKb * 1024));
		}
	}
}
