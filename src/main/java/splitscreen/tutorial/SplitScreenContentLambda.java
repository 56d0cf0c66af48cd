/*
 * Composable body for the split-screen tutorial content. It looks up the hosting
 * SplitScreenTutorialV4Activity in the composition, remembers a close action for it, and renders
 * the card with that action.
 */
package splitscreen.tutorial;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import com.motorola.actions.ui.tutorialv4.splitscreen.SplitScreenTutorialV4Activity;

import app.taptap.CardPriorityManager;

import O.l_2;
import O.p_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SplitScreenContentLambda implements Function2 {
    public static final SplitScreenContentLambda INSTANCE = new SplitScreenContentLambda();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        // A flags value whose low two bits are 2, for example 6 & 3 = 2, together with a skipping
        // composer means this body is skipped.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            Object local = composer.k(AndroidCompositionLocals_androidKt.b);
            SplitScreenTutorialV4Activity splitScreenTutorialV4Activity = null;
            // Any other context type leaves the activity null, and the remembered close action
            // then only returns Unit.
            if (local instanceof SplitScreenTutorialV4Activity) {
                splitScreenTutorialV4Activity = (SplitScreenTutorialV4Activity) local;
            }
            SplitScreenTutorialV4Activity activity = splitScreenTutorialV4Activity;
            composer.S(-922348672);
            boolean changed = composer.h(activity);
            Object remembered = composer.I();
            // Recreate the close action only when the activity changed or nothing is remembered yet.
            if (changed || remembered == l_2.a) {
                remembered = new SplitScreenActions(activity, 0);
                composer.c0(remembered);
            }
            composer.q(false);
            // The remembered action is the card's callback, so pressing it finishes the activity
            // found above.
            CardPriorityManager.render((Function0) remembered, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
