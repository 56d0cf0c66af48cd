package discovery;

import app.features.FeatureKey;

/** Receives the buttons of a feature discovery notification (DiscoveryReceiver mode 0). */
public interface DiscoveryListener {
    void onPositiveAction(FeatureKey featureKey);

    void onNegativeAction(FeatureKey featureKey);
}
