/*
 * Supplies a shared logger tagged with the tap sensitivity configuration activity's class, for
 * that screen's log lines.
 */
package app.taptap2;

import app.device.Logger2;

import com.motorola.actions.ui.configuration.v5.taptap.TapTapConfigurationSensitivityActivityV5;

public abstract class TapTapConfigLogs {
    public static final Logger2 logger = new Logger2(TapTapConfigurationSensitivityActivityV5.class, "");

}
