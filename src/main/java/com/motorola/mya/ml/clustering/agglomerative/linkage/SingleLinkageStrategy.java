/*
 * A LinkageStrategy whose calc scans the whole cross product of elements and keeps the smallest
 * distanceFn result, making |c1|·|c2| distance calls.
 */
package com.motorola.mya.ml.clustering.agglomerative.linkage;

import com.motorola.mya.ml.clustering.agglomerative.Cluster;

import java.util.function.BiFunction;

/**
 * The distance of the closest pair of elements, one from each cluster.
 */
public class SingleLinkageStrategy<T> implements LinkageStrategy<T> {
    private final BiFunction<T, T, Double> distanceFn;

    public SingleLinkageStrategy(BiFunction<T, T, Double> distanceFn) {
        this.distanceFn = distanceFn;
    }

    @Override
    public Double calc(Cluster<T> c1, Cluster<T> c2) {
        double min = Double.MAX_VALUE;
        for (T a : c1.getClusterElements()) {
            for (T b : c2.getClusterElements()) {
                min = Math.min(min, distanceFn.apply(a, b));
            }
        }
        // If either cluster is empty, no pair is seen and Double.MAX_VALUE is returned. Example:
        // c1 {0} and c2 {1, 3} give 1.0.
        return min;
    }
}
