package jalnetor.ui

import android.content.pm.ActivityInfo
import app.blacklist.AppInfo
import app.taptap2.DynamicRadioButtonData

/**
 * The app's orderings of lists, chosen by kind: 9 dynamic tap-tap options by their declared order,
 * 10 apps by name (case ignored), 16 quick-launch activities by their declared order (1000 when
 * none is declared).
 */
class PlugInTimeComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = when (kind) {
        9 -> (first as DynamicRadioButtonData).order.compareTo((second as DynamicRadioButtonData).order)
        10 -> String.CASE_INSENSITIVE_ORDER.compare((first as AppInfo).appName, (second as AppInfo).appName)
        16 -> declaredOrder(first as ActivityInfo).compareTo(declaredOrder(second as ActivityInfo))
        else -> 0
    }

    private fun declaredOrder(activity: ActivityInfo): Int =
        activity.metaData?.getInt("com.motorola.quick_launch_options.order", 1000) ?: 1000
}
