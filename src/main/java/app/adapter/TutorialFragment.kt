package app.adapter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import app.actions.listeners.PreferenceChangeListener
import app.preferences.PreferenceStore
import app.ui.list.ClickTarget
import app.ui.list.ItemClickListener
import app.ui.list.OptionsAdapter
import app.util.temperatureUnit
import com.motorola.actions.R
import debugsettings.DebugPreferenceItem
import debugsettings.SettingItem

/**
 * Every preference listener must be registered in F() and unregistered in H(), so the two
 * lifecycle methods stay paired.
 */
class TutorialFragment : ClickTarget() {

    val listeners = mutableSetOf<Any>()
    lateinit var adapter: OptionsAdapter
    /**
     * Kept in a field so that H() unregisters the same instance that F() registered.
     */
    val preferenceListener = PreferenceChangeListener(5, this)

    override fun F(savedInstanceState: Bundle?) {
        super.F(savedInstanceState)
        // register preference listener
        for (listener: Any in listeners) {
            temperatureUnit.checkObjectIsNull(listener)
            throw NullPointerException()
        }
        // When no SharedPreferences are returned, registration is skipped without any error.
        PreferenceStore.getSharedPreferences("com.motorola.actions_preferences")
            ?.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun G(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // create tutorial list
        val tutorialList = listOf<SettingItem>(
            DebugPreferenceItem(1).apply { refreshLabels() },
            DebugPreferenceItem(4).apply { refreshLabels() },
            DebugPreferenceItem(2).apply { refreshLabels() },
            DebugPreferenceItem(3).apply { refreshLabels() },
        ).toMutableList()

        // inflate list
        val view: ListView? =
            inflater.inflate(
                R.layout.fragment_tutorial,
                container, false
            ) as? ListView

        // create adapter
        adapter = OptionsAdapter(t(), tutorialList)

        // view is null when the layout root is not a ListView; no list is set up then, and G
        // returns null. The click listener gets the same list the adapter shows, so a clicked
        // position picks the matching item.
        view?.apply {
            divider = null
            dividerHeight = 0
            adapter = this@TutorialFragment.adapter
            onItemClickListener =
                ItemClickListener(tutorialList, this@TutorialFragment, 1)
        }

        return view
    }

    override fun M(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray,
    ) {

        // 0 is a granted result. Only the first entry is checked, and an empty array (a cancelled
        // request) does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] != 0) {
            val msgId = when (requestCode) {
                // Bad weather at event is also turned off when the calendar alarm permission is
                // denied, so both settings stay off together.
                101 -> {
                    // turn off the setting
                    PreferenceStore.setBoolean("key_pa_notify_calendar_alarm", false)
                    // also disable bad weather at event
                    PreferenceStore.setBoolean("key_pa_notify_bad_weather_at_event", false)
                    R.string.alarm_permission_denied
                }
                else -> null
            }

            // Other request codes show no toast. The delayed follow-up is still posted 1200 ms
            // later on the main looper for every denial.
            msgId?.let {
                Toast.makeText(
                    t(),
                    x().getString(it),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // run the follow-up task after a short delay
            Handler(Looper.getMainLooper()).postDelayed(FragmentRunnable(this, 1), 1200)
        }
    }

    override fun H() {
        super.H()

        // unregister listeners
        for (listener: Any in listeners) {
            temperatureUnit.checkObjectIsNull(listener)
            throw NullPointerException()
        }
        // This must be the same instance passed to register in F(), or the listener stays
        // attached.
        PreferenceStore.getSharedPreferences("com.motorola.actions_preferences")
            ?.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }
}
