package com.motorola.mya.ml.clustering.agglomerative;

import java.util.Objects;

/**
 * Two clusters whose linkage HierarchyBuilder keeps. Equality ignores order, so (a,b) and (b,a)
 * are one key and the builder's containsKey check computes each linkage once.
 */
public class Pair<F, S> {
    public final F first;
    public final S second;

    public Pair(F first, S second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof Pair)) {
            return false;
        }
        Pair<?, ?> p = (Pair<?, ?>) o;
        return (Objects.equals(first, p.first) && Objects.equals(second, p.second))
                || (Objects.equals(first, p.second) && Objects.equals(second, p.first));
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) ^ Objects.hashCode(second);
    }
}
