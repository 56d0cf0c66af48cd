package lifttosilenceui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.motorola.actions.ui.tutorialv5.welvarel.WelvaRelTutorialV5Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppTheme;

/**
 * The V5 lift-to-silence activity's compose content. Kind 0 draws the activity's content; any
 * other kind wraps a kind 0 instance in the app theme, so the theme sits outside the content.
 */
public final class WelvaRelScaffoldLambda implements Function2 {
    public final WelvaRelTutorialV5Activity activity;
    public final int kind;

    public WelvaRelScaffoldLambda(WelvaRelTutorialV5Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        // Only a mask whose low two bits equal 2, while the composer may skip, keeps what is drawn.
        if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else if (kind == 0) {
            activity.Content(0, composer);
        } else {
            AppTheme.wrap(ComposableLambdaKt.rememberComposableLambda(-1601208839, true, new WelvaRelScaffoldLambda(activity, 0), composer, 54), composer, 6);
        }
        return Unit.INSTANCE;
    }
}
