package lifttosilenceui;

import app.ui.loading.LiftState;

/**
 * The V5 lift-to-silence screen's switch over the step, by ordinal: the RING step, where the demo
 * call waits to be lifted, maps to 1 and takes the highlight colour; every other step maps to 0
 * and takes the base colour.
 */
public final class LiftStateMapping {
    public static final int[] VALUES = new int[LiftState.values().length];

    static {
        VALUES[LiftState.RING.ordinal()] = 1;
    }

    private LiftStateMapping() {
    }
}
