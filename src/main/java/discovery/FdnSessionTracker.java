/*
 * Tracks the feature a discovery session is pending on. While enabled, it reports a settings
 * change for that feature to analytics and tags outgoing intents as coming from an FDN. Both
 * methods do nothing when enabled is false.
 */
package discovery;

import android.content.Intent;

import analytics.DiscoveryAnalytics;

import app.actions.support.FeatureType;
import app.device.Logger2;

public final class FdnSessionTracker {

    public static final Logger2 LOG = new Logger2(FdnSessionTracker.class, "");
    public FeatureType pendingFeature;

    public boolean enabled;

    public final void recordChange2(FeatureType featureType) {
        // A change is submitted only for a valid feature that equals the pending one.
        if (this.enabled && featureType != FeatureType.NOT_VALID && featureType == this.pendingFeature) {
            LOG.debug("recordChange(): submitting change for " + featureType);
            DiscoveryAnalytics.submitChange(featureType.ordinal());
        }
    }

    public final void forwardSession(Intent intent) {
        if (this.enabled) {
            LOG.debug("Forwarding FDN session to +'" + intent + "'");
            intent.putExtra("isFromFDN", true);
            // When enabled, pendingFeature must be set, or this line throws NullPointerException.
            intent.putExtra("settings", this.pendingFeature.ordinal());
        }
    }

}
