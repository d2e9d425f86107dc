/*
 * A static wrapper over the default SharedPreferences; init must run before any other method,
 * since each one reads prefs or appContext. It stores the player name, the radius as an enum
 * ordinal, cached rank data with a timestamp per category, a generated device id fallback, and the
 * best score per game type. Signed ints are saved with an MD5 signature in a companion key, and a
 * value whose signature does not match reads back as the default.
 */
package dk.lantevik.highscore;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;

import crypto.ErrorReporter;
import crypto.Logger;
import crypto.ShaHasher;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Calendar;
import java.util.Date;

public class HighscorePreferenceManager
{
	private static Context appContext;

	private static SharedPreferences prefs;

	public enum Radius
	{
		Global, Country, City, ZipCode
	}

	public static final Radius DEFAULT_RADIUS = Radius.Global;

	public static void init(final Context context)
	{
		// This is a reference comparison, so prefs is fetched again only when a different Context
		// object is passed.
		if (appContext != context)
		{
			appContext = context;
			prefs = PreferenceManager.getDefaultSharedPreferences(appContext);
		}
	}

	public static String getDeviceId()
	{
		String deviceId = null;
		// When ANDROID_ID is null, a generated id persisted in preferences is used instead.
		deviceId = Settings.System.getString(appContext.getContentResolver(), Settings.System.ANDROID_ID);

		if (deviceId == null)
		{
			deviceId = getGeneratedCustomerId();
		}
		return deviceId;
	}

	private static String getGeneratedCustomerId()
	{
		final String key = "generatedCustomerId";

		String customerId = prefs.getString(key, "");
		if (customerId.length() == 0)
		{
			customerId = generateCustomerId();
		}
		return customerId;
	}

	private static String generateCustomerId()
	{
		final String key = "generatedCustomerId";
		// The id is the prefix plus nanoTime in base 36, for example nanoTime 36 gives
		// "GENERATED10". It is committed at once so later calls return the same id.
		final String newId = emulatorPrefix + Long.toString(System.nanoTime(), 36);
		final Editor edit = prefs.edit();
		edit.putString(key, newId);
		edit.commit();
		return newId;
	}

	final static String emulatorPrefix = "GENERATED";

	public static Date getCachedRanksDate(final int categoryId)
	{
		final long dateSubKey = 0;
		// When nothing has been cached for the category, this yields the epoch date, time 0.
		long cachedDate = prefs.getLong("dateOfCachedRanks" + categoryId, dateSubKey);

		return new Date(cachedDate);
	}

	public static String getCachedRanks(final int categoryId)
	{
		return prefs.getString("cachedRanks" + categoryId, "");
	}

	public static void setCachedRanks(final int categoryId, final String ranksData)
	{
		Editor edit = prefs.edit();
		// The date and the data are written in one commit, so they stay paired.
		edit.putLong("dateOfCachedRanks" + categoryId, Calendar.getInstance().getTimeInMillis());
		edit.putString("cachedRanks" + categoryId, ranksData);
		edit.commit();
	}

	public static String getHighscoreName(final String defaultValue)
	{
		return prefs.getString("highscorename", defaultValue);
	}

	public static void setHighscoreName(final String highscorename)
	{
		Editor edit = prefs.edit();
		edit.putString("highscorename", highscorename);
		edit.commit();
	}

	private static final String prefKeyAllTimeGreatestScore = "prefKeyAllTimeGreatestScore2";

	public static int getGreatestScore(final int gameType)
	{
		String prefFullName = prefKeyAllTimeGreatestScore + gameType;
		return getSignedInt(prefFullName, 0);
	}

	/**
	 * Returns true if pointsInCurrentGame is a new greatest score
	 */
	public static boolean updateGreatestScore(final int pointsInCurrentGame, final int gameType)
	{
		final String prefFullName = prefKeyAllTimeGreatestScore + gameType;
		// The previous best is read raw, without checking its signature, and only a strictly
		// greater score is stored. For example, stored 500 and 700 points writes 700 and returns
		// true, while 500 points returns false.
		final int previousGreatest = getIntPref(prefFullName, 0);

		// Save the actual score here
		if (pointsInCurrentGame > previousGreatest)
		{
			putSignedInt(prefFullName, pointsInCurrentGame);
			return true;
		}
		return false;
	}

