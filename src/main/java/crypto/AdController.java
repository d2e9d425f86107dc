package crypto;

/**
 * One banner source inside an ad container, as driven by AdViewHandler.
 */
public interface AdController {
    /**
     * OwnAdController makes its view visible here, before it passes the request on to its
     * superclass.
     */
    boolean requestLoad(String adTag);

    void unload();

    void refreshIfStale();

    boolean refreshIfExpired();

    boolean needsRefresh();

    void setEventListener(AdEventListener eventListener);

    /**
     * Width in pixels.
     */
    int getPriority();

    /**
     * Height in pixels.
     */
    int getLimit();

    boolean isVisible();

    /**
     * True once an ad is ready to show.
     */
    boolean isReady();

    boolean isFailed();

    boolean isClosed();
}
