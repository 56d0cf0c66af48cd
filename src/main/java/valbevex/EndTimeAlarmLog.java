package valbevex;

import app.device.Logger2;
import app.features.FeatureKey;

public abstract class EndTimeAlarmLog {
    /**
     * Logs for the end time alarm.
     */
    public static final Logger2 logger = new Logger2(OverchargeAlarmScheduler.class, FeatureKey.SMART_BATTERY_CUSTOM_MODE.tag);
}
