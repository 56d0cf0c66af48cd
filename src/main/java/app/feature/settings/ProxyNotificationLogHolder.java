/*
 * Shared logger whose tag comes from ProxyNotificationActivity, not from this holder class.
 */
package app.feature.settings;

import com.motorola.actions.ui.settings.ProxyNotificationActivity;

import app.device.Logger2;

public abstract class ProxyNotificationLogHolder {
    public static final Logger2 LOG = new Logger2(ProxyNotificationActivity.class, "");
}
