package app.model;

import java.util.Comparator;

import common.ResultLauncher;

import reflection.Descriptors;

import core.Descriptor;

/* Orders descriptors by the string form of their names. */
public final class ByVersionComparator implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Both arguments must be Descriptor instances; anything else throws ClassCastException
        // before comparing.
        return ResultLauncher.compareValues(Descriptors.nameOf((Descriptor) obj).asString(), Descriptors.nameOf((Descriptor) obj2).asString());
    }
}
