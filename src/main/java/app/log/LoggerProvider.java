package app.log;

import app.device.Logger2;

public abstract class LoggerProvider {

    /**
     * This logs under SimStateReceiver, not this class, with an empty tag.
     */
    public static final Logger2 logger =
            new Logger2(SimStateReceiver.class, "");
}
