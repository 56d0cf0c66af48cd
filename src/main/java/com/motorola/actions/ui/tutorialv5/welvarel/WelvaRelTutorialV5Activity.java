/*
 * Compose-based tutorial activity whose Content draws the screen for the view model's current
 * step. The step picks the background color, a launched effect keyed on that color runs a status
 * bar coroutine, and the container wraps the tutorial screen. onResume and onPause add and clear
 * the same window flag, and when the step is RING they also register or unregister the view
 * model's sensors.
 */
package com.motorola.actions.ui.tutorialv5.welvarel;

import app.progress.ComposeActivityHelper;
import android.os.Bundle;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import app.ui2.BaseActionsActivity;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.ScopeUpdateScope;
import kotlin.jvm.functions.Function2;
import kotlin.Lazy;
import lifttosilenceui.LiftStateMapping;
import app.ui.loading.StatusBarColorCoroutine;
import lifttosilenceui.WelvaRelScaffoldLambda;
import app.tutorial4.TutorialScreenLambda;
import androidx.lifecycle.ViewModelProvider;
import lifttosilenceui.WelvaRelCompose;
import app.ui.loading.ScreenContentLambda;
import app.ui.loading.LiftState;
import app.ui.loading.TutorialViewModel;
import kotlin.LazyKt;

public final class WelvaRelTutorialV5Activity extends BaseActionsActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Created on the first getValue through a ViewModelProvider, so Content and the lifecycle
     * methods all share one TutorialViewModel.
     */
    public final Lazy viewModel = LazyKt.lazy(() -> new ViewModelProvider(this).get(TutorialViewModel.class));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The same flag is cleared in onPause and added back in onResume.
        getWindow().addFlags(128);
        ComposeActivityHelper.setComposeContent(this, new ComposableLambdaImpl(1056968601, true, new WelvaRelScaffoldLambda(this, 1)));
    }

    public final void Content(int flags, Composer composer) {
        int dirty;
        long backgroundColor;
        composer.startRestartGroup(1551047047);
        // If the caller passed no change information for this activity (flags & 6 is 0), the
        // composer is asked: a change sets bit 4 and no change sets bit 2.
        if ((flags & 6) == 0) {
            dirty = flags | (composer.changed(this) ? 4 : 2);
        } else {
            dirty = flags;
        }
        // Example: flags 0 with the activity unchanged gives dirty 2, and 2 & 3 is 2, so a
        // skipping composer jumps to the group end. A changed activity gives dirty 4, 4 & 3 is 0,
        // and the body runs.
        if ((dirty & 3) != 2 || !composer.getSkipping()) {
            LiftState liftState = ((TutorialViewModel) viewModel.getValue()).getStep();
            // Only mapping value 1 takes the highlight color; every other step falls back to the
            // base color.
            switch (LiftStateMapping.VALUES[liftState.ordinal()]) {
                case 1:
                    composer.startReplaceableGroup(-986133977);
                    backgroundColor = WelvaRelCompose.highlightColor(composer, 0);
                    composer.endReplaceableGroup();
                    break;
                default:
                    composer.startReplaceableGroup(-986132060);
                    backgroundColor = WelvaRelCompose.baseColor(composer, 0);
                    composer.endReplaceableGroup();
                    break;
            }
            Long colorKey = backgroundColor;
            composer.startReplaceableGroup(-986129859);
            boolean changed = composer.changed(this) | composer.changed(backgroundColor);
            Object rememberedValue = composer.rememberedValue();
            // The coroutine is rebuilt when the activity or the color changes, or on first
            // composition when nothing has been remembered yet.
            if (changed || rememberedValue == Composer.Companion.getEmpty()) {
                rememberedValue = new StatusBarColorCoroutine(this, backgroundColor, null);
                composer.updateRememberedValue(rememberedValue);
            }
            Function2 effect = (Function2) rememberedValue;
            composer.endReplaceableGroup();
            // Keyed on the color, so the effect restarts whenever the background color changes.
            EffectsKt.LaunchedEffect(colorKey, effect, composer, 0);
            WelvaRelCompose.container(backgroundColor, (Function2) ComposableLambdaKt.rememberComposableLambda(791363490, true, new TutorialScreenLambda(this, 0, liftState), composer, 54), composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            // Registers a lambda that recomposes this scope later with the original flags.
            endRestartGroup.updateScope(new ScreenContentLambda(flags, 4, this));
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        getWindow().clearFlags(128);
        // Sensors are handled only in the RING step, which matches the registration in onResume.
        if (((TutorialViewModel) viewModel.getValue()).getStep() == LiftState.RING) {
            ((TutorialViewModel) viewModel.getValue()).unregisterSensors();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        getWindow().addFlags(128);
        if (((TutorialViewModel) viewModel.getValue()).getStep() == LiftState.RING) {
            ((TutorialViewModel) viewModel.getValue()).registerSensors();
        }
    }
}
