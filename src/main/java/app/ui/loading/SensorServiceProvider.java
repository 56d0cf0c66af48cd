/*
 * Bundles small actions on one tutorial view model, selected by kind. Some move the tutorial to a
 * step; others build the service intent, look up the sensor manager or create a sensor listener.
 * Each call creates a new object and nothing is cached, so the caller must keep a returned
 * listener to unregister that same instance later.
 */
package app.ui.loading;

import android.content.Intent;
import android.hardware.SensorManager;

import com.motorola.actions.features.lifttosilence.LiftToSilenceService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SensorServiceProvider implements Function0 {
    public final int kind;
    public final TutorialViewModel viewModel;

    public SensorServiceProvider(final TutorialViewModel viewModel, final int n) {
        this.kind = n;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        // Kinds 6 and 7 both go to INTRO and kinds 0 and 8 both go to RING; kind 1 and any kind
        // above 8 or below 0 go to FAILURE.
        switch (kind) {
            case 0:
                viewModel.setStep(LiftState.RING);
                return Unit.INSTANCE;
            case 1:
                viewModel.setStep(LiftState.FAILURE);
                return Unit.INSTANCE;
            case 2:
                // Targets the service class within the view model's context; the intent is only
                // built here, not started.
                return new Intent(viewModel.getContext(), LiftToSilenceService.class);
            case 3:
                {
                    // A failed lookup or an object of another type yields null rather than
                    // throwing, so callers must check the result.
                    Object systemService = viewModel.getContext().getSystemService("sensor");
                    return systemService instanceof SensorManager ? (SensorManager) systemService : null;
                }
            case 4:
                return new LiftSensorListener(viewModel);
            case 5:
                return new PocketSensorListener(viewModel);
            case 6:
                viewModel.setStep(LiftState.INTRO);
                return Unit.INSTANCE;
            case 7:
                viewModel.setStep(LiftState.INTRO);
                return Unit.INSTANCE;
            case 8:
                viewModel.setStep(LiftState.RING);
                return Unit.INSTANCE;
            default:
                viewModel.setStep(LiftState.FAILURE);
                return Unit.INSTANCE;
        }
    }
}
