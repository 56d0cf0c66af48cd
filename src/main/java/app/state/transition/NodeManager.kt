/*
 * Keeps a registry of Node objects keyed by arbitrary values and creates each one on first
 * request. A default node is pre-registered under key 0. Density conversion goes through the
 * supplied converter.
 */
package app.state.transition

import app.density.DensityConverter
import app.density.DimensionValue
import app.density.LayoutDirection
import app.layout.constraintsOf
import app.state.node.Node
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

class NodeManager(val density: DensityConverter) {

    val nodesByKey = HashMap<Any?, Any?>()
    val slotsById = HashMap<Any?, Any?>()
    val reusableNodes = HashMap<Any?, Any?>()
    val defaultNode = Node(this)
    var rootOwner: LayoutDirection? = null
    var constraints = constraintsOf(0, 0, 15)
    val pendingNodes = ArrayList<Any?>()
    var active = true
    val reusableKeys = LinkedHashSet<Any?>()

    init {
        // The default node is registered under key 0
        nodesByKey[0] = defaultNode
    }

    fun convertToPixels(tagValue: DimensionValue): Int {
        return this.density.toPixels(tagValue.value)
    }

    /**
     * A miss creates, stores and keys a new Node, so repeated calls with one key return the same
     * instance; null works as a key.
     */
    fun getOrCreateNode(key: Any?): Node? {
        var node = nodesByKey[key]
        if (node == null) {
            node = Node(this)
            nodesByKey[key] = node
            node.key = key
        }
        // The maps hold Any?, so this returns null if something other than a Node was stored under
        // the key.
        return node as? Node
    }
}
