/*
 * A shared logger carrying the FLIP_TO_DND feature tag, bound to the ObserverHost class.
 */
package app.content;

import app.device.Logger2;

import app.features.FeatureKey;

public abstract class DndLogHolder {
    public static final Logger2 logger = new Logger2(ObserverHost.class, FeatureKey.FLIP_TO_DND.tag);
}
