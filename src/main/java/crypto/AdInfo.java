/*
 * Collects what one ad response carries for a single ad unit. parseResponse copies the ad id, then
 * reads the AdMob adapter bundle from the response extras. In that bundle, the entry whose key
 * equals the flag string from zzkb.zzik().zzd(zznk.zzbda) becomes the signal, and each csa_ entry
 * goes into extras without its prefix. The getters expose the results, and extras is returned as
 * the live map.
 */
package crypto;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.internal.ads.zzang;
import com.google.android.gms.internal.ads.zzjj;
import com.google.android.gms.internal.ads.zzkb;
import com.google.android.gms.internal.ads.zzna;
import com.google.android.gms.internal.ads.zznk;

import java.util.Map;
import java.util.TreeMap;

public final class AdInfo {
	private final String adUnit;

	private String adId;

	private String signal;

	/**
	 * A TreeMap keeps the keys sorted. A bundle key "csa_color" is stored here as "color".
	 */
	private final Map<String, String> extras;

	public AdInfo(String adUnit) {
		this.adUnit = adUnit;
		this.extras = new TreeMap<String, String>();
	}

	public String getSignal() {
		return signal;
	}

	public void parseResponse(zzjj response, zzang config) {
		this.adId = response.zzaqd.zzatn;
		Bundle ad = null;
		if (response.zzaqg != null)
			ad = response.zzaqg.getBundle(AdMobAdapter.class.getName());
		// Without an adapter bundle, only adId changes: the signal stays as before and no
		// SDKVersion entry is added.
		if (ad == null) {
			return;
		}
		zzna<String> signalKey = zznk.zzbda;
		final String signalString = zzkb.zzik().zzd(signalKey);
		for (String key : ad.keySet()) {
			if (signalString.equals(key)) {
				this.signal = ad.getString(key);
			} else if (key.startsWith("csa_")) {
				this.extras.put(key.substring(4), ad.getString(key));
			}
		}
		// Added after the loop, so it replaces any csa_SDKVersion entry taken from the bundle.
		this.extras.put("SDKVersion", config.zzcw);
	}

	public String getAdId() {
		return adId;
	}

	public String getAdUnit() {
		return adUnit;
	}

	public Map<String, String> getExtras() {
		return this.extras;
	}
}
