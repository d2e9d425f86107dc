package crypto;

/**
 * Told when a controller's ad becomes ready, or fails or closes.
 */
public interface AdStateListener2 {
    void onAdReady();

    void onAdClosed();
}
