/*
 * Orders ActivityInfo entries by a primary comparator and breaks ties by comparing activity titles
 * with a second comparator.
 */
package app.taptap3;

import android.content.pm.ActivityInfo;

import java.util.Comparator;

import jalnetor.ui.PlugInTimeComparator;

public final class ActivityInfoComparator implements Comparator {
    public final TapTapActionSelector labelProvider;
    public final Comparator primary;
    public final Comparator secondary;

    public ActivityInfoComparator(PlugInTimeComparator plugInTimeComparator, Comparator comparator, TapTapActionSelector tapTapActionSelector) {
        this.primary = plugInTimeComparator;
        this.secondary = comparator;
        this.labelProvider = tapTapActionSelector;
    }

    // Falls back to comparing activity titles when the primary order ties
    @Override
    public final int compare(Object obj, Object obj2) {
        // A non-zero primary result wins outright; titles are only looked up on a tie.
        int compare = this.primary.compare(obj, obj2);
        if (compare != 0) {
            return compare;
        }
        ActivityInfo activityInfo = (ActivityInfo) obj;
        Comparator comparator = this.secondary;
        // Calling getClass on a null labelProvider throws here, before any title lookup.
        this.labelProvider.getClass();
        String activityTitle = TapTapActionSelector.getActivityTitle(activityInfo);
        String activityTitle2 = TapTapActionSelector.getActivityTitle((ActivityInfo) obj2);
        // Two activities the primary comparator ties, titled Camera and Clock, are ordered by what
        // the secondary comparator returns for those two strings.
        return comparator.compare(activityTitle, activityTitle2);
    }
}
