/*
 * Returns a new Context whose resources follow the given Configuration, through the API 17
 * createConfigurationContext call.
 */
package dk.lantevik.androidapi17;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Configuration;

@TargetApi(17)
class ContextSdk17$InnerContext17 {
	public static Context createConfigurationContext(Context context, Configuration configuration) {
		return context.createConfigurationContext(configuration);
	}
}
