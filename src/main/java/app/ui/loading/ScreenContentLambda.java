/*
 * Defers a screen-content call so Compose can rerun it as a two-argument function. Invoke casts
 * the first argument to Composer, picks a callee from kind, and passes the stored target with a
 * mask computed from the stored flags. The second argument is never read, and every path returns
 * Unit.
 */
package app.ui.loading;

import com.motorola.actions.ui.androidsettings.battery.protection.JalviBexActivity;
import com.motorola.actions.ui.tutorialv4.lts.WelvaRelTutorialV4Activity;
import com.motorola.actions.ui.tutorialv4.splitscreen.SplitScreenTutorialV4Activity;
import com.motorola.actions.ui.tutorialv4.splitscreen.SplitScreenTutorialV4Content;
import com.motorola.actions.ui.tutorialv5.welvarel.WelvaRelTutorialV5Activity;
import com.motorola.actions.ui.tutorialv5.swipetosplit.SplitScreenTutorialV5Activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import splitscreen.tutorial.SplitScreenTutorialUi;
import splitscreen.tutorial.TutorialPhase;

import theme.AppTheme;

/**
 * Kind decides what target must be. 0 and 4 are lift-to-silence activities, 1 and 5 split-screen
 * activities, 2 and 6 a TutorialPhase, 3 JalviBexActivity. Anything else is
 * a ComposableLambdaImpl for AppTheme. A mismatched target fails with ClassCastException.
 */
public final class ScreenContentLambda implements Function2 {
    /**
     * Fixed at construction; together with target it decides which callee runs, and kinds 2 and 6
     * take the same path.
     */
    public final int kind;
    /**
     * Cast on every call, not at construction, so a wrong type surfaces only when the content is
     * composed.
     */
    public final Object target;
    /**
     * Raw mask from the caller; invoke never stores the adjusted value, so each rerun starts from
     * this same number.
     */
    public final int flags;

    public ScreenContentLambda(final int flags, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Unit unit = Unit.INSTANCE;
        Object target = this.target;
        int flags = this.flags;
        int kind = this.kind;
        // Cast before the switch, so a first argument that is not a Composer fails for every kind.
        Composer composer = (Composer) object;
        switch (kind) {
            case 0:
                {
                    // Every branch sets bit 0 before updateChangedFlags, so flags 4 becomes 5. Activities
                    // take the mask first, while the show calls take it last.
                    int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ((WelvaRelTutorialV4Activity) target).ScreenContent(changed, composer);
                    return unit;
                }
            case 1:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // The same target supplies both the activity argument and its viewModel field.
                    SplitScreenTutorialV4Content.TutorialContent((SplitScreenTutorialV4Activity) target, ((SplitScreenTutorialV4Activity) target).viewModel, composer, changed);
                    return unit;
                }
            case 2:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // Kinds 2 and 6 are identical, both passing the stored TutorialPhase to
                    // TutorialAnimation.
                    SplitScreenTutorialUi.TutorialAnimation((TutorialPhase) target, composer, changed);
                    return unit;
                }
            case 3:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ((JalviBexActivity) target).content(changed, composer);
                    return unit;
                }
            case 4:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    ((WelvaRelTutorialV5Activity) target).Content(changed, composer);
                    return unit;
                }
            case 5:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // Unlike kind 1, this passes the activity's viewModelLazy field, yet it calls
                    // the same V4 TutorialContent.
                    SplitScreenTutorialV4Content.TutorialContent((SplitScreenTutorialV5Activity) target, ((SplitScreenTutorialV5Activity) target).viewModelLazy, composer, changed);
                    return unit;
                }
            case 6:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    SplitScreenTutorialUi.TutorialAnimation((TutorialPhase) target, composer, changed);
                    return unit;
                }
            default:
                {
                    int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                    // Kind 7 and kind -1 both land here, and both need a ComposableLambdaImpl
                    // target.
                    AppTheme.wrap((ComposableLambdaImpl) target, composer, changed);
                    return unit;
                }
        }
    }
}
