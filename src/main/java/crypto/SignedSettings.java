package crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Settings base that stores a signature next to each value. Values with an invalid signature are reset to their default values.
 */
public abstract class SignedSettings implements SettingsStore
{
	/**
	 * Returns a tag for this settings source, used in error messages.
	 */
	protected abstract String getSourceTag();

	/**
	 * Returns the key name to use for the value connected to the given id.
	 * @param trophyId an id.
	 * @return key name for lookup.
	 */
	protected abstract String keyForId(int trophyId);

	protected abstract void storeBooleanRaw(String key, boolean value);

	@Override
    public final synchronized void remove(final String trophyId)
	{
		storeBooleanRaw(trophyId, false);
		storeBooleanRaw(migrateLegacySignature(trophyId), false);
	}
	
	@Override
	public synchronized boolean isValid(final String trophyId)
	{
		return contains2(trophyId) && contains2(migrateLegacySignature(trophyId));
	}

	@Override
    public final synchronized void putBoolean(String trophyId, boolean value)
	{
        if (value)
        {
			storeBooleanRaw(trophyId, value);
        }
        else
        {
			this.storeBooleanRaw(trophyId, false);
			storeBooleanRaw(migrateLegacySignature(trophyId), false);
        }
	}

	public final synchronized void putStringForId(int id, String value)
	{
		putStringIfAbsent(keyForId(id), value);
	}

	public final synchronized void putStringIfAbsent(final String trophyId, final String defaultVal)
	{
		if (!contains2(trophyId))
		{
			putString(trophyId, defaultVal);
		}
	}

	public final synchronized void putBooleanForId(int id, boolean value)
	{
		putBooleanIfAbsent(keyForId(id), value);
	}

	public final synchronized void putBooleanIfAbsent(final String trophyId, final boolean defaultVal)
	{
		if (!contains2(trophyId))
		{
			setBoolean(trophyId, defaultVal);
		}
	}

	public final synchronized void putIntForId(int id, int value)
	{
		putInt(keyForId(id), value);
	}

    public final synchronized void setBooleanForId(int id, boolean value)
	{
		setBoolean(keyForId(id), value);
	}

	public final synchronized String getStringForId(int id)
	{
		return getString2(keyForId(id), "");
	}

	public final synchronized String getString3(final String trophyId)
	{
		return getString2(trophyId, "");
	}

	public final synchronized int getIntForId(int id)
	{
		return getInt2(keyForId(id), 0);
	}

	public final synchronized int getInt3(final String trophyId)
	{
		return getInt2(trophyId, 0);
	}
	public final synchronized long getLong3(final String trophyId)
	{
		return getLong2(trophyId, 0);
	}
	public final synchronized boolean getBooleanForId(int id)
	{
		return getBooleanForIdOr(id, false);
	}

	/**
	 * @param id achievement id.
	 * @param defaultVal default value returned if no stored value exists.
	 * @return stored value, otherwise defaultVal.
	 */
	public final synchronized boolean getBooleanForIdOr(int id, boolean defaultVal)
	{
		final String trophyId = keyForId(id);
		return getBoolean2(trophyId, defaultVal);
	}

    public final synchronized boolean getBoolean3(final String trophyId)
    {
		return getBoolean2(trophyId, false);
    }

	@Override
    public final synchronized MaskedInt addInt(String trophyId, MaskedInt amount, MaskedInt defaultValue)
	{
		int newInt = getVerifiedInt(trophyId, defaultValue.getValue()) + amount.getValue();
        storeInt(trophyId, newInt);
		
		return new MaskedInt(newInt);
	}

	private final String computeSignature(String val)
	{
		//Salted
		String toHash = val + ShaHasher.hashWithKey("");
		return this.toHash(toHash);
	}

	private final String toHash(String data)
	{
		byte[] dataToSend = null;
		String l_hash = null;
		try
		{
			byte[] bytes = data.getBytes("UTF-8");
			String algorithm = "MD5";
			MessageDigest msgDigest = MessageDigest.getInstance(algorithm);
			msgDigest.reset();
			msgDigest.update(bytes);
			dataToSend = msgDigest.digest();
		}
		catch (UnsupportedEncodingException e1)
		{
			if (Logger.debugEnabled) Logger.error("PriveMex", "UTF-8 encoding not supported on this platform",e1);
			return "&error=UTF8_Not_Available";
		}
		catch (NoSuchAlgorithmException e)
		{
			ErrorReporter.record(e);
		}

		l_hash = this.toHex(dataToSend);

		if (l_hash.length() != 32) throw new RuntimeException("computation, l=" + l_hash.length());

		return l_hash;
	}

