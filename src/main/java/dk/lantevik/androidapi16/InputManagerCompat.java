/*
 * Wraps a listener in an API 16 adapter and registers it with the system input manager; before API
 * 16 the call does nothing.
 */
package dk.lantevik.androidapi16;

import android.annotation.TargetApi;
import android.content.Context;
import android.hardware.input.InputManager;
import android.os.Handler;

import crypto.SdkVersion;

/**
 * Registers an {@link InputDeviceListener} with the input manager on API 16 and above.
 */
public class InputManagerCompat {

	@TargetApi(16)
	public static void setInputDeviceListener(InputDeviceListener inputDeviceListener, Context context, Handler handler) {
    	if (SdkVersion.sdkInt >= 16) {
	        final InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
	        // Each call registers a new adapter, and its callbacks are delivered through the given
	        // handler.
	        inputManager.registerInputDeviceListener(new InputManagerCompat$InputDeviceListenerV16(inputDeviceListener), handler);
    	}
	}
}
