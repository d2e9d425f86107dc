package dk.lantevik.androidapi17;

import android.content.Context;
import android.content.res.Configuration;

import crypto.SdkVersion;

/*
 * class to create configuration context
 */
public class ContextSdk17 {
	/**
	 * Creates a configuration context, which can be used within an activity 
	 * when changing the configuration runtime.
	 * @return Context updated context with the configuration, or original context on older unsupported API versions
	 */
	public static Context createConfigurationContext(Context context, Configuration configuration) {
		// Callers must use the returned context, which differs from the argument on API 17 and
		// above.
		if (SdkVersion.sdkInt >= 17) {
			return ContextSdk17$InnerContext17.createConfigurationContext(context, configuration);
		}
		// Below API 17 the configuration is not applied at all.
		return context;
	}
}
