package welvarel;

import android.content.Context;

/**
 * Holds the context whose audio service SwitchingProvider kind 7 hands out. Nothing in the first
 * commit creates it.
 */
public final class FlashlightLogHolder {
    public final Context context;

    public FlashlightLogHolder(Context context) {
        this.context = context;
    }
}
