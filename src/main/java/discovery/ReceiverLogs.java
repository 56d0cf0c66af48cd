/*
 * Provides the static logger, tagged with DiscoveryReceiver, for the receiver's
 * notification-action messages.
 */
package discovery;

import app.device.Logger2;

public abstract class ReceiverLogs {
    public static final Logger2 LOG = new Logger2(DiscoveryReceiver.class, "");
}
