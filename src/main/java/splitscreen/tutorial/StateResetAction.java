/*
 * Clears two shared offset state holders by writing a new c_2 built from 0L into each. Mode 0 and
 * every other mode do the same writes, so the mode changes nothing that is stored.
 */
package splitscreen.tutorial;

import O.Z_2;

import h0.c_2;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.intro.IntroScreenContent;

public final class StateResetAction implements Function0 {
    public final int mode;
    public final Z_2 state;
    public final Z_2 secondState;

    public StateResetAction(Z_2 state, Z_2 secondState, int i) {
        this.mode = i;
        this.state = state;
        this.secondState = secondState;
    }

    @Override
    public final Object invoke() {
        Z_2 secondState = this.secondState;
        Z_2 state = this.state;
        switch (this.mode) {
            case 0:
                Lazy lazy = SplitScreenTutorialUi.tutorialLazy;
                // Both holders are reset in the same call, the first holder before the second.
                state.setValue(new c_2(0L));
                secondState.setValue(new c_2(0L));
                return Unit.INSTANCE;
            default:
                Lazy lazy2 = IntroScreenContent.titleStyleLocal;
                state.setValue(new c_2(0L));
                secondState.setValue(new c_2(0L));
                return Unit.INSTANCE;
        }
    }
}
