/*
 * Pairs an item with the online property that sets its selection weight. AdChooser calls
 * updateWeight for an AdSet before each ordering, so the weight tracks current online values.
 */
package crypto;

import dk.lantevik.ads.AdSet;

class WeightedAd<T> {

    final T item;
    int initialWeight;
    final AdOnlineProp prop;
    /**
     * Zero until updateWeight first runs. AdChooser throws if it is negative when drawing.
     */
    int weight;

    WeightedAd(T item, int initialWeight, AdOnlineProp weight) {
        this.item = item;
        this.initialWeight = initialWeight;
        this.prop = weight;
    }

    void updateWeight(AdSet adSet) {
        this.weight = AdOnlineProperties.resolveIntProp(adSet, this.prop);
        if (Logger.quickTrace) {
            Logger.warn("FpAds AdChooser", "AdSet+", adSet + ": Weight ", weight + ", ", item.toString());
        }
    }

}
