package com.motorola.aiservices.controller.optimizedcharging.model

import android.os.Parcelable
import java.util.Calendar
import kotlinx.parcelize.Parcelize

/**
 * This class represents the Battery Charge with Optimization user pattern. It holds raw
 * time data and turns it into dates.
 * This is a Parcelable class.
 */
@Parcelize
class BatteryChargeUserPattern (
    private val plugInStartTime: Int,
    private val plugInEndTime: Int,
    private val plugOutStartTime: Int,
    private val plugOutEndTime: Int,
    private val weight: Double
    ): Parcelable {

    /**
     * A private function to process Plug In, Plug Out data to a determined date.
     * @param time is an hour with minute given by an integer. E.g. 21:32 is represented by 1292
     * ((21 h * 60 min) + 32)
     * @return a Calendar with time and day processed.
     */
    private fun getCalendar(time: Int): Calendar {
        // E.g. 1292 gives hour 21 and min 32, so time is minutes since midnight.
        val hour = time / MINUTES_IN_HOUR
        val min = time % MINUTES_IN_HOUR
        // Starts from the current moment, so seconds and milliseconds are kept from now and each
        // getter call can return a different date.
        val calendar = Calendar.getInstance()

        val timeAct = calendar[Calendar.HOUR_OF_DAY]
        val timeUserPattern = hour

        // Only hours are compared, not minutes. A pattern hour earlier than the current hour moves
        // the result to the next day.
        if (timeAct > timeUserPattern) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }

        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = min

        return calendar
    }

    /**
     * Get user pattern Plug In Start time.
     * @return a ready to use date with time and day processed
     */
    val plugInStart: Calendar
        get() = getCalendar(plugInStartTime)

    /**
     * Get user pattern Plug In End time.
     * @return a ready to use date with time and day processed
     */
    val  plugInEnd: Calendar
        get() = getCalendar(plugInEndTime)

    /**
     * Get user pattern Plug Out Start time.
     * @return a ready to use date with time and day processed
     */
    val  plugOutStart: Calendar
        get() = getCalendar(plugOutStartTime)

    /**
     * Get user pattern Plug Out End time.
     * @return a ready to use date with time and day processed
     */
    val  plugOutEnd: Calendar
        get() = getCalendar(plugOutEndTime)

    /**
     * Get user pattern Weight
     * @return Weight from this pattern
     */
    val patternWeight: Double
        get() = weight

    companion object {
        /**
         * Divisor that splits the packed minute count into hour and minute.
         */
        const val MINUTES_IN_HOUR = 60
    }
}
