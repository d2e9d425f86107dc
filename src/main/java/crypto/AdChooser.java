/*
 * Returns a set of items in a random order, with each item weighted by an online property. Items
 * are registered with addAd, addWeightedAd or addAdWithAlt. The last of these also fills a
 * parallel alternate list whose weights come from a second property. orderAds must run on the UI
 * thread. It first re-resolves every entry's weight for the chooser's AdSet. It then repeatedly
 * draws an index from the remaining entries in proportion to weight and removes each pick, so
 * every registered item appears exactly once in the result.
 */
package crypto;

import android.util.Log;

import com.google.common.collect.Lists;

import dk.lantevik.ads.AdSet;

import java.util.Iterator;
import java.util.List;
import java.util.Random;

public class AdChooser<T> {

    private final List<WeightedAd<T>> entries = Lists.newArrayList();
    /**
     * Only addAdWithAlt adds here, always together with entries. So this list holds the
     * alt-registered items in the same relative order, and any nonzero useAlt in orderAds selects
     * it.
     */
    private final List<WeightedAd<T>> altEntries = Lists.newArrayList();
    private final AdSet adSet;
    private final Random random;

    AdChooser(AdSet adSet) {
        this.adSet = adSet;
        random = new Random();
    }

    public static <S> AdChooser<S> create(AdSet adSet) {
        return new AdChooser<>(adSet);
    }

    /**
     * Feeds only the trace log, where each weight is divided by this total to print its share.
     */
    private int sumWeights(int[] weights) {
        int sum = 0;
        for (int weight : weights) {
            sum += weight;
        }
        return sum;
    }

    public void addAd(T object, AdOnlineProp weightProp) {
        addWeightedAd(object, 1, weightProp);
    }

    public void addWeightedAd(T object, int initialWeight, AdOnlineProp weightProp) {
        entries.add(new WeightedAd<>(object, initialWeight, weightProp));
    }

    public void addAdWithAlt(T object, int initialWeight, AdOnlineProp weightProp, AdOnlineProp weightPropAlt) {
        entries.add(new WeightedAd<>(object, initialWeight, weightProp));
        altEntries.add(new WeightedAd<>(object, initialWeight, weightPropAlt));
    }

    public List<T> getAds() {
        List<T> objects = Lists.newArrayList();
        for (int i = 0; i < entries.size(); i++) {
            objects.add(entries.get(i).item);
        }
        return objects;
    }

    /**
     * Any useAlt other than 0 picks altEntries. Weights are refreshed before the draw, so each
     * call reflects current online values. Example: weights 1, 2, 1 give the middle item a 2/4
     * chance of coming first. After it is removed, each of the other two has a 1/2 chance for
     * second place.
     */
    public List<T> orderAds(int useAlt) {
        ThreadChecks.checkUiThread();
        List<WeightedAd<T>> entriesToUse = useAlt == 0 ? entries : altEntries;
        int totalSize = entriesToUse.size();
        for (Iterator<WeightedAd<T>> iterator = entriesToUse.iterator(); iterator.hasNext(); ) {
            WeightedAd<T> weightedAd = iterator.next();
            weightedAd.updateWeight(this.adSet);
        }
        // With every weight zero the sum is zero, so each logged share is the float result of 0/0.
        if (Logger.quickTrace) {
            int[] weights = new int[totalSize];
            for (int i = 0; i < entriesToUse.size(); i++) {
                weights[i] = entriesToUse.get(i).weight;
            }
            int sum = sumWeights(weights);
            Logger.info("FpAds AdChooser", "AdChooser input weights");
            for (int i = 0; i < weights.length; i++) {
                Logger.info("FpAds AdChooser", "AdChooser p(" + i + ")=", Float.valueOf((float) weights[i] / sum), " ",
                        entriesToUse.get(i).item);
            }
        }
        // The copy is consumed by removals, leaving the registered lists untouched for later
        // calls.
        List<WeightedAd<T>> workingList = Lists.newArrayList(entriesToUse);
        List<T> orderedList = Lists.newArrayListWithCapacity(totalSize);
        // Runs totalSize times, so pickWeightedIndex is never called on an empty working list.
        for (int i = 0; i < totalSize; i++) {
            int index = pickWeightedIndex(workingList, random);
            orderedList.add(workingList.get(index).item);
            workingList.remove(index);
        }
        if (Logger.reportingEnabled) {
            Log.i("FpAds AdChooser", "Next ad list randomized ordering: ");
            for (T item : orderedList) {
                Log.i("FpAds AdChooser", "Order: " + item);
            }
        }
        return orderedList;
    }

    /**
     * Sums all weights, throwing on a negative one. It then scales a uniform float in [0,1) by the
     * sum and returns the first index whose running total reaches it. Example: with weights 3, 0,
     * 1 the sum is 4. A draw of 0.8 becomes 3.2, and the running totals 3, 3, 4 return index 2. A
     * draw of 0.5 becomes 2.0 and returns index 0. If all weights are zero the target is 0 and
     * index 0 is returned, so the order follows registration.
     */
    private int pickWeightedIndex(List<WeightedAd<T>> entriesToUse, Random rand) {
        float sum = 0.0f;
        float cumulativeWeight = 0.0f;
        for (int i = 0; i < entriesToUse.size(); i++) {
            WeightedAd<T> input = entriesToUse.get(i);
            if (input.weight < 0) {
                throw new IllegalStateException("negative weight not allowed");
            }
            sum += (float) input.weight;
        }
        float random = rand.nextFloat() * sum;
        for (int i = 0; i < entriesToUse.size(); i++) {
            cumulativeWeight += (float) entriesToUse.get(i).weight;
            // The running totals are added in the same order as the sum and end equal to it. The
            // target is at most the sum, so any non-empty list returns here.
            if (cumulativeWeight >= random) {
                return i;
            }
        }
        throw new IllegalStateException("Unable to select random weighted number, input array size: " + entriesToUse.size());
    }
}
