/*
 * Shows the settings screen opened from AirAttackActivity's menu, using preferences_fire_tv when
 * DeviceChecks.isAmazonDevice is true and R.xml.preferences otherwise.
 */
package dk.lantevik.airattack;

import android.os.Bundle;

import crypto.DeviceChecks;

import dk.lantevik.airattackfull.R;
import dk.lantevik.views.PriveMexPreferenceActivity;

public class PreferenceActivity extends PriveMexPreferenceActivity {
  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    showPreferenceFragment(DeviceChecks.isAmazonDevice() ? R.xml.preferences_fire_tv : R.xml.preferences);
  }
}
