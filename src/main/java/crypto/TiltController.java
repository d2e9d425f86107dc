/*
 * Turns accelerometer readings into left or right steering. The constructor registers a
 * TiltListener, which writes the latest x, y and z values into sensorX, sensorY and sensorZ.
 * applyTilt reads those fields, converts them to an angle, and either steers the player or
 * releases it. unregister removes the listener.
 */
package crypto;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import dk.lantevik.airattack.game.GameStateController;
import dk.lantevik.airattack.ui.GameUiController;

public class TiltController {


	float sensorX;
	float sensorY;
	float sensorZ;
	SensorManager sensorManager;
	private final SensorEventListener listener;
	private float sensitivity = 5;
	static float halfPi = (float) (Math.PI / 2.0f);
	private static final float quarterPi = halfPi / 2;
	
	/**
	 * The thresholds are pi/4 and 3pi/4, a quarter turn wide around the level angle pi/2.
	 */
	private static final float lowThreshold = halfPi - quarterPi;
	private static final float highThreshold = halfPi + quarterPi;
	private int logCounter = 0;

	public TiltController(Context context) {

		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
		listener = new TiltListener(this);
		sensorManager.registerListener(listener, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
	}

	public static float computeAngle(float x, float y, float z) {
		
		// angle between the vector and the y axis
		float len = (float) Math.sqrt(x * x + y * y + z * z);
		// acos returns a value from 0 to pi. A zero-length vector, such as all-zero fields before
		// any reading arrives, yields NaN instead of a division by zero.
		if (len > 0) {
			return (float) Math.acos(y / len);
		}
		return Float.NaN;

	}

	public void applyTilt(GameStateController stateController, GameUiController ui) {
		float angle = computeAngle(sensorX, sensorY, sensorZ);
		// Stretches the deviation from pi/2 by sensitivity. With the default of 5, a raw halfPi +
		// 0.1 becomes about 2.07, still below highThreshold (about 2.36). A raw halfPi + 0.2
		// becomes about 2.57 and steers by -1000. A raw deviation beyond pi/20 is needed to steer
		// at all.
		angle = halfPi + sensitivity * (angle - halfPi);
		// Logs on the first call and then on every 20th call.
		if ((logCounter++ % 20) == 0){
			Log.d("foo", "angle: " + angle);
		}
		// NaN fails both comparisons, so a missing reading releases the player.
		if (angle < lowThreshold){
			stateController.steerPlayerX(1000);
		}else if (angle > highThreshold){
			stateController.steerPlayerX(-1000);
		}else{
			stateController.releasePlayer();
		}

	}
	
	public void unregister(){
		sensorManager.unregisterListener(listener);
	}

	public void setSensitivity(int i) {
		this.sensitivity = i;
	}

}
