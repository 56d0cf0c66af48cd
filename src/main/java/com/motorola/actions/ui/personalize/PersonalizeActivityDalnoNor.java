/*
 * Personalize entry activity fixed to the EDGE_LIGHTS feature and the CONFIGURATION screen type,
 * which it reports through getFeature and getType. Each creation, after the parent's setup,
 * records one "el_per" event in the "actions_el" preferences.
 */
package com.motorola.actions.ui.personalize;

import app.ui2.FeatureActivity;
import personalization.ScreenType;

import app.actions.support.FeatureType;

import app.settings3.Prefs;

import android.os.Bundle;

import analytics.AnalyticsManager;
import analytics.AnalyticsRecorder;

public final class PersonalizeActivityDalnoNor extends FeatureActivity {
    public final FeatureType settingKey = FeatureType.EDGE_LIGHTS;
    public final ScreenType screen = ScreenType.CONFIGURATION;

    @Override
    public final ScreenType getType() {
        return this.screen;
    }

    @Override
    public final FeatureType getFeature() {
        return this.settingKey;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Count this launch from the Personalize app, if analytics are available
        synchronized (AnalyticsManager.LOCK) {
            AnalyticsRecorder recorder = AnalyticsManager.getInstance();
            // If getInstance returns null, the launch simply goes unrecorded, with no error.
            if (recorder != null) {
                recorder.logger.debug("Recording open via Personalize app");
                Prefs prefs = recorder.getPrefs("actions_el");
                prefs.record("el_per");
            }
        }
    }
}
