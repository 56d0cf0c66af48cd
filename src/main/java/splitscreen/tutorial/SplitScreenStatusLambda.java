/*
 * Recomposition entry that calls one screen again with the saved state: mode 0 redraws the
 * split-screen TutorialScreen, and any other mode redraws the IntroScreen.
 */
package splitscreen.tutorial;

import O.d_2;
import O.p_2;

import app.intro.IntroScreenContent;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SplitScreenStatusLambda implements Function2 {
    public final int mode;
    public final SplitScreenTutorialViewModel state;
    public final int flags;

    /**
     * The flags come first and the mode second, the reverse of the field order.
     */
    public SplitScreenStatusLambda(SplitScreenTutorialViewModel splitScreenTutorialViewModel, int i, int i2) {
        this.mode = i2;
        this.state = splitScreenTutorialViewModel;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        switch (mode) {
            case 0:
                // The lowest bit is forced on before the value is passed on, for example 4 becomes
                // 5.
                SplitScreenTutorialUi.TutorialScreen(state, composer, d_2.V(flags | 1));
                return Unit.INSTANCE;
            default:
                IntroScreenContent.IntroScreen(state, composer, d_2.V(flags | 1));
                return Unit.INSTANCE;
        }
    }
}