	public static int getHighscoreRank(final int rankTableId)
	{
		int defaultRank = 0;
		return prefs.getInt("highScoreRank_" + rankTableId, defaultRank);
	}

	public static int getIntPref(final String prefStr, final int defaultValue)
	{
		return prefs.getInt(prefStr, defaultValue);
	}

	public static void putIntPref(final String prefStr, final int intValue)
	{
		Editor edit = prefs.edit();
		edit.putInt(prefStr, intValue);
		edit.commit();
	}

	public static void putStringPref(final String prefStr, final String value)
	{
		Editor edit = prefs.edit();
		edit.putString(prefStr, value);
		edit.commit();
	}

	/**
	 * @param prefStr
	 *                      the sharedpreference name to get the string from
	 * @param defaultValue
	 *                      used if the key does not yet exist in the preferences
	 * @return the string value
	 */
	public static String getStringPref(final String prefStr, final String defaultValue)
	{
		return prefs.getString(prefStr, defaultValue);
	}

	static final String prefKeyRadius = "prefkeyhighscoreradius";

	public static Radius getRadius()
	{
		// The ordinal indexes values() in declaration order, 0 Global to 3 ZipCode; a stored
		// number outside 0 to 3 throws ArrayIndexOutOfBoundsException.
		int ordinal = getIntPref(prefKeyRadius, DEFAULT_RADIUS.ordinal());
		return Radius.values()[ordinal];
	}

	public static void setRadius(final Radius radius)
	{
		putIntPref(prefKeyRadius, radius.ordinal());
	}

	public static int getSignedInt(final String prefStr, final int defaultValue)
	{
		// The signature sits under the same key plus "_signaturePostFix". For example,
		// "prefKeyAllTimeGreatestScore23" for game type 3 is checked against
		// "prefKeyAllTimeGreatestScore23_signaturePostFix". A missing or mismatched signature
		// returns defaultValue.
		int value = getIntPref(prefStr, defaultValue);
		String postFix = "_signaturePostFix";
		String storedSig = getStringPref(prefStr + postFix, "");
		String computedSig = signatureOf("" + value);

		if (storedSig.equals(computedSig))
		{
			return value;
		}
		else
		{
			return defaultValue;
		}
	}

	public static void putSignedInt(final String prefStr, final int intValue)
	{
		String postFix = "_signaturePostFix";
		// The value and its signature are committed separately, value first.
		putIntPref(prefStr, intValue);
		putStringPref(prefStr + postFix, signatureOf("" + intValue));
	}

	private static String signatureOf(final String intString)
	{
		// The signed text is the decimal value followed by the string from ShaHasher.hashWithKey,
		// hashed with MD5 and written as lowercase hex.
		String intKey = ShaHasher.hashWithKey("");
		String content = intString + intKey;
		byte[] text = null;
		try
		{
			text = content.getBytes(encoding);
		}
		catch (UnsupportedEncodingException e)
		{
			if (Logger.debugEnabled)
			{
				Log.e("AirAttack", "UTF-8" + " encoding not supported on this platform", e);
			}
			return "&error=UTF8_Not_Available";
		}
		byte[] digest = null;

		try
		{
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.reset();
			md.update(text);
			digest = md.digest();
		}
		catch (NoSuchAlgorithmException e)
		{
			ErrorReporter.report(e);
		}
		final String sign = toHex(digest);
		// MD5 gives 16 bytes, which is 32 hex characters; any other length throws.
		if (sign.length() != 32)
		{
			throw new RuntimeException("computation, l=" + sign.length());
		}
		return sign;
	}

	private static String toHex(final byte[] bytes)
	{
		if (bytes == null || bytes.length <= 0)
		{
			return null;
		}

		String[] map = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f" };
		final byte mask = 0x0f;
		StringBuffer buf = new StringBuffer(bytes.length * 2);

		// Each byte becomes its high nibble then its low nibble. The masks keep both indexes in 0
		// to 15 even for negative bytes, so 0xab gives "a" then "b".
		for (int i = 0; i < bytes.length; i++)
		{
			buf.append(map[(byte) ((byte) ((byte) (bytes[i] & 0xf0) >>> 4) & mask)]);
			buf.append(map[(byte) (mask & bytes[i])]);
		}

		return new String(buf);
	}

	private static final String encoding = "UTF-8";
}
