/*
 * Configuration screen that extends the V4 screen with its own coordinator binding and logger, and
 * turns a feature key into the matching settings fragment. createFragment maps the key through
 * ConfigurationKeys to one of nine fragments. When one is made, it titles the toolbar from that
 * fragment's default title. onCreate lets the parent set up first, then adjusts the app bar and
 * scroll view when ActivityExtensionsKt.isFeatureEnabled holds.
 */
package com.motorola.actions.ui.configuration.v5;

import app.binding.SwitchingProvider;

import app.lorlelin.BaseSettingsFragment;

import app.ui.settings.WelvaRelFragment;

import app.settings.ui.ApproachToSilenceFragment;
import app.settings.ui.DalnoNorFragment;
import app.settings.ui.BelneTraVibrationFragment;
import app.ui.settings.FlipToMuteFragment;
import app.settings.ui.FlipToMuteVibrationFragment;
import app.settings.ui.SettingsFragment;

import kotlin.LazyKt;

import android.os.Bundle;

import app.taptap2.TapTapConfigurationFragment;

import app.device.Logger2;

import com.motorola.actions.ui.configuration.v4.ConfigurationActivityV4;

import app.ui.binding.CoordinatorBinding;

import app.display.ActivityExtensionsKt;

import app.actions.support.FeatureType;

import app.lorvonia.LorleLinAppsFragment;

import kotlin.Lazy;

public final class ConfigurationActivityV5 extends ConfigurationActivityV4 {
    public static final int DEFAULT_VALUE;

    public final Logger2 logger4 = new Logger2(ConfigurationActivityV5.class, "");
    /**
     * Built on the first getValue; getBinding, createFragment and onCreate all share this one
     * instance.
     */
    public final Lazy binding5 = LazyKt.lazy(new SwitchingProvider(23, this));

    static {
        DEFAULT_VALUE = 0;
    }

    @Override
    public final androidx.viewbinding.ViewBinding getBinding() {
        return (CoordinatorBinding) binding5.getValue();
    }

    @Override
    public final BaseSettingsFragment createFragment(int i, FeatureType settingKey) {
        // Stays null for any number without a case, and null is then what the caller gets back.
        BaseSettingsFragment fragment = null;
        // The switch uses the screen's own feature numbers (ConfigurationKeys), not FeatureType's
        // ordinals. Only the listed numbers produce a fragment.
        switch (ConfigurationKeys.settingNumber(settingKey)) {
            case 1:
                fragment = new SettingsFragment();
                break;
            case 3:
                fragment = new BelneTraVibrationFragment();
                break;
            case 7:
                fragment = new FlipToMuteFragment();
                break;
            case 8:
                fragment = new FlipToMuteVibrationFragment();
                break;
            case 11:
                fragment = new LorleLinAppsFragment();
                break;
            case 14:
                fragment = new WelvaRelFragment();
                break;
            case 16:
                fragment = new DalnoNorFragment();
                break;
            case 20:
                fragment = new TapTapConfigurationFragment();
                break;
            case 21:
                fragment = new ApproachToSilenceFragment();
                break;
            default:
                // The raw index i appears only in this message; it plays no part in choosing the
                // fragment.
                getLogger().error("Tried to launch a configuration fragment that does not exist: " + i + ", settingKey: " + settingKey);
                break;
        }
        // For example, a key that maps to 7 yields a FlipToMuteFragment and the toolbar shows that
        // fragment's default title; an unmapped key leaves the title as it was.
        if (fragment != null) {
            ((CoordinatorBinding) binding5.getValue()).toolbar.setTitle(getString(fragment.getDefaultTitleResId()));
        }
        return fragment;
    }

    @Override
    public final Logger2 getLogger() {
        return this.logger4;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate so the parent's setup comes first. The false arguments
        // collapse the app bar with no animation, and turning off nested scrolling stops the
        // scroll view from driving it.
        if (ActivityExtensionsKt.isFeatureEnabled(this)) {
            ((CoordinatorBinding) binding5.getValue()).appBar.setExpanded(false, false);
            ((CoordinatorBinding) binding5.getValue()).scrollView.setNestedScrollingEnabled(false);
        }
    }
}
