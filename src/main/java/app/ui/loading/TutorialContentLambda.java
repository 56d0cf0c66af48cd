package app.ui.loading;

import com.motorola.actions.ui.tutorialv4.lts.WelvaRelTutorialV4Activity;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;


import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppTheme;

/**
 * Kind 0 draws the activity's content. Any other kind wraps a new kind 0 instance in
 * the app theme (AppTheme), so the theme sits outside the content.
 */
public final class TutorialContentLambda implements Function2 {
    public final int kind;
    public final WelvaRelTutorialV4Activity activity;

    public TutorialContentLambda(WelvaRelTutorialV4Activity welvaRelTutorialV4Activity, int kind) {
        this.kind = kind;
        this.activity = welvaRelTutorialV4Activity;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Unit unit = Unit.INSTANCE;
        WelvaRelTutorialV4Activity activity = this.activity;
        switch (kind) {
            case 0:
                {
                    Composer composer = (Composer) object;
                    // Only a mask whose low two bits equal 2, together with composer.getSkipping(), skips
                    // drawing. Otherwise the content is drawn with flags 0.
                    if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        activity.ScreenContent(0, composer);
                    }
                    return unit;
                }
            default:
                {
                    Composer composer = (Composer) object;
                    // Same skip test as kind 0. Each drawing pass builds a new kind 0 lambda for
                    // the same activity.
                    if ((((Number) object2).intValue() & 3) == 2 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // Wrap the screen content in the app theme
                        AppTheme.wrap(ComposableLambdaKt.rememberComposableLambda(-1246585583, true, new TutorialContentLambda(activity, 0), composer, 54), composer, 6);
                    }
                    return unit;
                }
        }
    }
}