	private final String toHex(byte[] hash)
	{
		String result = null;
		if(hash != null && hash.length > 0)
		{
			String[] hexLetters = new String[16];
			hexLetters [0] = "0";
			hexLetters [1] = "1";
			hexLetters [2] = "2";
			hexLetters [3] = "3";
			hexLetters [4] = "4";
			hexLetters [5] = "5";
			hexLetters [6] = "6";
			hexLetters [7] = "7";
			hexLetters [8] = "8";
			hexLetters [9] = "9";
			hexLetters [10] = "a";
			hexLetters [11] = "b";
			hexLetters [12] = "c";
			hexLetters [13] = "d";
			hexLetters [14] = "e";
			hexLetters [15] = "f";
			StringBuffer temp = new StringBuffer(2 * hash.length);
			for(int i = 0; i < hash.length; i++)
			{
				temp.append(hexLetters[(byte)(((byte)(hash[i] & 0xF0)) >>> 4) & 0x0F ]);
				temp.append(hexLetters[(byte) (hash[i] & 0x0F)]);
			}
			result = new String(temp);
		}
		return result;
	}

	/**
	 * Reads the entry, if it exists, and verifies it. If it is invalid, it is
	 * set to the default value.
	 * @param trophyId Key of the integer.
	 * @param defaultVal Value to set if unverified.
	 * @return The value from settings if valid, otherwise the default value. The default value
	 * will be stored if not valid.
	 */
	private final synchronized int getVerifiedInt(String trophyId, int defaultVal)
	{
		//If the integer does not exist, return the default value without setting it.
		if (!contains2(trophyId)) return defaultVal;
		
		//Retrieve the stored value.
		int unverifiedVal = getInt2(trophyId, defaultVal);
		
		//Verify the value
		if (verifySignature(trophyId, unverifiedVal))
		{
			//Return the fetched value.
			return unverifiedVal;
		}
		else
		{
			//Will store the default value - and compute the signature.
			storeInt(trophyId, defaultVal);
			//Keep a backup copy with a postfix, as to be able to recover users if necessary.
			if (unverifiedVal != defaultVal)
				putInt(trophyId + "", unverifiedVal);
			return defaultVal;
		}
	}

	/**
	 * Stores the value under its key, and its signature under the key given by
	 * migrateLegacySignature(`key`).
	 * @param trophyId Key of the integer.
	 * @param value Unsigned value to store.
	 */
	private final synchronized void storeInt(String trophyId, int value)
	{
		//Store the unsigned value
		putInt(trophyId, value);
		//Store the signature of the unsigned value
		storeSigned(trophyId, value);
	}

	private final synchronized long getVerifiedLong(String trophyId, long defaultVal)
	{
		//If the integer does not exist, return the default value without setting it.
		if (!contains2(trophyId)) return defaultVal;

		//Retrieve the stored value.
		long unverifiedVal = getLong2(trophyId, defaultVal);

		//Verify the value
		if (verifySignature(trophyId, unverifiedVal))
		{
			//Return the fetched value.
			return unverifiedVal;
		}
		else
		{
			//Will store the default value - and compute the signature.
			storeLong(trophyId, defaultVal);
			//Keep a backup copy with a postfix, as to be able to recover users if necessary.
			if (unverifiedVal != defaultVal)
				putLong(trophyId + "", unverifiedVal);
			return defaultVal;
		}
	}

	private final synchronized void storeLong(String trophyId, long value)
	{
		//Store the unsigned value
		putLong(trophyId, value);
		//Store the signature of the unsigned value
		storeSigned(trophyId, value);
	}


	private final synchronized boolean getVerifiedBoolean(String trophyId, boolean defaultVal)
	{
		//If the integer does not exist, return the default value without setting it.
		if (!contains2(trophyId)) return defaultVal;
		
		//Retrieve the stored value.
		boolean unverifiedVal = getBoolean3(trophyId);
		
		//Verify the value
		if (verifySignature(trophyId, unverifiedVal))
		{
			//Return the fetched value.
			return unverifiedVal;
		}
		else
		{
			//Will store the default value - and compute the signature.
			storeBoolean(trophyId, defaultVal);
			//Keep a backup copy with a postfix, as to be able to recover users if necessary.
			if (unverifiedVal != defaultVal)
				setBoolean(trophyId + "", unverifiedVal);
			return defaultVal;
		}
	}
	
	/**
	 * Stores the value under its key, and its signature under the key given by
	 * migrateLegacySignature(`key`).
	 * @param trophyId Key of the boolean.
	 * @param value Unsigned value to store.
	 */
	private final synchronized void storeBoolean(String trophyId, boolean value)
	{
		//Store the un-signed value
		setBoolean(trophyId, value);
		//Store the signature of the unsigned value
		storeSigned(trophyId, value);
	}

