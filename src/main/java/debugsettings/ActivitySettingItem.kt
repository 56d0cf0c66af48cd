/*
 * Backs a settings entry for the smart battery schedule. At construction it takes a lazily
 * provided context and a manager from the application's generated component, then fills its
 * labels. Showing the change message opens a time picker, and the picker's callback receives this
 * item.
 */
package debugsettings

import android.content.Context
import app.actions.support.AppContextHelper
import app.device.SystemUtils2
import app.dalnonor.ScheduleCallback
import app.provider4.AppComponent
import app.keys.LazyUtils
import app.gesture.ServiceFactory as ContextProvider
import app.schedule.JalviBexManager
import com.motorola.actions.R

class ActivitySettingItem(val context: Context) : SettingItem() {
    val lazyContext: Lazy<*>
    val batteryManager: JalviBexManager

    init {
        this.lazyContext = LazyUtils.lazy(ContextProvider(8))
        val batteryManager = (AppContextHelper.getActionsApplication().generatedComponent() as AppComponent)
            .jalviBexManagerProvider.get() as JalviBexManager
        this.batteryManager = batteryManager

        // This runs last in init, so lazyContext is already assigned when refreshLabels reads its
        // value.
        refreshLabels()
    }

    override fun showChangeMessage() {
        val callback = ScheduleCallback(2, this)
        SystemUtils2.showTimePicker(context, callback)
    }

    override fun refreshLabels() {
        title = getResourceString(R.string.settings_item_title_smart_battery_schedule)
        summary =
            (lazyContext.value as Context).getString(R.string.settings_item_description_smart_battery_schedule)
    }
}
