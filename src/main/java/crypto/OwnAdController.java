/*
 * Shows the house banner inside the given container by toggling its visibility: it starts hidden,
 * appears on requestLoad and is hidden after unload. It needs no loading or showing work, reports
 * ready at once, and gives the view's adHeight as its limit.
 */
package crypto;

import android.view.View;
import android.view.ViewGroup;

import dk.lantevik.ads.AdSet;
import dk.lantevik.ads.OwnAdView;

/**
 * The house banner: always ready, it is only shown and hidden.
 */
public class OwnAdController extends AdControllerAdapter {

    private final OwnAdView view;

    public OwnAdController(ViewGroup container) {
        super(AdSet.NONE, false);
        view = new OwnAdView(container.getContext());
        view.setVisibility(View.GONE);
        container.addView(view);
    }

    @Override
    public boolean requestLoad(String adTag) {
        view.setVisibility(View.VISIBLE);
        // The view becomes visible before the base class handles the request, and that result is
        // returned unchanged.
        return super.requestLoad(adTag);
    }

    @Override
    public void unload() {
        super.unload();
        view.setVisibility(View.GONE);
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int getLimit() {
        return view.adHeight;
    }

    @Override
    protected void loadAd() {
    }

    @Override
    protected void showAd() {
    }

    @Override
    public String toString() {
        return "OwnAd";
    }
}
