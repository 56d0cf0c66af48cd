/*
 * Fits euclidean agglomerative clustering on small point sets. It compares the resulting clusters
 * as sets of point indices, so neither cluster order nor index order matters. The clusters helper
 * builds the clusterer, runs fit on a separate thread and rethrows any failure from there before
 * reading clusters.
 */
package com.motorola.mya.ml.clustering.agglomerative

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Agglomerative clustering of the context-engine library. */
@RunWith(RobolectricTestRunner::class)
class AgglomerativeClusteringTest {
    private fun clusters(linkage: AgglomerativeClustering.Linkage, threshold: Float, points: Array<DoubleArray>): Set<Set<Int>> {
        val clustering = AgglomerativeClustering.Builder()
            .setAffinity(AgglomerativeClustering.Affinity.euclidean)
            .setLinkage(linkage)
            .setDistanceThreshold(threshold)
            .build()
        // Captures a throwable from the worker, so a failure inside fit fails the test on the test
        // thread instead of vanishing with the worker.
        var error: Throwable? = null
        // Fitting is refused on the main thread, so it runs on a worker as the library's callers do.
        Thread { try { clustering.fit(points) } catch (e: Throwable) { error = e } }.apply { start(); join() }
        error?.let { throw it }
        // Converting to sets makes the comparison ignore the order of clusters and of the indices
        // within them.
        return clustering.clusters.map { it.toSet() }.toSet()
    }

    @Test
    fun pointsCloserThanTheThresholdEndInOneCluster() {
        val points = arrayOf(doubleArrayOf(0.0, 0.0), doubleArrayOf(0.0, 1.0), doubleArrayOf(10.0, 10.0), doubleArrayOf(10.0, 11.0), doubleArrayOf(30.0, 30.0))
        // Pairs one unit apart fall below the threshold of 2 and merge, while the pairs are about
        // 14 apart and the last point is further still, so three clusters remain.
        assertEquals(setOf(setOf(0, 1), setOf(2, 3), setOf(4)), clusters(AgglomerativeClustering.Linkage.average, 2f, points))
    }

    @Test
    fun singleLinkageChainsWhereAverageLinkageDoesNot() {
        // The points are 1.5 apart. Single linkage merges 0 and 1, then joins 2 at its nearest
        // distance of 1.5, which is under 1.6. Average linkage would need the mean of 1.5 and 3.0,
        // that is 2.25, which is over 1.6, so it keeps two clusters.
        val line = arrayOf(doubleArrayOf(0.0), doubleArrayOf(1.5), doubleArrayOf(3.0))
        assertEquals(setOf(setOf(0, 1, 2)), clusters(AgglomerativeClustering.Linkage.single, 1.6f, line))
        assertEquals(2, clusters(AgglomerativeClustering.Linkage.average, 1.6f, line).size)
    }

    @Test
    fun fittingOnTheMainThreadIsRefused() {
        val clustering = AgglomerativeClustering.Builder().setLinkage(AgglomerativeClustering.Linkage.single).build()
        // fit is called directly on the test thread, which Robolectric runs as the main thread.
        assertThrows(Exception::class.java) { clustering.fit(arrayOf(doubleArrayOf(0.0))) }
    }
}
