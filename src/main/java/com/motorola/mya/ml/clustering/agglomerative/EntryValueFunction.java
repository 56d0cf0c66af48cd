/*
 * Extracts the Double value of a Map.Entry so that HierarchyBuilder can pick the entry with the
 * smallest linkage distance.
 */
package com.motorola.mya.ml.clustering.agglomerative;

import java.util.Map;
import java.util.function.ToDoubleFunction;

public final class EntryValueFunction implements ToDoubleFunction {
    public EntryValueFunction() {
    }

    @Override // java.util.function.ToDoubleFunction
    public final double applyAsDouble(Object obj) {
        return ((Double) ((Map.Entry) obj).getValue()).doubleValue();
    }
}
