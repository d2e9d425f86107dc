/*
 * Forwards its launch straight to AirAttackActivity, and finishing keeps this activity off the
 * back stack.
 */
package dk.lantevik.airattack;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

// Launches AirAttackActivity and finishes immediately.
public class LeanBackLauncherActivity extends Activity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    startActivity(new Intent(this, AirAttackActivity.class));
    finish();
  }
}
