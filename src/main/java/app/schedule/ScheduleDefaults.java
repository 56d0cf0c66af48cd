/*
 * Default schedule times, counted in minutes after midnight: bedtime 21:00 is 1260 and wake 06:30
 * is 390.
 */
package app.schedule;

import java.util.concurrent.TimeUnit;

public abstract class ScheduleDefaults {
    public static final int NO_MODE = 0;
    public static final long DEFAULT_BEDTIME_MINUTES = TimeUnit.HOURS.toMinutes(21);
    public static final long DEFAULT_WAKE_MINUTES = TimeUnit.HOURS.toMinutes(6) + 30;
}