	private final synchronized float getVerifiedFloat(String trophyId, float defaultVal)
	{
		//If the integer does not exist, return the default value without setting it.
		if (!contains2(trophyId)) return defaultVal;
		
		//Retrieve the stored value.
		float unverifiedVal = getFloat2(trophyId, defaultVal);
		
		//Verify the value
		if (verifySignature(trophyId, unverifiedVal))
		{
			//Return the fetched value.
			return unverifiedVal;
		}
		else
		{
			//Will store the default value - and compute the signature.
			storeFloat(trophyId, defaultVal);
			//Keep a backup copy with a postfix, as to be able to recover users if necessary.
			if (unverifiedVal != defaultVal)
				putFloat(trophyId + "", unverifiedVal);
			return defaultVal;
		}
	}
	
	/**
	 * Stores the value under its key, and its signature under the key given by
	 * migrateLegacySignature(`key`).
	 * @param trophyId Key of the float.
	 * @param value Unsigned value to store.
	 */
	private final synchronized void storeFloat(String trophyId, float value)
	{
		//Store the unsigned value
		putFloat(trophyId, value);
		//Store the signature of the unsigned value
		storeSigned(trophyId, value);
	}
	
	/**
	 * Stores the signature of the given value for the given key.
	 * @param trophyId Key to store the signature for.
	 * @param value Value to sign.
	 */
	private void storeSigned(String trophyId, Object value)
	{
		//Store the signature of the unsigned value
		String sig = computeSignature(makeSignedPayload(trophyId, value));
		putString(migrateLegacySignature(trophyId), sig);
	}
	
	/**
	 * Creates the payload to sign for a key and value.
	 * @param trophyId Key to create payload for.
	 * @param value Value to create payload for.
	 * @return payload for the given key and value
	 */
	private String makeSignedPayload(String trophyId, Object value)
	{
		return trophyId + (":" + value);
	}
	
	/**
	 * Checks the stored signature of the value associated with trophyId.
	 * @param trophyId Key to verify signature for.
	 * @return T/F valid/invalid.
	 */
	private boolean verifySignature(String trophyId, Object val)
	{
		//Get signature from settings
		String sig = getString2(migrateLegacySignature(trophyId), "");
		
		//Compute the signature from the given values
		String computed = computeSignature(makeSignedPayload(trophyId, val));
		
		if(sig.equals(computed))
		{
			return true;
		}
		else
		{
			//Retrieve device info to get debug status.
			DeviceInfo ctrl = DeviceInfo.getInstance();

			if(ctrl.debug || ctrl.isTestDevice())
			{
				throw new IllegalStateException("Invalid Settings signature for keyname " + trophyId + ", val=" + val);
			}
			else
			{
				Logger.log("Invalid Settings signature for " + trophyId + " @ " + getSourceTag() + "=" + val);
				CrashHandler.handleCaught(new RuntimeException("Invalid Settings signature for keyname " + trophyId));
				return false;
			}
		}
	}
	
	@Override
	public final synchronized MaskedInt getIntValue(String trophyId, MaskedInt defaultValue)
	{
		return new MaskedInt(getVerifiedInt(trophyId, defaultValue.getValue()));
	}
	
	@Override
	public final synchronized void putIntValue(String trophyId, MaskedInt value)
	{
		storeInt(trophyId, value.getValue());
	}

	@Override
	public final synchronized MaskedLong getLongValue(String trophyId, MaskedLong defaultValue)
	{
		return new MaskedLong(getVerifiedLong(trophyId, defaultValue.getValue()));
	}

	@Override
	public final synchronized void putLongValue(String trophyId, MaskedLong value)
	{
		storeLong(trophyId, value.getValue());
	}

	@Override
	public final synchronized MaskedBoolean getBooleanValue(String trophyId, MaskedBoolean defaultValue)
	{
		return new MaskedBoolean(getVerifiedBoolean(trophyId, defaultValue.getValue()));
	}
	
	@Override
	public final synchronized void putBooleanValue(String trophyId, MaskedBoolean value)
	{
		storeBoolean(trophyId, value.getValue());
	}
	
	@Override
	public final synchronized MaskedFloat getFloatValue(String trophyId, MaskedFloat defaultValue)
	{
		return new MaskedFloat(getVerifiedFloat(trophyId, defaultValue.getValue()));
	}
	
	@Override
	public final synchronized void putFloatValue(String trophyId, MaskedFloat value)
	{
		storeFloat(trophyId, value.getValue());
	}

	/**
	 * Returns the preference name used to store the signature of a value. A signature stored under
	 * the old "_signaturePostFix" name is moved to the new name first.
	 * @param trophyId Key to create the signature preference name for.
	 * @return Preference name to use for the signature
	 */
	private String migrateLegacySignature(String trophyId)
	{
		String newKey = trophyId + "";

		String oldKey = trophyId + "_signaturePostFix";
		if (contains2(oldKey))
		{
			putString(newKey, getString3(oldKey));
			remove(oldKey);
		}

		return newKey;
	}
}
