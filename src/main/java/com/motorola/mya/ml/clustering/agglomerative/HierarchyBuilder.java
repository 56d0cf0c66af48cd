/*
 * Merges clusters bottom-up. The constructor makes one leaf per input item and stores a linkage
 * distance for each pair of distinct leaves. build repeatedly takes the pair with the smallest
 * stored distance and merges it into a new node. It then drops all linkages that touch the two old
 * nodes and adds linkages from every remaining cluster to the new one. It stops at one cluster or
 * when the smallest distance exceeds a non-negative threshold.
 */
package com.motorola.mya.ml.clustering.agglomerative;

import com.motorola.mya.ml.clustering.agglomerative.linkage.LinkageStrategy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class HierarchyBuilder<T> {
    /**
     * Counts the merges made so far, and is used to number the merged nodes clstr#1, clstr#2 and
     * so on.
     */
    private int globalClusterIndex = 0;
    /**
     * Maps a pair of live clusters to their linkage distance, and is kept in step with the live
     * cluster list.
     */
    private HashMap<Pair<Cluster<T>, Cluster<T>>, Double> linkages = new HashMap<>();
    private LinkageStrategy<T> linkageStrategy;
    private float threshold;
    private List<Cluster<T>> clusters;

    public HierarchyBuilder(List<T> inputData, LinkageStrategy<T> linkageStrategy2, float threshold2) {
        this.linkageStrategy = linkageStrategy2;
        this.threshold = threshold2;
        this.clusters = new ArrayList(inputData.size());
        Iterator<T> iter = inputData.iterator();
        // The index i becomes the leaf's input index, which later comes back through
        // getClusteredIndexes.
        for (int i = 0; i < inputData.size(); i++) {
            this.clusters.add(i, new Cluster<>(i, iter.next()));
        }
        for (Cluster<T> c1 : this.clusters) {
            for (Cluster<T> c2 : this.clusters) {
                if (c1 != c2) {
                    Pair<Cluster<T>, Cluster<T>> key = new Pair<>(c1, c2);
                    if (!this.linkages.containsKey(key)) {
                        this.linkages.put(key, linkageStrategy2.calc(c1, c2));
                    }
                }
            }
        }
    }

    public List<Cluster<T>> build() {
        while (this.clusters.size() > 1) {
            // The loop only runs while two or more clusters exist, so the map holds at least one
            // pair here.
            Map.Entry<Pair<Cluster<T>, Cluster<T>>, Double> bestLinkage = Collections.min(this.linkages.entrySet(), Comparator.comparingDouble(new EntryValueFunction()));
            // A negative threshold merges to the end. Otherwise, a threshold of 3.0 with a best
            // distance of 3.5 stops the loop and leaves the current roots.
            if (this.threshold < 0.0f || bestLinkage.getValue().doubleValue() <= ((double) this.threshold)) {
                Pair<Cluster<T>, Cluster<T>> clusters2 = (Pair) bestLinkage.getKey();
                Cluster<T> newCluster = new Cluster<>(globalClusterIndex + 1, clusters2.first, clusters2.second, bestLinkage.getValue().doubleValue());
                this.globalClusterIndex++;
                // Removal checks identity rather than equals, so only these exact node objects are
                // dropped.
                this.clusters.removeIf(c -> c == clusters2.first);
                this.clusters.removeIf(c -> c == clusters2.second);
                // Drop every linkage that touches one of the two merged clusters
                LinkedList<Pair<Cluster<T>, Cluster<T>>> keysToRemove = new LinkedList<>();
                Iterator<Pair<Cluster<T>, Cluster<T>>> it = this.linkages.keySet().iterator();
                while (it.hasNext()) {
                    Pair<Cluster<T>, Cluster<T>> key = it.next();
                    if (clusters2.first == key.first || clusters2.first == key.second
                            || clusters2.second == key.second || clusters2.second == key.first) {
                        keysToRemove.add(key);
                    }
                }
                Iterator it2 = keysToRemove.iterator();
                while (it2.hasNext()) {
                    this.linkages.remove((Pair) it2.next());
                }
                // Each remaining cluster gets one new pair with the merged node, stored as
                // (existing, new).
                for (Cluster<T> cluster : this.clusters) {
                    Pair<Cluster<T>, Cluster<T>> key2 = new Pair<>(cluster, newCluster);
                    this.linkages.put(key2, this.linkageStrategy.calc(key2.first, key2.second));
                }
                // The new node is added after the loop above, so it is never paired with itself.
                this.clusters.add(newCluster);
            } else {
                break;
            }
        }
        // Returns the surviving roots, which is an empty list for empty input and a single root
        // when no threshold stopped the loop.
        return this.clusters;
    }
}
