/*
 * Runs hierarchical agglomerative clustering over numeric points. A Builder fixes the affinity,
 * the linkage and the distance threshold, and the constructor turns these into one
 * LinkageStrategy. fit converts int or double rows to lists of Double, refuses to run on the main
 * thread, and stores the root clusters that HierarchyBuilder returns. After fit, getClusters,
 * getDendogram and getRawClusters read those stored roots. The static helpers are entry points for
 * the small function classes in this package.
 */
package com.motorola.mya.ml.clustering.agglomerative;

import android.os.Looper;

import app.device.CallbackConsumer;

import com.motorola.mya.ml.clustering.agglomerative.linkage.AverageLinkageStrategy;
import com.motorola.mya.ml.clustering.agglomerative.linkage.LinkageStrategy;
import com.motorola.mya.ml.clustering.agglomerative.linkage.SingleLinkageStrategy;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiFunction;
import java.util.stream.Collectors;

public class AgglomerativeClustering {
    private static final String TAG = "AgglomerativeClustering";
    /**
     * Kept so that toString can report the settings in use.
     */
    private Builder builder;
    /**
     * Null until fit succeeds, and replaced on each later fit.
     */
    private List<Cluster<List<Double>>> clusters;
    private LinkageStrategy<List<Double>> linkageStrategy;

    public enum Affinity {
        euclidean
    }

    public enum Linkage {
        average,
        single
    }

    private AgglomerativeClustering(Builder builder2) {
        this.builder = builder2;
        this.linkageStrategy = getLinkageStrategy(builder2.linkage, getDistanceFunction(builder2.affinity));
    }

    /**
     * Each Affinity value, including any value added later without a case, falls through to the
     * Euclidean distance.
     */
    private BiFunction<List<Double>, List<Double>, Double> getDistanceFunction(Affinity affinity) {
        switch (affinity) {
            case euclidean:
            default:
                return new EuclideanDistanceFunction();
        }
    }

    /**
     * Any linkage other than average, including the default single, gives single linkage.
     */
    private LinkageStrategy<List<Double>> getLinkageStrategy(Linkage linkage, BiFunction<List<Double>, List<Double>, Double> distanceFn) {
        switch (linkage) {
            case average:
                return new AverageLinkageStrategy<>(distanceFn);
            default:
                return new SingleLinkageStrategy<>(distanceFn);
        }
    }

    /**
     * Throws when called on the main looper's thread, because building the hierarchy compares
     * every pair of points.
     */
    public void fit(List<List<Double>> inputData) throws Exception {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            // A negative threshold, the Builder default, merges until only one root is left.
            this.clusters = new HierarchyBuilder(inputData, this.linkageStrategy, this.builder.distanceThreshold).build();
            return;
        }
        throw new Exception("This operation is not allowed on main thread.");
    }

    /**
     * Returns null before fit or when fit produced no clusters, and otherwise one list of input
     * indexes per root cluster.
     */
    public List<List<Integer>> getClusters() {
        List<Cluster<List<Double>>> list = this.clusters;
        if (list == null || list.isEmpty()) {
            return null;
        }
        // Mode 2 falls to the default branch of ClusterMapper, which collects each root's leaf
        // indexes, left subtree first.
        return (List) this.clusters.stream().map(new ClusterMapper(2)).collect(Collectors.toList());
    }

    public String getDendogram() {
        StringBuilder dendogram = new StringBuilder();
        List<Cluster<List<Double>>> list = this.clusters;
        if (list != null && !list.isEmpty()) {
            this.clusters.forEach(new CallbackConsumer(1, dendogram));
        }
        // Returns an empty string when nothing has been fitted.
        return dendogram.toString();
    }

    public List<Cluster<List<Double>>> getRawClusters() {
        List<Cluster<List<Double>>> list = this.clusters;
        if (list != null) {
            // Callers get a read-only view of the roots, or null before fit.
            return Collections.unmodifiableList(list);
        }
        return null;
    }

    @Override
    public String toString() {
        return "AgglomerativeClustering[" + this.builder.toString() + "]";
    }

    public static class Builder {
        private Affinity affinity = Affinity.euclidean;
        /**
         * Any negative value means there is no threshold, so merging continues to a single
         * cluster.
         */
        private float distanceThreshold = -1.0f;
        private Linkage linkage = Linkage.single;

        public Builder setAffinity(Affinity affinity2) {
            this.affinity = affinity2;
            return this;
        }

        public Builder setLinkage(Linkage linkage2) {
            this.linkage = linkage2;
            return this;
        }

        public Builder setDistanceThreshold(float distanceThreshold2) {
            this.distanceThreshold = distanceThreshold2;
            return this;
        }

        public AgglomerativeClustering build() {
            return new AgglomerativeClustering(this);
        }

        @Override
        public String toString() {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("Affinity: ");
            sb2.append(this.affinity);
            sb2.append(", Linkage: ");
            sb2.append(this.linkage);
            sb2.append(", Threshold: ");
            sb2.append(this.distanceThreshold);
            return sb2.toString();
        }
    }

    public void fit(double[][] inputData) throws Exception {
        // Mode 0 boxes each double[] row into a List<Double>.
        List<List<Double>> points = (List) Arrays.stream(inputData).map(new ClusterMapper(0)).collect(Collectors.toList());
        fit(points);
    }

    public void fit(int[][] inputData) throws Exception {
        // Mode 1 widens each int[] row to doubles before boxing.
        List<List<Double>> points = (List) Arrays.stream(inputData).map(new ClusterMapper(1)).collect(Collectors.toList());
        fit(points);
    }

    public static void appendDendrogramNode(StringBuilder dendogram, Cluster cluster) {
        appendClusterDendrogram(dendogram, cluster);
    }

    public static List intArrayToList(int[] point) {
        return convertIntPoint(point);
    }

    public static Double euclideanDistance(List x, List y) {
        return computeEuclideanDistance(x, y);
    }

    public static List doubleArrayToList(double[] point) {
        return convertDoublePoint(point);
    }

    private static List convertIntPoint(int[] point) {
        return (List) Arrays.stream(point).mapToDouble(new IntToDoubleConverter()).boxed().collect(Collectors.toList());
    }

    private static List convertDoublePoint(double[] point) {
        return (List) Arrays.stream(point).boxed().collect(Collectors.toList());
    }

    private static void appendClusterDendrogram(StringBuilder dendogram, Cluster cluster) {
        dendogram.append("\n");
        dendogram.append(cluster.toDendrogram());
    }

    /**
     * Iterates over the length of x, so y must be at least as long, and every element must be a
     * Double or the cast fails. For example, [0,0] and [3,4] give sqrt(9+16) = 5.0.
     */
    private static Double computeEuclideanDistance(List x, List y) {
        double sum = 0.0d;
        for (int i = 0; i < x.size(); i++) {
            sum += Math.pow(((Double) x.get(i)).doubleValue() - ((Double) y.get(i)).doubleValue(), 2.0d);
        }
        return Double.valueOf(Math.sqrt(sum));
    }
}
