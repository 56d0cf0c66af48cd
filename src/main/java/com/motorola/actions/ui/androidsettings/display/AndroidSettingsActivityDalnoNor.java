/*
 * Settings screen entry tied to the EDGE_LIGHTS feature and offered only when
 * DalnoNor.isFeatureSupported returns true.
 */
package com.motorola.actions.ui.androidsettings.display;

import app.settings.screen.SettingsScreenBase;

import app.actions.support.FeatureType;

import dalnonor.DalnoNor;

public class AndroidSettingsActivityDalnoNor extends SettingsScreenBase {
    @Override
    public final FeatureType getFeature() {
        return FeatureType.EDGE_LIGHTS;
    }

    @Override
    public final boolean isAvailable() {
        return DalnoNor.isFeatureSupported();
    }
}
