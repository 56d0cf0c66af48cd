/*
 * Builds a textual boolean rule over context names, such as "(walking&&screen_lock)", from
 * Contexts values, other rules or raw strings. Each Contexts value is turned into its string by a
 * chain of when-lookups that falls from user to device, app, location, point-of-interest and
 * finally the remaining contexts. A rule keeps a list of rendered string operands and one operator
 * code. Each and, orOperator or not call first collapses the current rule into a single operand
 * via build() and then adds the new operand, so chained calls nest left to right. Instances are
 * changed in place and returned for chaining, and build() can be called at any point.
 */
package com.motorola.aiservices.contextengine.common

import android.os.Parcelable
import java.io.Serializable
import java.security.InvalidParameterException
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * Builds rule using one or more context inputs(Contexts)
 *
 * Java example:
 *
 * ContextRule contextRule = new
 *         ContextRule(Contexts.WALKING).and(Contexts.SCREEN_LOCK);
 */
@Parcelize
class ContextRule(private val contexts: ArrayList<Contexts>, private var operator: Int) : Parcelable, Serializable {

    /**
     * Operator codes stored in operator; INVALID marks a rule with no operator yet, which has no
     * joining string in getOperatorString.
     */
    companion object {
        private const val AND = 0
        private const val OR = 1
        private const val NOT = 2
        private const val INVALID = -1

        //Context Mapping
        private const val DRIVING = "driving"
        private const val TIME_CHANGED = "time_changed"
        private const val PERIODIC_APP_USAGE = "periodic_app_usage"
        private const val serialVersionUID = 123L

        /**
         * Combines all the given contexts with the "AND" operator.
         * Requires 2 or more contexts.
         */
        fun and(contexts: ArrayList<Contexts>): ContextRule {
            // Fewer than two contexts is rejected before construction; otherwise init maps each
            // one and build() joins them, e.g. [WALKING, STILL] gives "(walking&&still)".
            if (contexts.size < 2){
                throw InvalidParameterException("Require 2 or more Context parameters")
            }
            return ContextRule(contexts, AND)
        }

        /**
         * Combines all the given contexts with the "OR" operator.
         * Requires 2 or more contexts.
         */
        fun orOperator(contexts: ArrayList<Contexts>): ContextRule {
            // Same size check as and(); [WALKING, RUNNING] builds "(walking||running)".
            if (contexts.size < 2){
                throw InvalidParameterException("Require 2 or more Context parameters")
            }
            return ContextRule(contexts, OR)
        }

        /**
         * Builds a rule that negates the given context with the "NOT" operator.
         */
        fun not(context: Contexts): ContextRule {
            // The single-context constructor leaves operator INVALID, so it is overwritten with
            // NOT afterwards; with one operand build() then gives "(!walking)" for WALKING.
            return ContextRule(context).apply {
                operator = NOT
            }
        }
    }

    /**
     * Holds the rendered string of each operand and must be declared above the init block, because
     * initializers run in declaration order and init adds to it. It is left out of the parcel, so
     * a parcelled copy rebuilds operands only from contexts in init; operands added by chaining or
     * the secondary constructors are not carried.
     */
    @IgnoredOnParcel
    private var operands: ArrayList<String> = ArrayList()

    /**
     * One context with operator INVALID builds to just its mapped name, e.g. "walking".
     */
    constructor(context:Contexts) : this(arrayListOf(context), INVALID)

    /**
     * Stores the other rule's build() string as taken now, so later changes to that rule do not
     * reach this one.
     */
    constructor(contextRule: ContextRule) : this( ArrayList<Contexts>(), INVALID) {
        operands.add(contextRule.build())
    }

    /**
     * Takes the rule string unchecked; build() returns it unchanged until an operator is applied.
     */
    constructor(contextRuleStr: String) : this( ArrayList<Contexts>(), INVALID){
        operands.add(contextRuleStr)
    }

    /**
     * Maps each context of the primary constructor in list order.
     */
    init {
        for(context in contexts) {
            operands.add(getContextMapping(context))
        }
    }

    /**
     * Collapsing the whole rule to one operand before adding the new one is what nests chains:
     * ContextRule(WALKING).and(SCREEN_LOCK).orOperator(STILL) goes from "walking" to
     * "(walking&&screen_lock)" to "((walking&&screen_lock)||still)".
     */
    private fun updateRule(context: Contexts, operation: Int) {
        // build() has to run before clear(), since it reads operands.
        val prevOperand = build()
        operands.apply {
            clear()
            add(prevOperand)
            add(getContextMapping(context))
        }
        operator = operation
    }

    fun and(context: Contexts): ContextRule {
        updateRule(context, AND)
        return this
    }

    fun orOperator(context: Contexts): ContextRule {
        updateRule(context, OR)
        return this
    }

    fun and(contextRule: ContextRule): ContextRule {
        updateRule(contextRule, AND)
        return this
    }

    fun orOperator(contextRule: ContextRule): ContextRule {
        updateRule(contextRule, OR)
        return this
    }

