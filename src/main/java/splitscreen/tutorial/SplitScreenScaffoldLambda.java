/*
 * Two nested composable bodies for the split-screen tutorial activity, picked by mode. Any
 * non-zero mode wraps a mode-0 instance for the same activity in the app theme. Mode 0 reads a
 * color from the composition, applies it to the status and navigation bars, and then draws the
 * activity's content.
 */
package splitscreen.tutorial;

import com.motorola.actions.ui.tutorialv4.splitscreen.SplitScreenTutorialV4Activity;

import O.p_2;

import i0.F_2;

import J.e_2;
import J.g_2;

import theme.AppTheme;

import W.b_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SplitScreenScaffoldLambda implements Function2 {
    public final int mode;
    public final SplitScreenTutorialV4Activity activity;

    public SplitScreenScaffoldLambda(SplitScreenTutorialV4Activity splitScreenTutorialV4Activity, int i) {
        this.mode = i;
        this.activity = splitScreenTutorialV4Activity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                p_2 composer = (p_2) obj;
                // Low bits equal to 2, for example 2 & 3, together with a skipping composer mean
                // nothing is redrawn.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                } else {
                    int color = F_2.E(((e_2) composer.k(g_2.a)).a());
                    SplitScreenTutorialV4Activity splitScreenTutorialV4Activity = this.activity;
                    // The same converted color goes to both system bars before the content is
                    // drawn.
                    splitScreenTutorialV4Activity.getWindow().setStatusBarColor(color);
                    splitScreenTutorialV4Activity.getWindow().setNavigationBarColor(color);
                    splitScreenTutorialV4Activity.Content(0, composer);
                }
                return Unit.INSTANCE;
            default:
                p_2 composer2 = (p_2) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer2.z()) {
                    composer2.N();
                } else {
                    // A new mode-0 lambda with the same activity becomes the themed content, so
                    // the bar coloring always runs inside the theme.
                    AppTheme.wrap(b_2.c(-41597866, new SplitScreenScaffoldLambda(this.activity, 0), composer2), composer2, 6);
                }
                return Unit.INSTANCE;
        }
    }
}
