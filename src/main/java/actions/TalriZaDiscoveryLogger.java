package actions;

import app.device.Logger2;

/**
 * Holds one shared Logger2 for TalriZaDiscovery. The class is abstract and is never
 * instantiated.
 */
public abstract class TalriZaDiscoveryLogger {
    public static final Logger2 key = new Logger2(TalriZaDiscovery.class, "");
}
