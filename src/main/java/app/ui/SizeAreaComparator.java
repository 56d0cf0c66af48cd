/*
 * Orders android.util.Size values by pixel area, so ascending sorts put the smallest area first.
 * Every kind compares the same way.
 */
package app.ui;

import android.util.Size;

import java.io.Serializable;
import java.util.Comparator;

public final class SizeAreaComparator implements Comparator, Serializable {
    public final int kind;

    public SizeAreaComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                Size size = (Size) first;
                Size otherSize = (Size) second;
                // Areas are computed as long, so width times height cannot overflow int, and
                // signum reduces the difference to -1, 0 or 1. Example: 1920x1080 (2073600)
                // against 1280x720 (921600) gives 1. Sizes of 4x1 and 2x2 both have area 4 and
                // compare as 0.
                return Long.signum(((long) size.getWidth() * size.getHeight()) - ((long) otherSize.getWidth() * otherSize.getHeight()));
            default:
                Size leftSize = (Size) first;
                Size rightSize = (Size) second;
                return Long.signum(((long) leftSize.getWidth() * leftSize.getHeight()) - ((long) rightSize.getWidth() * rightSize.getHeight()));
        }
    }
}
