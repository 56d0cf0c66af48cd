package app.valvitia;

import app.device.Logger2;

/**
 * Logger built with FlipAlarmController's class and an empty key.
 */
public abstract class WelvaRelLog {
    public static final Logger2 log = new Logger2(FlipAlarmController.class, "");

}
