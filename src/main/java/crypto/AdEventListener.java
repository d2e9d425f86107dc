package crypto;

/**
 * Told when a controller's ad becomes ready, or fails or closes.
 */
public interface AdEventListener {
    /**
     * AdmobSquareAd implements both as no-ops; it reads readiness from its handler instead.
     */
    void onAdReady();

    void onAdClosed();
}
