/*
 * Uploads one batch of events as a form-encoded POST body on whichever thread runs it. run builds
 * "f=frequency" and then, for each record index i, "e<i>=name&n<i>=value×frequency", adding "i<i>"
 * and "si<i>" for records with a level. It finishes with the app's current and first-seen version
 * codes. Spaces in the body become '+' and a checksum parameter is appended before sending. Any
 * failure is only logged, depending on logger flags, and is never rethrown.
 */
package crypto;

import com.google.common.collect.Lists;

import dk.lantevik.views.GameActivity;

import java.io.IOException;
import java.net.URL;
import java.util.List;

class EventSubmitter implements Runnable {
  final EventLogger owner;
  private final List<EventRecord> events;
  private final int frequency;
  private final int versionCode;

  public EventSubmitter(EventLogger owner, List<?> events, int frequency, final int versionCode) {
    this.owner = owner;
	  this.versionCode = versionCode;
    // Copies the list, so later changes to the caller's list, such as appended display records, do
    // not reach this batch.
    this.events = Lists.newArrayList((Iterable<EventRecord>)events);
    this.frequency = frequency;
  }

  @Override
  public void run() {

    StringBuilder eventString = new StringBuilder();
    eventString.append("f=");
    eventString.append(frequency);
    for (int i = 0; i < events.size(); i++)
      appendEvent(eventString, events.get(i), i);

    eventString.append("&versionCode=");
    eventString.append(versionCode);
    
    // Reads 0 when no first-seen version code was stored.
    int firstAppSeenVersionCode = PreferencesManager.getDefaultPrefs().getInt2(GameActivity.firstVersionKey, 0);
    eventString.append("&firstSeenVersionCode=");
    eventString.append(firstAppSeenVersionCode);
    
    try {
      String urlParams = signParams(eventString);
      URL url = new URL("http://games.example/highscore/php/submitEvent.php?");
      StringBuffer sb = HttpUtil.post(url, urlParams);
      if (Logger.optionalFlagO) {
        Logger.warn("Studio", "SubmitEvent url: " + url);
        Logger.warn("Studio", "SubmitEvent urlParams: " + urlParams);
        Logger.warn("Studio", "SubmitEvent result: " + sb);
      }
    } catch (IOException e) {
      if (Logger.quietMode) {
        Logger.debug("Studio", "SubmitEvent Url: http://games.example/highscore/php/submitEvent.php?  --  Params: " + eventString, e); 
      }
    } catch (Exception e) {
      if (Logger.debugEnabled) {
        Logger.error("Studio", "SubmitEvent Url: http://games.example/highscore/php/submitEvent.php?  --  Params: " + eventString, e);
      }
    }
   
  }

  private String signParams(StringBuilder eventString) {
    // The checksum is computed over the text after space replacement, so it covers exactly what is
    // sent.
    String es = eventString.toString().replace(' ', '+');
    es += ChecksumUtil.checksumParam(es);
    return es;
  }

  private void appendEvent(StringBuilder eventString, EventRecord er, int idx) {
    final DeviceInfo info = DeviceInfo.getInstance();
    if (info.debug) {
      Logger.warn("Studio", "SubmitEvent: " + er);
    }
    
    eventString.append('&').append("e").append(idx).append("=");
    eventString.append(er.name).append('&').append("n").append(idx).append("=");
    // With frequency 20 and value 1, n0 is 20.
    eventString.append(er.value * frequency);

    if (er.hasLevel) {
      eventString.append('&').append("i").append(idx).append("=");
      eventString.append(er.level);
      eventString.append('&').append("si").append(idx).append("=");
      eventString.append(er.achievementId);
    }
  }
}
