/*
 * Provides a static logger, tagged with DiscoveryCard, that FdnExperience uses when dismissing
 * notifications.
 */
package discovery;

import app.device.Logger2;

public abstract class FdnLogs {

    public static final Logger2 LOG = new Logger2(DiscoveryCard.class, "");
}
