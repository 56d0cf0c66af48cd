/*
 * Widens an int to a double so that int rows can be boxed as List<Double> points.
 */
package com.motorola.mya.ml.clustering.agglomerative;

import java.util.function.IntToDoubleFunction;

public final class IntToDoubleConverter implements IntToDoubleFunction {
    public IntToDoubleConverter() {
    }

    @Override // java.util.function.IntToDoubleFunction
    public final double applyAsDouble(int i) {
        return (double) i;
    }
}
