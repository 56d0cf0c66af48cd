/*
 * Starts and stops recognition of a chop gesture from a device sensor. The constructor creates a
 * ChopWakeLockHolder on the application. When the sensor is found, it registers the holder's
 * wakeLockReleaser with the SensorManager at the fastest delay. It then adds the given listener,
 * if one is given, to the holder's pending collection. stop undoes these steps in reverse order:
 * it removes the listener, then unregisters the same wakeLockReleaser. Within this class, stop is
 * the only place the sensor registration is dropped.
 */
package app.chop;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import app.actions.listeners.ChopWakeLockHolder;
import app.actions.support.AppContextHelper;
import app.chop.events.ChopEventListener;
import app.device.DeviceUtils;
import app.device.Logger2;
import app.features.FeatureKey;

import com.motorola.actions.core.ActionsApplication;

public final class ChopChopController implements GestureHandle {

  public static final Logger2 log = new Logger2(ChopChopController.class, FeatureKey.FLASH_ON_CHOP.tagName);
  public final ChopEventListener listener;
  /**
   * Holds the context, the sensor listener and the pending listener collection, all shared between
   * construction and stop.
   */
  public final ChopWakeLockHolder hub;

  public ChopChopController(ChopEventListener mChopListener) {
    listener = mChopListener;
    ActionsApplication application = AppContextHelper.getActionsApplication();
    hub = new ChopWakeLockHolder(application);
    log.debug("ChoChopEvent - Starting gesture recognition");
    SensorManager sensorManager = (SensorManager) hub.context.getSystemService(Context.SENSOR_SERVICE);
    // Vendor-specific chop-chop gesture sensor type
    Sensor chopChopSensor = DeviceUtils.getSensor(65546);
    Logger2 eventLogger = ChopWakeLockHolder.logger;
    if (chopChopSensor == null || sensorManager.registerListener(hub.wakeLockReleaser, chopChopSensor, SensorManager.SENSOR_DELAY_FASTEST)) {
      eventLogger.debug("RegisteringListener - Success");
    } else {
      eventLogger.error("RegisteringListener - Failed - Unable to register ChopChop listener");
    }
    if (listener != null) {
      log.debug("ChopChopEvent - adding ChopEventListener");
      hub.pending.add(listener);
      eventLogger.debug("AddListener - Success - Listener added");
    }
  }

  @Override // app.chop.GestureHandle
  public final void stop() {
    log.debug("ChopChopEvent - Stopping gesture recognition");
    ChopWakeLockHolder chopWakeLockHolder = hub;
    ChopEventListener listener = this.listener;
    if (listener != null) {
      log.debug("ChopChopEvent - Removing ChopEventListener");
      chopWakeLockHolder.pending.remove(listener);
      ChopWakeLockHolder.logger.debug("RemoveListener - Success - Listener removed");
    }
    // The SensorManager is looked up again from the holder's context rather than kept in a field,
    // and a null result skips unregistering.
    SensorManager sensorManager = (SensorManager) chopWakeLockHolder.context.getSystemService(Context.SENSOR_SERVICE);
    if (sensorManager != null) {
      sensorManager.unregisterListener(chopWakeLockHolder.wakeLockReleaser);
      ChopWakeLockHolder.logger.debug("UnregisteringListener - Success");
    }
  }
}
