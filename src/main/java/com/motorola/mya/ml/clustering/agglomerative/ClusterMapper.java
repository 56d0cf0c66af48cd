/*
 * Acts as a one-class Function whose mode picks the conversion: mode 0 boxes a double[] row, mode
 * 1 widens an int[] row, and any other mode maps a Cluster to its leaf indexes.
 */
package com.motorola.mya.ml.clustering.agglomerative;

import java.util.function.Function;

public final class ClusterMapper implements Function {
    public final int mode;

    public ClusterMapper(int i) {
        this.mode = i;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        // Any mode other than 0 or 1 casts the input to Cluster, so the mode must match the
        // element type of the stream.
        switch (this.mode) {
            case 0:
                return AgglomerativeClustering.doubleArrayToList((double[]) obj);
            case 1:
                return AgglomerativeClustering.intArrayToList((int[]) obj);
            default:
                return ((Cluster) obj).getClusteredIndexes();
        }
    }
}
