/*
 * Accelerometer listener that copies the first three values of each event into its
 * TiltController's sensor fields for applyTilt to read. Accuracy changes are ignored.
 */
package crypto;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class TiltListener implements SensorEventListener{
	
	final TiltController controller;

	TiltListener(TiltController controller) {
		this.controller = controller;
		
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	public void onSensorChanged(SensorEvent event) {
		controller.sensorX = event.values[0];
		controller.sensorY = event.values[1];
		controller.sensorZ = event.values[2];

	}

}
