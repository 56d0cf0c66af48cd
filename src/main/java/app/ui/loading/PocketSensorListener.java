/*
 * Turns readings of one sensor type into the view model's flash state, posting true for a nonzero
 * first value and false for zero; events from other sensors are ignored.
 */
package app.ui.loading;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import app.device.NoOpSensorListener;

public final class PocketSensorListener extends NoOpSensorListener {
  public final TutorialViewModel viewModel;

  public PocketSensorListener(final TutorialViewModel viewModel) {
    this.viewModel = viewModel;
  }

  @Override
  public final void onSensorChanged(SensorEvent event) {
    if (event != null) {
      Sensor sensor = event.sensor;
      // Vendor-specific sensor type
      if (sensor != null && sensor.getType() == 65538) {
        // Uses postValue so the update can come from the sensor thread; -1.0 also counts as
        // nonzero and posts true.
        viewModel.getFlashOn().postValue(!(event.values[0] == 0.0F));
      }
    }
  }
}