    /**
     * Same as the Contexts overload, except that the new operand is the other rule's build()
     * string at call time.
     */
    private fun updateRule(contextRule: ContextRule, operation: Int) {
        val prevOperand = build()
        operands.apply {
            clear()
            add(prevOperand)
            add(contextRule.build())
        }
        operator = operation
    }

    /**
     * Backs the prefix ! operator and mutates the receiver: the current rule becomes its only
     * operand, so !ContextRule(WALKING).and(STILL) builds "(!(walking&&still))".
     */
    operator fun not(): ContextRule {
        val prevOperand = build()
        operands.apply { clear()
           add(prevOperand)
       }
        operator = NOT
        return this
    }

    /**
     * Joins operands left to right with the operator string and, after each operand that follows
     * an operator, wraps everything built so far in parentheses, giving left-nested groups:
     * ["a","b","c"] with AND becomes "((a&&b)&&c)". With no operator string (INVALID or NOT)
     * operands are concatenated bare, and an empty list yields an empty string.
     */
    private fun buildMultiOperandRule(): String {
        val rule = StringBuilder()
        val operandsSize = operands.size
        var needParan = false
        for (index in 0 until operandsSize) {
            val operand = operands.get(index)
            rule.append(operand)
            // needParan is set only after an operator was appended, so the first operand is never
            // wrapped on its own.
            if (needParan) {
                rule.insert(0, "(")
                rule.append(")")
                needParan = false
            }
            if (index < operandsSize -1 ) {
                getOperatorString(operator)?.run {
                    rule.append(this)
                    needParan = true
                }
            }
        }
        return rule.toString()
    }

    /**
     * Called only when exactly one operand exists; NOT renders it as "(!x)", any other operator
     * leaves it bare.
     */
    private fun buildSingleOperandRule(): String {
        val rule = StringBuilder()
        if (operator == NOT) {
            rule.append("(!").append(operands.get(0)).append(")")
        } else {
            rule.append(operands.get(0))
        }
        return rule.toString()
    }

    /***
     * APP_LAUNCH -- app_launch
     * CALENDAR_MEETING -- calendar_meeting
     * NOTIFICATION_INTERRUPT_FILTER_CHANGE -- interruption_filter
     * NOTIFICATION_ADDED -- notification_add
     * NOTIFICATION_REMOVED -- notification_remove
     */
    private fun getAppContextMapping(context: Contexts): String {
        // Third step of the lookup chain; unmatched values go on to the location lookup.
        return when (context) {
            Contexts.TIME_CHANGED -> TIME_CHANGED
            Contexts.PERIODIC_APP_USAGE -> PERIODIC_APP_USAGE
            Contexts.APP_LAUNCH -> "app_launch"
            Contexts.CALENDAR_MEETING -> "calendar_meeting"
            Contexts.NOTIFICATION_INTERRUPT_FILTER_CHANGE -> "interruption_filter"
            Contexts.NOTIFICATION_ADDED -> "notification_add"
            Contexts.NOTIFICATION_REMOVED -> "notification_remove"
            Contexts.TIMEZONE_CHANGE -> "timezone_setting"
            else -> getLocationContextMapping(context)
        }
    }

    /**
     * Converts context type to string from context name
     * Ex: WALKING -- walking
     */
    private fun getContextMapping(context: Contexts): String {
        // Entry to the lookup chain (user, device, app, location, point-of-interest, then the
        // rest); a value matched nowhere maps to an empty string that is still added as an
        // operand.
        return getUserContextMapping(context)
    }

    /**
     * Converts context type to string from context name
     * Ex: WIRED_HEADSET -- plugged_in_wired_headset
     */
    private fun getDeviceContextMapping(context: Contexts): String {
        // Second step; unmatched values go on to getAppContextMapping.
        return when (context) {
            Contexts.WIRED_HEADSET -> "plugged_in_wired_headset"
            Contexts.BLUETOOTH_ACCESSORY_CONNECTED -> "connected_to_bluetooth"
            Contexts.WIFI_AP_CONNECTED -> "connected_to_wifi"
            Contexts.SCREEN_LOCK -> "screen_lock"
            Contexts.ALARM_ALERT -> "alarm_alert"
            Contexts.RINGER_VOLUME_SETTING -> "ringer_volume_setting"
            Contexts.CHARGER_CONNECTION -> "charging_status"
            Contexts.GPS_STATUS -> "gps_status"
            Contexts.BATTERY_CHANGE -> "battery_change"
            Contexts.BLUETOOTH_SETTING -> "bluetooth_setting"
            Contexts.WIFI_SETTING -> "wifi_setting"
            Contexts.DND_SETTING -> "dnd_setting"
            Contexts.NOTIFICATION_HISTORY_SETTING -> "notification_history_setting"
            Contexts.BATTERY_SAVER_MODE -> "battery_saver_mode"
            Contexts.AIRPLANE_MODE -> "airplane_mode"
            Contexts.MOBILE_DATA_SETTING -> "mobile_data_setting"
            Contexts.CELLULAR_SIGNAL_STRENGTH -> "cellular_signal_strength"
            else -> getAppContextMapping(context)
        }
    }

