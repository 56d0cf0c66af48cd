package app.welnolio;

import M.W_2;

import com.motorola.actions.ui.androidsettings.battery.protection.JalviBexActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class JalviBexComposable implements Function2
{
    /**
     * Id 0 draws the activity content. Any other value wraps a new id-0 instance, so the outer
     * call still ends in Content.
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
                final O.p_2 composer = (O.p_2) composerArg;
                // Only when changedArg's low two bits equal 2 (6 does, 7 does not) and
                // composer.z() is true is composer.N() called instead of drawing.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                }
                else {
                    activity.Content(0, composer);
                }
                return Unit.INSTANCE;
            }
            default: {
                final O.p_2 composer = (O.p_2) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                }
                else {
                    W_2.c(null, null, null, W.b_2.c(-647284611, new JalviBexComposable(activity, 0), composer), composer, 3072, 7);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
