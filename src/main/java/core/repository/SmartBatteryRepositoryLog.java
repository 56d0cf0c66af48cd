package core.repository;

import app.device.Logger2;

/**
 * The logger of the smart battery repository's writes.
 */
public abstract class SmartBatteryRepositoryLog {
    public static final Logger2 logger = new Logger2(SmartBatteryRepositoryLog.class, "");
}
