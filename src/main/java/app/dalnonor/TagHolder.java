package app.dalnonor;

import app.device.Logger2;

/**
 * The edge lights configuration screen's logger (DalnoNorConfigLog), under the name its colour
 * buttons' click listener reads it by.
 */
public abstract class TagHolder {
    public static final Logger2 LOG = DalnoNorConfigLog.logger;

    public static final Logger2 logger = LOG;
}
