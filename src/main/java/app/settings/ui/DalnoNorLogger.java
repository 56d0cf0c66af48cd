package app.settings.ui;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class DalnoNorLogger {

    /**
     * This logs as DalnoNorFragment under the edge-lights feature tag.
     */
    public static final Logger2 logger = new Logger2(DalnoNorFragment.class, FeatureKey.EDGE_LIGHTS.tag);
}
