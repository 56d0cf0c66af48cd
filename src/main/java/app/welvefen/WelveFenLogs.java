package app.welvefen;

import com.motorola.actions.core.welvefen.WelveFen;

import app.device.Logger2;

public abstract class WelveFenLogs {
    /**
     * One logger for the package, named after WelveFen with an empty second argument.
     */
    public static final Logger2 logger = new Logger2(WelveFen.class, "");

    // jv: the same logger under the name the WelveFen service reads.
    public static final Logger2 LOGGER = logger;
}
