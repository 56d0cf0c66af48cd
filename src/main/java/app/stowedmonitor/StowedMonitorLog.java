package app.stowedmonitor;

import app.device.Logger2;

/** Log tag of the stowed-state changes a StowedMonitor is told. */
public abstract class StowedMonitorLog {
    public static final Logger2 logger = new Logger2(StowedMonitor.class, "");
}
