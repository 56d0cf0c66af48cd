/*
 * Adapts the static Euclidean distance helper to a BiFunction, which the linkage strategies use to
 * compare two points.
 */
package com.motorola.mya.ml.clustering.agglomerative;

import java.util.List;
import java.util.function.BiFunction;

public final class EuclideanDistanceFunction implements BiFunction {
    public EuclideanDistanceFunction() {
    }

    @Override // java.util.function.BiFunction
    public final Object apply(Object obj, Object obj2) {
        return AgglomerativeClustering.euclideanDistance((List) obj, (List) obj2);
    }
}
