/*
 * Orders items by plug-in time first, then breaks ties by comparing the items' titles with a
 * second comparator.
 */
package app.taptap2;

import jalnetor.ui.PlugInTimeComparator;

import java.util.Comparator;

public final class ChainedComparator implements Comparator {
    public final Comparator primary;
    public final Comparator fallback;

    public ChainedComparator(PlugInTimeComparator primary, Comparator fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int compare = this.primary.compare(obj, obj2);
        // The tie-break casts both items to DynamicRadioButtonData, so tied items of any other
        // type throw ClassCastException.
        return compare == 0 ? this.fallback.compare(((DynamicRadioButtonData) obj).getTitle(), ((DynamicRadioButtonData) obj2).getTitle()) : compare;
    }
}
