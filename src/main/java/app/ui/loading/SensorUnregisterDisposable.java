/*
 * Compose disposal hook that detaches the view model's two sensor listeners from its sensor
 * manager when the effect leaves composition. Both kinds run identical code.
 */
package app.ui.loading;

import android.hardware.SensorManager;

import androidx.compose.runtime.DisposableEffectResult;

public final class SensorUnregisterDisposable implements DisposableEffectResult {

  public final int kind;
  public final TutorialViewModel viewModel;

  public SensorUnregisterDisposable(final TutorialViewModel viewModel, final int i) {
    this.kind = i;
    this.viewModel = viewModel;
  }

  @Override
  public final void dispose() {
    switch (kind) {
      case 0:
        {
          TutorialViewModel viewModel = this.viewModel;
          SensorManager sensorManager = viewModel.getSensorManager();
          // A null manager, as the provider returns when the lookup fails, makes disposal a no-op
          // instead of a NullPointerException.
          if (sensorManager != null) {
            // unregisterListener with only a listener removes it from every sensor it was
            // registered for; each of the two listeners is removed in turn.
            sensorManager.unregisterListener(viewModel.getSensorListener());
            sensorManager.unregisterListener(viewModel.getSensorListener2());
          }
          return;
        }
      default:
        {
          TutorialViewModel viewModel = this.viewModel;
          SensorManager sensorManager = viewModel.getSensorManager();
          if (sensorManager != null) {
            sensorManager.unregisterListener(viewModel.getSensorListener());
            sensorManager.unregisterListener(viewModel.getSensorListener2());
          }
          return;
        }
    }
  }
}
