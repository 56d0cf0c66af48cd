/*
 * Single-argument callback that writes its input into one shared state holder, with the mode
 * choosing the input type.
 */
package splitscreen.tutorial;

import O.Z_2;

import h0.c_2;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.intro.IntroScreenContent;

public final class StateSetter implements Function1 {
    public final int mode;
    public final Z_2 state;

    public StateSetter(Z_2 state, int i) {
        this.mode = i;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        Z_2 state = this.state;
        // Mode 0 and the default expect a c_2 and store a new one with the same long; mode 1
        // expects a Boolean.
        switch (this.mode) {
            case 0:
                long offset = ((c_2) obj).a;
                Lazy lazy = SplitScreenTutorialUi.tutorialLazy;
                state.setValue(new c_2(offset));
                return Unit.INSTANCE;
            case 1:
                Boolean bool = (Boolean) obj;
                // The Boolean is unboxed first, so a null input throws before anything is stored.
                state.setValue(Boolean.valueOf(bool.booleanValue()));
                return Unit.INSTANCE;
            default:
                long offset2 = ((c_2) obj).a;
                Lazy lazy2 = IntroScreenContent.titleStyleLocal;
                state.setValue(new c_2(offset2));
                return Unit.INSTANCE;
        }
    }
}
