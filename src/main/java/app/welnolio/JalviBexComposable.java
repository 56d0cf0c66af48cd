package app.welnolio;

import androidx.compose.material3.MaterialThemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.motorola.actions.ui.androidsettings.battery.protection.JalviBexActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JalviBexComposable implements Function2
{
    /**
     * Id 0 draws the activity content. Any other value wraps a new id-0 instance, so the outer
     * call still ends in content, inside the MaterialTheme.
     */
    public final int id;
    public final JalviBexActivity activity;

    public JalviBexComposable(final JalviBexActivity activity, final int id) {
        this.id = id;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object composerArg, final Object changedArg) {
        switch (id) {
            case 0: {
                final Composer composer = (Composer) composerArg;
                // Only when changedArg's low two bits equal 2 (6 does, 7 does not) and
                // the composer may skip is the group skipped instead of drawing.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    activity.content(0, composer);
                }
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                }
                else {
                    MaterialThemeKt.MaterialTheme(null, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-647284611, true, new JalviBexComposable(activity, 0), composer, 54), composer, 3072, 7);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
