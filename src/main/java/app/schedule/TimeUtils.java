/*
 * Converts millisecond timestamps to minutes since local midnight and logs each conversion.
 */
package app.schedule;

import gesture.taptap.TapTapLogger;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

public abstract class TimeUtils {
    public static final TapTapLogger logger = new TapTapLogger(19);

    /**
     * Reads hour and minute in the default time zone and drops the seconds. For example, a
     * timestamp at 14:05:59 local time gives 14*60+5 = 845.
     */
    public static int toMinutesOfDay(long timestamp) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(timestamp);
        int hourMinutes = (int) (TimeUnit.HOURS.toMinutes(instance.get(Calendar.HOUR_OF_DAY)) + instance.get(Calendar.MINUTE));
        TimeLog.logger.debug("timestamp = " + timestamp + " to in minutes = " + hourMinutes);
        return hourMinutes;
    }
}
