/*
 * Activity that forwards a setting number either to ProxyNotificationService or to the settings
 * detail screen, and finishes itself in both cases. When CliStateHelper reports CLI support with
 * the lid closed, it shows a toast and starts the service. Otherwise it opens the detail screen
 * built by SettingsActivity.createDetailIntent. Both paths read the same lazily computed
 * settingState and pass along the incoming intent's extras.
 */
package com.motorola.actions.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import app.device.CliStateHelper;

import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.core.discovery.ProxyNotificationService;

import app.actions.support.AppContextHelper;

import kotlin.LazyKt;

import app.ui4.LazyProvider;

import app.feature.settings.ProxyNotificationLogHolder;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;

public final class ProxyNotificationActivity extends AppCompatActivity {
    public static final int DEFAULT_SETTING;
    public Intent serviceIntent;
    public final Lazy settingState = LazyKt.lazy(new LazyProvider(3, this));

    static {
        DEFAULT_SETTING = 0;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        ProxyNotificationLogHolder.LOG.debug("ProxyNotificationActivity - onCreate - Creating ProxyNotificationActivity.");
        // The theme is applied before super.onCreate so it is in place while the activity is set
        // up.
        setTheme(2132018000);
        super.onCreate(bundle);
        if (CliStateHelper.isCliSupported() && CliStateHelper.isLidClosed()) {
            Toast.makeText(this, getString(2131952562), 1).show();
            ProxyNotificationLogHolder.LOG.debug("ProxyNotificationActivity - onCreate - CLI is supported and lid is closed, starting service to check CLI state.");
            ActionsApplication actionsApplication = AppContextHelper.getActionsApplication();
            this.serviceIntent = new Intent(actionsApplication, ProxyNotificationService.class);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("settings", ((Number) this.settingState.getValue()).intValue());
            this.serviceIntent.putExtras(bundle2);
            // Copied after the "settings" bundle, so a "settings" extra on the incoming intent
            // replaces the computed value.
            this.serviceIntent.putExtras(getIntent());
            startService(this.serviceIntent);
            finish();
        } else {
            ProxyNotificationLogHolder.LOG.debug("ProxyNotificationActivity - onCreate - CLI is not supported or lid is opened, opening SettingsDetailActivity.");
            int settingForDetailActivity = ((Number) this.settingState.getValue()).intValue();
            Integer setting = settingForDetailActivity;
            // Only zero or more opens the detail screen: a value of -1 starts nothing, and the
            // activity just finishes.
            if (!(settingForDetailActivity > -1)) {
                setting = null;
            }
            if (setting != null) {
                int it = setting.intValue();
                Intent detailIntent = SettingsActivity.createDetailIntent(it);
                detailIntent.putExtras(getIntent());
                startActivity(detailIntent);
            }
            finish();
        }
    }
}
