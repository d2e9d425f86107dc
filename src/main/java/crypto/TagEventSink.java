package crypto;

import com.google.android.gms.tagmanager.zzaq;

import java.util.List;

/**
 * Receiver for load results, error messages, and batches of dispatched key-value events with a
 * timestamp.
 */
public interface TagEventSink {
    void onLoadResult(zzaq result);
    void onError(String message);
    void onEventsDispatched(List<KeyValuePair> dispatched, long timestamp);
}
