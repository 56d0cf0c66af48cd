package app.adapter

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.Toast
import java.util.Objects
import app.actions.listeners.PreferenceChangeListener
import app.preferences.PreferenceStore
import app.ui.list.ClickTarget
import app.ui.list.ItemClickListener
import app.ui.list.OptionsAdapter
import com.motorola.actions.R
import debugsettings.DebugPreferenceItem

/**
 * Every preference listener must be registered in onCreate() and unregistered in onDestroy(), so the two
 * lifecycle methods stay paired.
 */
class TutorialFragment : ClickTarget() {

    val listeners = mutableSetOf<Any>()
    lateinit var adapter: OptionsAdapter
    /**
     * Kept in a field so that onDestroy() unregisters the same instance that onCreate() registered.
     */
    val preferenceListener = PreferenceChangeListener(5, this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // register preference listener
        for (listener: Any in listeners) {
            Objects.requireNonNull(listener)
            throw NullPointerException()
        }
        // When no SharedPreferences are returned, registration is skipped without any error.
        PreferenceStore.getSharedPreferences("com.motorola.actions_preferences")
            ?.registerOnSharedPreferenceChangeListener(preferenceListener)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // create tutorial list
        val tutorialList = arrayListOf<Any>(
            DebugPreferenceItem(1).apply { refreshLabels() },
            DebugPreferenceItem(4).apply { refreshLabels() },
            DebugPreferenceItem(2).apply { refreshLabels() },
            DebugPreferenceItem(3).apply { refreshLabels() },
        )

        // inflate list
        val view: ListView? =
            inflater.inflate(
                R.layout.fragment_tutorial,
                container, false
            ) as? ListView

        // create adapter
        adapter = OptionsAdapter(context, tutorialList)

        // view is null when the layout root is not a ListView; no list is set up then, and
        // onCreateView returns null. The click listener gets the same list the adapter shows, so a clicked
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

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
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
                    context,
                    resources.getString(it),
                    Toast.LENGTH_SHORT
                ).show()
            }

            // run the follow-up task after a short delay
            Handler(Looper.getMainLooper()).postDelayed(AdapterRefreshRunnable(this, 1), 1200)
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // unregister listeners
        for (listener: Any in listeners) {
            Objects.requireNonNull(listener)
            throw NullPointerException()
        }
        // This must be the same instance passed to register in onCreate(), or the listener stays
        // attached.
        PreferenceStore.getSharedPreferences("com.motorola.actions_preferences")
            ?.unregisterOnSharedPreferenceChangeListener(preferenceListener)
    }
}
