/*
 * A LinkageStrategy whose calc sums distanceFn over the whole cross product of the two clusters
 * and divides by its size, making |c1|·|c2| distance calls.
 */
package com.motorola.mya.ml.clustering.agglomerative.linkage;

import com.motorola.mya.ml.clustering.agglomerative.Cluster;

import java.util.function.BiFunction;

/**
 * The mean distance over every pair of elements, one from each cluster.
 */
public class AverageLinkageStrategy<T> implements LinkageStrategy<T> {
    private final BiFunction<T, T, Double> distanceFn;

    public AverageLinkageStrategy(BiFunction<T, T, Double> distanceFn) {
        this.distanceFn = distanceFn;
    }

    @Override
    public Double calc(Cluster<T> c1, Cluster<T> c2) {
        double sum = 0.0d;
        int count = 0;
        for (T a : c1.getClusterElements()) {
            for (T b : c2.getClusterElements()) {
                sum += distanceFn.apply(a, b);
                count++;
            }
        }
        // Example: c1 {0} and c2 {1, 3} with absolute difference give (1 + 3) / 2 = 2.0. If either
        // cluster is empty, count stays 0 and the result is NaN.
        return sum / count;
    }
}
