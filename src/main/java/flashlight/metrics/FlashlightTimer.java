/*
 * Tracks how long the flashlight stays on and how long a feature stays enabled, using
 * SystemClock.elapsedRealtime timestamps kept in static fields. recordFlashlightOn stamps the
 * start and counts an on event. recordFlashlightOff sorts the on time into a 0-15, 15-30, 30-60,
 * 60-120 or 120+ second bucket and clears the stamp. startTimeEnabled and stopTimeEnabled pair up
 * the same way to add enabled seconds to a stored total. While the lid is closed, counters in the
 * "actions_foc" store are incremented directly; otherwise the metrics object's record methods are
 * called.
 */
package flashlight.metrics;

import app.settings3.Prefs;


import android.content.SharedPreferences;
import android.os.SystemClock;

import app.device.CliStateHelper;
import app.device.Logger2;


public abstract class FlashlightTimer {
  public static final Logger2 logger = new Logger2(FlashlightTimer.class, "");

  /**
   * Start of the current on period in elapsed-realtime milliseconds, or -1 when no period is open.
   */
  public static long flashOnTimeMs = -1;

  public static long timeEnabledStartMs = -1;

  /**
   * Value given to the last recordFlashlightOn call, passed on to the record calls made when the
   * lid is open.
   */
  public static boolean flashlightOn;

  public static FlashlightMetrics getMetrics() {
    return FlashlightMetrics.getInstance();
  }

  public static synchronized void recordFlashOnDuration(long nowMs) {
    // With no open period, for example off called twice or before any on, nothing is recorded.
    if (flashOnTimeMs <= 0) {
      return;
    }

    // Integer division truncates: on at 10,000 ms and off at 47,500 ms gives 37 s, which lands in
    // the 30-60 bucket.
    long durationSec = (nowMs - flashOnTimeMs) / 1000L;
    var metrics = getMetrics();
    // The lid state is read when the period ends, not when it started.
    if (CliStateHelper.INSTANCE.isLidClosed()) {
      if (durationSec < 15L) {
        synchronized (metrics) {
          metrics.preferenceStores.get("actions_foc").increment("cc_on_0_15s_cl");
        }
      } else if (durationSec < 30L) {
        synchronized (metrics) {
          metrics.preferenceStores.get("actions_foc").increment("cc_on_15_30s_cl");
        }
      } else if (durationSec < 60L) {
        synchronized (metrics) {
          metrics.preferenceStores.get("actions_foc").increment("cc_on_30_60s_cl");
        }
      } else if (durationSec < 120L) {
        synchronized (metrics) {
          metrics.preferenceStores.get("actions_foc").increment("cc_on_60_120s_cl");
        }
      } else {
        synchronized (metrics) {
          metrics.preferenceStores.get("actions_foc").increment("cc_on_120s_cl");
        }
      }
    } else {
      if (durationSec < 15L) {
        metrics.recordOn0to15(flashlightOn);
      } else if (durationSec < 30L) {
        metrics.recordOn15to30(flashlightOn);
      } else if (durationSec < 60L) {
        metrics.recordOn30to60(flashlightOn);
      } else if (durationSec < 120L) {
        metrics.recordOn60to120(flashlightOn);
      } else {
        metrics.recordOn120Plus(flashlightOn);
      }
    }
  }

  public static synchronized void recordFlashlightOff() {
    recordFlashOnDuration(SystemClock.elapsedRealtime());
    flashOnTimeMs = -1L;
  }

  public static synchronized void recordFlashlightOn(boolean torchOn) {
    var metrics = getMetrics();

    // A previous period that was never closed is logged, then dropped by overwriting its start
    // time.
    if (flashOnTimeMs >= 0L) {
      logger.error("recordFlashlightOnEvents was done without a recordFlashlightOffEvents");
    }
    flashOnTimeMs = SystemClock.elapsedRealtime();
    flashlightOn = torchOn;

    if (CliStateHelper.INSTANCE.isLidClosed()) {
      synchronized (metrics) {
        metrics.preferenceStores.get("actions_foc").increment("cc_on_cl");
      }
    } else {
      metrics.recordFlashOnEvent(flashlightOn);
    }
  }

  public static synchronized void startTimeEnabled() {
    if (timeEnabledStartMs > 0L) {
      logger.error("startTimeEnabledSecs was done two time without stopTimeEnabledSecs");
    }
    timeEnabledStartMs = SystemClock.elapsedRealtime();
    logger.debug("startRecordTimeEnabledSecs: Start time = " + timeEnabledStartMs);
  }

  public static synchronized void stopTimeEnabled() {
    if (timeEnabledStartMs <= 0L) {
      return;
    }
    var metrics = getMetrics();
    // Elapsed time is cut to whole seconds before being added.
    var seconds = (int) (SystemClock.elapsedRealtime() - timeEnabledStartMs) / 1000;
    synchronized (metrics) {
      Prefs prefs = metrics.preferenceStores.get("actions_foc");
      SharedPreferences sharedPreferences = prefs.prefs;
      // Adds the elapsed seconds to the stored total
      if (sharedPreferences != null) {
        // The read-add-write runs under the metrics lock. Without SharedPreferences the seconds
        // are lost, but the start is still reset below.
        prefs.putInt2(sharedPreferences.getInt("en_s", 0) + seconds, "en_s");
      }
    }
    timeEnabledStartMs = -1;
  }
}
