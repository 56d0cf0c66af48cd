/*
 * Represents a node of a binary merge tree: a leaf wraps one input object and its input index, and
 * an inner node joins two children at a merge distance. Size, element lists and index lists are
 * all gathered recursively from the children, with the left child visited before the right one.
 * toString and toDendrogram render the tree as nested text or as an indented tree.
 */
package com.motorola.mya.ml.clustering.agglomerative;

import app.valvitia.SharedHelpers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

public class Cluster<T> {
    /**
     * Holds the input position for leaves and -1 for merged nodes, so getClusteredIndexes reports
     * only leaves.
     */
    private final int index;
    public String name;
    /**
     * Lazily filled cache for getClusterElements.
     */
    private LinkedList<T> nestedObjs = null;
    private final T obj;
    public final double distance;
    public final int size;
    public final Cluster rightChild;
    public final Cluster leftChild;

    public Cluster(int nodeId, T obj2) {
        this.rightChild = null;
        this.leftChild = null;
        this.obj = obj2;
        this.index = nodeId;
        this.size = 1;
        this.distance = 0.0d;
        // A leaf's name is built from its input index.
        this.name = SharedHelpers.concatIntAndString(nodeId, "");
    }

    public Cluster(int clusterId, Cluster right, Cluster left, double distance2) {
        this.rightChild = right;
        this.leftChild = left;
        this.obj = null;
        this.index = -1;
        this.distance = distance2;
        // This runs after the children are assigned and obj is set to null, because size() adds up
        // the children's sizes.
        this.size = size();
        this.name = SharedHelpers.concatIntAndString(clusterId, "clstr#");
    }

    /**
     * Recurses down to the leaves. For example, a node over two leaves and a three-leaf node has
     * size 1 + 1 + 3 = 5.
     */
    private int size() {
        if (this.obj != null) {
            return 1;
        }
        return this.leftChild.size() + this.rightChild.size();
    }

    /**
     * Two clusters are equal when the merge distance, the size and the ordered element lists all
     * match, whatever their names or indexes are.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof Cluster)) {
            return false;
        }
        Cluster c2 = (Cluster) o;
        if (this.distance != c2.distance || this.size != c2.size || !getClusterElements().equals(c2.getClusterElements())) {
            return false;
        }
        return true;
    }

    /**
     * The list is built on the first call and then reused, which relies on the children never
     * changing after construction.
     */
    public Collection<T> getClusterElements() {
        LinkedList<T> linkedList = this.nestedObjs;
        if (linkedList != null) {
            return linkedList;
        }
        linkedList = this.nestedObjs = new LinkedList<>();
        Cluster cluster = this.leftChild;
        if (cluster != null) {
            linkedList.addAll(cluster.getClusterElements());
        }
        Cluster cluster2 = this.rightChild;
        if (cluster2 != null) {
            this.nestedObjs.addAll(cluster2.getClusterElements());
        }
        T t = this.obj;
        if (t != null) {
            this.nestedObjs.add(t);
        }
        return this.nestedObjs;
    }

    /**
     * Unlike the elements, the index list is rebuilt on every call.
     */
    public List<Integer> getClusteredIndexes() {
        List<Integer> result = new ArrayList<>();
        Cluster cluster = this.leftChild;
        if (cluster != null) {
            result.addAll(cluster.getClusteredIndexes());
        }
        Cluster cluster2 = this.rightChild;
        if (cluster2 != null) {
            result.addAll(cluster2.getClusteredIndexes());
        }
        int i = this.index;
        if (i > -1) {
            result.add(Integer.valueOf(i));
        }
        return result;
    }

    /**
     * A node counts as a leaf by its size of 1, not by having no children.
     */
    public boolean isLeaf() {
        return this.size == 1;
    }

    @Override
    public String toString() {
        T t = this.obj;
        if (t != null) {
            return t.toString();
        }
        // The merge distance is cut to an int for display, so 2.9 shows as {2}.
        return "(" + this.name + " - " + this.leftChild.toString() + " | " + this.rightChild.toString() + " - {" + ((int) this.distance) + "})";
    }

    public String toDendrogram() {
        return toDendrogram(0);
    }

    /**
     * Each depth level adds one "|    " prefix. For example, the children of the root start with
     * "|    |____", and a leaf ends with its object in parentheses.
     */
    private String toDendrogram(int tabs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs; i++) {
            sb.append("|    ");
        }
        sb.append("|____" + this.name);
        if (isLeaf()) {
            sb.append(" (" + this.obj.toString() + ")");
        } else {
            sb.append("  dist: " + ((int) this.distance));
        }
        if (this.leftChild != null) {
            sb.append("\n");
            sb.append(this.leftChild.toDendrogram(tabs + 1));
        }
        if (this.rightChild != null) {
            sb.append("\n");
            sb.append(this.rightChild.toDendrogram(tabs + 1));
        }
        return sb.toString();
    }
}
