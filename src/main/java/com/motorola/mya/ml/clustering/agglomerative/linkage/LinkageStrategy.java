package com.motorola.mya.ml.clustering.agglomerative.linkage;

import com.motorola.mya.ml.clustering.agglomerative.Cluster;

/**
 * Distance between two clusters, computed from the distances between their elements.
 */
public interface LinkageStrategy<T> {
    Double calc(Cluster<T> c1, Cluster<T> c2);
}
