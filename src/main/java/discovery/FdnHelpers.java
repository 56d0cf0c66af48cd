/*
 * Holds a single static TapTapHelper, created once when the class loads.
 */
package discovery;

import gesture.taptap.TapTapHelper;

public abstract class FdnHelpers {

    public static final TapTapHelper helper = new TapTapHelper(22);
}
