/*
 * Watches torch mode changes for one camera id. The constructor registers a TorchCallback bound to
 * this monitor with the CameraManager, with delivery on the main looper, and stop unregisters that
 * same callback. A null CameraManager makes both steps no-ops.
 */
package app.chop;

import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.Looper;

import app.chop.events.TorchListener;
import app.device.Logger2;
import app.features.FeatureKey;

public final class TorchModeMonitor implements GestureHandle {

  public static final Logger2 log = new Logger2(TorchModeMonitor.class, FeatureKey.FLASH_ON_CHOP.tagName);
  public final CameraManager cameraManager;
  public final String cameraId;
  /**
   * Kept in a field because unregistering needs the same instance that was registered.
   */
  public final TorchCallback torchCallback = new TorchCallback(this);
  public final TorchListener listener;

  public TorchModeMonitor(CameraManager cameraManager, String cameraId, TorchListener torchListener) {
    this.cameraManager = cameraManager;
    this.cameraId = cameraId;
    listener = torchListener;
    CameraManager cameraManager2 = this.cameraManager;
    if (cameraManager2 != null) {
      cameraManager2.registerTorchCallback(torchCallback, new Handler(Looper.getMainLooper()));
    }
  }

  @Override // app.chop.GestureHandle
  public final void stop() {
    CameraManager cameraManager = this.cameraManager;
    if (cameraManager != null) {
      cameraManager.unregisterTorchCallback(torchCallback);
    }
  }
}
