package app.ui.settings;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class DalnoNorLogHolder {

    /**
     * This logs as the version 4 DalnoNorFragment under the edge-lights feature tag.
     */
    public static final Logger2 logger = new Logger2(DalnoNorFragment.class, FeatureKey.EDGE_LIGHTS.tag);
}
