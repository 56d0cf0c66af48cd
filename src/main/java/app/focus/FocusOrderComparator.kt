/*
 * Orders p_2 nodes so that nodes for which c_2.t holds come before nodes for which it does not.
 * Two nodes that both pass are ordered by where the q() ancestor paths of their f_2.t results
 * first split, by comparing the r() values of the two differing ancestors. Two nodes that both
 * fail c_2.t compare equal.
 */
package app.focus

import app.focus.c_2
import app.focus.p_2
import z0.E_2
import z0.f_2

object FocusOrderComparator : Comparator<p_2> {

    override fun compare(focusNode: p_2, focusNode2: p_2): Int {
        if (c_2.t(focusNode)) {
            // When only focusNode passes c_2.t, it sorts first and the result is -1.
            return if (c_2.t(focusNode2)) {
                val parent1 = f_2.t(focusNode)
                val parent2 = f_2.t(focusNode2)
                // The same f_2.t result, including both being null, counts as equal without
                // walking any ancestors.
                if (parent1 == parent2) {
                    0
                } else {
                    // Collect the ancestors of both nodes, root first
                    var ancestors1 =
                        arrayOfNulls<E_2>(16)
                    // A single index shared by both ancestor arrays, used only by the comparison
                    // loop below.
                    var incremented = 0
                    var size1 = 0
                    var node1 = parent1
                    // Each step shifts the filled entries right by one and puts the current node
                    // at index 0. After the walk, index 0 holds the topmost node reached through
                    // q() and the last filled index holds parent1.
                    while (node1 != null) {
                        val newSize1 = size1 + 1
                        if (ancestors1.size < newSize1) {
                            // Capacity grows to twice the current size, or to newSize if that is
                            // larger, so there is room for the shift.
                            ancestors1 = ancestors1.copyOf(if (newSize1 > ancestors1.size * 2) newSize1 else ancestors1.size * 2)
                        }
                        if (size1 != 0) {
                            ancestors1.copyInto(ancestors1, 1, 0, size1)
                        }
                        ancestors1[0] = node1
                        node1 = node1.q()
                        size1 = newSize1
                    }
                    var ancestors2 =
                        arrayOfNulls<E_2>(16)
                    var size2 = 0
                    var node2 = parent2
                    // Builds the second path root first in the same way.
                    while (node2 != null) {
                        val newSize2 = size2 + 1
                        if (ancestors2.size < newSize2) {
                            ancestors2 = ancestors2.copyOf(if (newSize2 > ancestors2.size * 2) newSize2 else ancestors2.size * 2)
                        }
                        if (size2 != 0) {
                            ancestors2.copyInto(ancestors2, 1, 0, size2)
                        }
                        ancestors2[0] = node2
                        node2 = node2.q()
                        size2 = newSize2
                    }
                    // Compare the first ancestors in which the two paths differ
                    val min = Math.min(size1 - 1, size2 - 1)
                    if (min >= 0) {
                        while (true) {
                            if (ancestors1[incremented] != ancestors2[incremented]) {
                                return ancestors1[incremented]!!.r().compareTo(
                                    ancestors2[incremented]!!.r()
                                )
                            }
                            if (incremented == min) {
                                break
                            }
                            incremented++
                        }
                    }
                    // Reached when no index up to the end of the shorter path differs, for example
                    // when one path is a prefix of the other.
                    throw IllegalStateException("Could not find a common ancestor between the two FocusModifiers.".toString())
                }
            } else {
                -1
            }
        }
        // Here only focusNode2 can pass c_2.t, so it sorts first. If neither node passes, the
        // result is 0.
        return if (c_2.t(focusNode2)) 1 else 0
    }
}
