package com.motorola.actions.ui.tutorialv5.welvarel;

import app.progress.ComposeActivityHelper;
import android.os.Bundle;
import androidx.compose.foundation.layout.c_2;
import app.ui2.BaseActionsActivity;
import composables.ComposableLambdaKt;
import composables.ComposeLambda;
import composeruntime.Composer;
import composeruntime.ComposerMarkers;
import composeruntime.EffectsKt;
import composeruntime.ScopeUpdate;
import functions.BinaryFunction;
import graphics.ColorValue;
import lazyvalue.LazyValue;
import lifttosilenceui.LiftStateMapping;
import lifttosilenceui.WelvaRelLambda;
import lifttosilenceui.WelvaRelScaffoldLambda;
import app.tutorial4.TutorialScreenLambda;
import lifttosilenceui.ViewModelLambda;
import material.ColorPalette;
import material.ColorPaletteKt;
import material.ContainerKt;
import sensors.LiftSensorHelper;
import tutorialui.ContentLambda;
import app.ui.loading.LiftState;
import app.ui.loading.TutorialViewModel;
import utils.Lazies;

public final class WelvaRelTutorialV5Activity extends BaseActionsActivity {
    public static final int DEFAULT_VALUE = 0;
    public final LazyValue viewModel = Lazies.lazy(new ViewModelLambda(this, 0));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // 128 is FLAG_KEEP_SCREEN_ON, so the screen stays lit during the tutorial; onPause clears
        // the same flag.
        getWindow().addFlags(128);
        ComposeActivityHelper.setComposeContent(this, new ComposeLambda(1056968601, new WelvaRelScaffoldLambda(this, 1), true));
    }

    public final void Content(int flags, Composer composer) {
        int dirty;
        long backgroundColor;
        composer.startRestartGroup(1551047047);
        if ((flags & 6) == 0) {
            dirty = flags | (composer.changed(this) ? 4 : 2);
        } else {
            dirty = flags;
        }
        if ((dirty & 3) != 2 || !composer.skipping()) {
            LiftState liftState = ((TutorialViewModel) viewModel.getValue()).getStep();
            // Mapping value 1 gets the highlight color and every other step the base color. Each
            // branch has its own replaceable group key so the composer can swap them.
            switch (LiftStateMapping.VALUES[liftState.ordinal()]) {
                case 1:
                    composer.startReplaceableGroup(-986133977);
                    backgroundColor = ((ColorPalette) composer.consume(ColorPaletteKt.LocalColorPalette)).highlightColor;
                    composer.endReplaceableGroup(false);
                    break;
                default:
                    composer.startReplaceableGroup(-986132060);
                    backgroundColor = ((ColorPalette) composer.consume(ColorPaletteKt.LocalColorPalette)).baseColor;
                    composer.endReplaceableGroup(false);
                    break;
            }
            ColorValue colorKey = new ColorValue(backgroundColor);
            composer.startReplaceableGroup(-986129859);
            // The effect lambda is rebuilt only when this activity or the color changes, or on
            // first composition when the slot is still EMPTY.
            boolean changed = composer.changed(this) | composer.changed(backgroundColor);
            Object rememberedValue = composer.rememberedValue();
            if (changed || rememberedValue == ComposerMarkers.EMPTY) {
                rememberedValue = new WelvaRelLambda(this, backgroundColor, null);
                composer.updateRememberedValue(rememberedValue);
            }
            BinaryFunction effect = (BinaryFunction) rememberedValue;
            composer.endReplaceableGroup(false);
            // Keyed on the color, so the effect restarts whenever a step change switches the
            // background.
            EffectsKt.launchedEffect(composer, colorKey, effect);
            // The same backgroundColor drives both the container and the effect key, so they
            // cannot disagree.
            ContainerKt.container(c_2.c, null, backgroundColor, 0L, 0.0f, ComposableLambdaKt.composableLambda(791363490, new TutorialScreenLambda(this, 0, liftState), composer), composer, 12582918, 122);
        } else {
            composer.skipToGroupEnd();
        }
        ScopeUpdate endRestartGroup = composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.block = new ContentLambda(flags, 4, this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        getWindow().clearFlags(128);
        // Sensors are only registered while the step is RING, so they are released under the same
        // check onResume uses to register them.
        if (((TutorialViewModel) viewModel.getValue()).getStep() == LiftState.RING) {
            ((LiftSensorHelper) ((TutorialViewModel) viewModel.getValue()).registerSensors.getValue()).unregister();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (((TutorialViewModel) viewModel.getValue()).getStep() == LiftState.RING) {
            ((LiftSensorHelper) ((TutorialViewModel) viewModel.getValue()).registerSensors.getValue()).register();
        }
    }
}