    /**
     * Converts context type to string from context name
     * Ex: AT_HOME -- at_home
     */
    private fun getLocationContextMapping(context: Contexts): String {
        // Fourth step; anything else goes to the point-of-interest lookup.
        return when (context) {
            Contexts.AT_HOME -> "at_home"
            Contexts.AT_WORK -> "at_work"
            else -> getPOIContextMapping(context)
        }
    }

    /**
     * Converts context type to string from context name
     * IN_FLIGHT -- in_flight
     * SHORT_TRAVEL -- short_travel
     * LONG_TRAVEL -- long_travel
     */
    private fun getODPContextMapping(context: Contexts): String {
        // Last step of the chain; its else branch returns an empty string instead of throwing.
        return when (context) {
            Contexts.IN_FLIGHT -> "in_flight"
            Contexts.SHORT_TRAVEL -> "short_travel"
            Contexts.LONG_TRAVEL -> "long_travel"
            Contexts.USER_AGE -> "user_age"
            Contexts.USER_FITNESS -> "user_fitness"
            Contexts.USER_INTENT -> "user_intent"
            Contexts.USER_INTEREST -> "user_interest"
            Contexts.USER_LOCATION -> "user_location"
            else -> ""
        }
    }

    /**
     * Converts operator type to string from operator name
     * AND -- "&&"
     * OR -- "||"
     */
    private fun getOperatorString(operator: Int): String? {
        // NOT has no infix form, so it yields null like unknown codes, and buildMultiOperandRule
        // then appends nothing between operands.
        return when(operator) {
            AND -> "&&"
            OR -> "||"
            NOT -> null
            else ->  null
        }
    }

    /**
     * Converts context type to string from context name
     * Ex: AT_DOCTOR -- at_doctor
     */
    private fun getPOIContextMapping(context: Contexts): String {
        // Fifth step; unmatched values go to getODPContextMapping.
        return when (context) {
            Contexts.AT_AIRPORT -> "at_airport"
            Contexts.AT_BUS_STATION -> "at_bus_station"
            Contexts.AT_SUBWAY_STATION -> "at_subway_station"
            Contexts.AT_TAXI_STATION -> "at_taxi_station"
            Contexts.AT_TRAIN_STATION -> "at_train_station"
            Contexts.AT_MOVIERENTAL -> "at_movierental"
            Contexts.AT_BOWLINGALLEY -> "at_bowlingalley"
            Contexts.AT_CASINO -> "at_casino"
            Contexts.AT_MOVIETHEATER -> "at_movietheater"
            Contexts.AT_STADIUM -> "at_stadium"
            Contexts.AT_PHARMACY -> "at_pharmacy"
            Contexts.AT_GYM -> "at_gym"
            Contexts.AT_RESTAURANT -> "at_restaurant"
            Contexts.AT_DENTIST -> "at_dentist"
            Contexts.AT_DOCTOR -> "at_doctor"
            Contexts.AT_HOSPITAL -> "at_hospital"
            Contexts.AT_PHYSIOTHERAPIST -> "at_physiotherapist"
            Contexts.AT_SPA -> "at_spa"
            Contexts.AT_BAKERY -> "at_bakery"
            Contexts.AT_BAR -> "at_bar"
            Contexts.AT_CAFE -> "at_cafe"
            Contexts.AT_NIGHT_CLUB -> "at_night_club"
            Contexts.AT_PARK -> "at_park"
            Contexts.AT_LIBRARY -> "at_library"
            Contexts.AT_SCHOOL -> "at_school"
            Contexts.AT_CAR_RENTAL -> "at_car_rental"
            Contexts.AT_CAR_REPAIR -> "at_car_repair"
            Contexts.AT_CAR_WASH -> "at_car_wash"
            Contexts.AT_VETERINARY_CARE -> "at_veterinary_care"
            Contexts.AT_SHOPPINGMALL -> "at_shoppingmall"
            Contexts.AT_PLACES_OF_WORSHIP -> "at_places_of_worship"
            Contexts.AT_STORE -> "at_store"
            else -> getODPContextMapping(context)
        }
    }

    /**
     * Converts context type to string from context name
     * Ex: WALKING -- walking
     */
    private fun getUserContextMapping(context: Contexts): String {
        // First step of the chain; unmatched values go to the device lookup.
        return when (context) {
            Contexts.WALKING -> "walking"
            Contexts.RUNNING -> "running"
            Contexts.CYCLING -> "on_bicycle"
            Contexts.STILL -> "still"
            Contexts.IN_VEHICLE -> "in_vehicle"
            Contexts.DRIVING -> DRIVING
            Contexts.CAR_DOCK -> "connected_to_car_dock"
            Contexts.SLEEP_PATTERN -> "sleep_pattern"
            Contexts.PERSONA -> "persona"
            else -> getDeviceContextMapping(context)
        }
    }

    /**
     * builds the final rule string.
     */
    fun build(): String {
        // Picks the renderer by operand count: exactly one uses the single-operand form, zero or
        // several the multi-operand join. It only reads state, so repeated calls give the same
        // string.
        return if (operands.size == 1) buildSingleOperandRule() else buildMultiOperandRule()
    }

    /**
     * 0 declares that the parcelled form holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
