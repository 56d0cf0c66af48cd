package com.motorola.actions.ui.tutorialv4.splitscreen;

import app.progress.ComposeActivityHelper;
import android.os.Bundle;
import androidx.compose.foundation.layout.c_2;
import app.ui2.BaseActionsActivity;
import composables.ComposableLambdaKt;
import composables.ComposeLambda;
import composeruntime.Composer;
import composeruntime.ScopeUpdate;
import lazyvalue.LazyValue;
import scaffold.ScaffoldKt;
import splitscreen.tutorial.SplitScreenScaffoldLambda;
import splitscreen.tutorial.SplitScreenTutorialViewModel;
import splitscreentutorial.SplitScreenViewModelLambda;
import splitscreen.tutorial.TutorialMode;
import theme.ThemeColors;
import theme.ThemeColorsKt;
import tutorialui.ContentLambda;
import app.ui.loading.ScreenContentLambda;
import utils.Lazies;

public final class SplitScreenTutorialV4Activity extends BaseActionsActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Built on the first getValue(), from either Content or onResume, whichever runs first.
     */
    public final LazyValue viewModel = Lazies.lazy(new SplitScreenViewModelLambda(this, 1));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ComposeActivityHelper.setComposeContent(this, new ComposeLambda(-481787153, new SplitScreenScaffoldLambda(this, 1), true));
    }

    /**
     * Restart function for Compose; flags carry the caller's change bits for this activity
     * parameter.
     */
    public final void Content(int flags, Composer composer) {
        int dirty;
        composer.startRestartGroup(-739285916);
        // With no change info from the caller (bits 6 clear), the composer is asked directly: 4
        // marks changed, 2 unchanged.
        if ((flags & 6) == 0) {
            dirty = flags | (composer.changed(this) ? 4 : 2);
        } else {
            dirty = flags;
        }
        // Skips only when unchanged (low bits equal 2) and the composer allows skipping; otherwise
        // the current mode is read and the scaffold redrawn.
        if ((dirty & 3) != 2 || !composer.skipping()) {
            TutorialMode tutorialMode = (TutorialMode) ((SplitScreenTutorialViewModel) viewModel.getValue()).modeState.getValue();
            ScaffoldKt.scaffold(c_2.c, null, ((ThemeColors) composer.consume(ThemeColorsKt.LocalThemeColors)).background(), 0L, null, 0.0f, ComposableLambdaKt.composableLambda(-1718266208, new ScreenContentLambda(1, tutorialMode), composer), composer, 1572870, 58);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        // Null when nothing in this scope can recompose; otherwise recomposition reruns Content
        // with the same flags.
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentLambda(flags, 1, this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        SplitScreenTutorialViewModel.LOGGER.debug("Split screen receiver unregistered");
        ((SplitScreenTutorialViewModel) viewModel.getValue()).stopTutorial();
    }

    /**
     * startTutorial here pairs with stopTutorial in onPause, so the tutorial runs only while the
     * activity is resumed.
     */
    @Override
    public final void onResume() {
        super.onResume();
        SplitScreenTutorialViewModel.LOGGER.debug("Split screen receiver registered");
        ((SplitScreenTutorialViewModel) viewModel.getValue()).startTutorial();
    }
}
