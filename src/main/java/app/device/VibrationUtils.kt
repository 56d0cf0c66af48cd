/*
 * Plays one-shot vibration waveforms through a lazily obtained vibrator and reads the device-wide
 * vibrate setting.
 */
package app.device

import android.os.VibrationAttributes
import android.os.VibrationEffect
import android.os.Vibrator
import android.provider.Settings
import app.actions.support.AppContextHelper
import app.keys.LazyUtils
import app.provider.ServiceFactory

object VibrationUtils {

  /**
   * Repeat index -1 plays the pattern once; nothing happens when the vibrator service is
   * unavailable.
   */
  fun vibratePattern(pattern : LongArray) {
    (vibrator.value as Vibrator?)?.vibrate(
      VibrationEffect.createWaveform(pattern, -1),
      VibrationAttributes.createForUsage(34)
    )
  }

  /**
   * Resolved through LazyUtils on first use instead of when the object is created.
   */
  val vibrator = LazyUtils.lazyService(ServiceFactory(24))

  /**
   * When the setting is unset it defaults to 1 and counts as enabled; any other stored value
   * counts as disabled.
   */
  @JvmStatic
  fun isVibrateEnabled() : Boolean = Settings.System.getInt(
    AppContextHelper.getActionsApplication().contentResolver,
    "vibrate_on",
    1
  ) == 1

  // core: vibration switched off for the whole device, which the vibration settings pages respect.
  @JvmStatic
  fun isBlocked(): Boolean = !isVibrateEnabled()
}
