package app.comparators

import com.motorola.aiservices.controller.optimizedcharging.model.BatteryChargeUserPattern as AiUserPattern
import com.motorola.mya.lib.engine.prediction.pattern.BatteryChargeUserPattern as MyaUserPattern

/**
 * Orders charging user patterns by their plug-in start time, earliest first: kind 11 for the AI
 * service's patterns, kind 0 (the default) for the context engine's.
 */
class PlugInTimeComparator(val kind: Int = 0) : Comparator<Any> {
    override fun compare(first: Any, second: Any): Int = when (kind) {
        11 -> (first as AiUserPattern).plugInStart.compareTo((second as AiUserPattern).plugInStart)
        else -> (first as MyaUserPattern).pluginStart.compareTo((second as MyaUserPattern).pluginStart)
    }
}
