// Stand-in for the AdMob mediation adapter (com.google.ads.mediation.admob.AdMobAdapter);
// only its class literal keys the network extras of a request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
