/*
 * Lift-to-silence settings screen with two toggle rows, alarms and calls. onCreateView builds a
 * NestedRowBinding from the inflated layout, and the alarmsRow and callsRow getters read the rows
 * back from it, so both are null until onCreateView has succeeded. onViewCreated labels the rows
 * and sets each switch from its preference; while the feature manager reports the feature
 * disabled, it forces both off and stores false. onSwitchClicked works out which row was tapped
 * from the clicked view's id, stores that row's preference, and may turn the feature on through
 * ltsSettingsUpdater when the service reports an active mode.
 */
package app.lorlelin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.RelativeLayout
import android.widget.Switch
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.actions.support.AppContextHelper
import app.feature.settings.ToggleState
import app.ui.binding.NestedRowBinding
import app.ui.binding.ToggleRowBinding
import com.motorola.actions.R
import com.motorola.actions.features.lifttosilence.LiftToSilenceService
import app.preferences.PreferenceStore
import welvarel.WelvaRelFeature
import welvarel.WelvaRelFeatureManager

open class WelvaRelFragment : BaseSettingsFragment() {

    var binding: NestedRowBinding? = null

    /** The alarms row is the binding's included row, the calls row its payload. */
    val alarmsRow: ToggleRowBinding? get() = binding?.includedBinding as ToggleRowBinding?
    val callsRow: ToggleRowBinding? get() = binding?.payload as ToggleRowBinding?
    val ltsSettingsUpdater: WelvaRelFeature = AppContextHelper.getActionsApplication().appComponent.welvaRelFeatureProvider.get()
    val welvaRelFeatureManager: WelvaRelFeatureManager = AppContextHelper.getActionsApplication().appComponent.welvaRelFeatureManagerProvider.get()

    final override fun getInteractionListener(): BaseSettingsFragment {
        return this
    }

    @LayoutRes
    final override fun onFinishClicked(): Int = R.layout.lift_to_silence_settings

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call sets dropDownLayout and contentView from its own inflation of the same
        // layout. The view it returns is not used, and the layout is inflated again below.
        super.onCreateView(inflater, container, savedInstanceState)
        val root = inflater.inflate(onFinishClicked(), container, false)
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        val layout = root as ConstraintLayout
        // Binds the alarms and calls rows; fails with the id of the first missing row.
        var missingId = R.id.alarms_root_container
        val alarmsRoot: View? = ViewBindings.findChildViewById<View>(root, R.id.alarms_root_container)
        if (alarmsRoot != null) {
            val alarmsBinding = ToggleRowBinding.bind(alarmsRoot)
            val callsRoot: View? = ViewBindings.findChildViewById<View>(root, R.id.calls_root_container)
            if (callsRoot != null) {
                val callsBinding = ToggleRowBinding.bind(callsRoot)
                binding = NestedRowBinding(layout, alarmsBinding, callsBinding, 0)
                return layout
            }
            missingId = R.id.calls_root_container
        }
        // Reached when either row is missing: missingId names the alarms row unless that row was
        // found, in which case it names the calls row.
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }


    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setLabels()
        updateCallsSwitch()
        updateAlarmsSwitch()
    }


    fun getFeatureStatus() = if (welvaRelFeatureManager.isEnabled()) {
        ToggleState.ENABLED
    } else {
        ToggleState.DISABLED
    }

    open fun updateAlarmsSwitch() {
        // When the feature is enabled, an unset preference shows as on. When it is disabled, the
        // preference is overwritten with false, so after the feature is turned back on the row
        // shows off until the user toggles it.
        if (getFeatureStatus() == ToggleState.ENABLED) {
            alarmsRow?.infoToggle?.isChecked = PreferenceStore.getBoolean("lift_to_silence_alarms_preference", true)
        } else {
            alarmsRow?.infoToggle?.isChecked = false
            PreferenceStore.putBoolean("lift_to_silence_alarms_preference", false)
        }
    }

    open fun updateCallsSwitch() {
        if (getFeatureStatus() == ToggleState.ENABLED) {
            callsRow?.infoToggle?.isChecked = PreferenceStore.getBoolean("lift_to_silence_calls_preference", true)
        } else {
            callsRow?.infoToggle?.isChecked = false
            PreferenceStore.putBoolean("lift_to_silence_calls_preference", false)
        }
    }

    open fun setLabels() {
        alarmsRow?.run {
            subtitleView.setText(R.string.lift_to_silence_alarms_detail)
            infoTextView.setText(R.string.lift_to_silence_alarms_title)
        }
        callsRow?.run {
            subtitleView.setText(R.string.lift_to_silence_calls_detail)
            infoTextView.setText(R.string.lift_to_silence_calls_title)
        }
    }

    /**
     * This only ever turns the feature on, and only when it is currently off while the service
     * reports alarms or calls active; it never turns it off.
     */
    fun enableFeatureIfServiceRunning() {
        if (LiftToSilenceService.isAlarmsActive() || LiftToSilenceService.isCallsActive()) {
            if (getFeatureStatus() == ToggleState.DISABLED) {
                ltsSettingsUpdater.setEnabled("d", true)
            }
        }
    }

    final override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        //no op
    }

    override fun onSwitchClicked(rootView: View?) {
        val logger = WelvaRelLogger.logger
        logger.debug("onSwitchClicked")
        if (rootView != null) {
            // The result is used without a null check, so a rootView without the row's switch
            // throws here.
            val switch = rootView.findViewById<Switch>(R.id.switchgrp_switch)!!
            val checked = !switch.isChecked
            switch.isChecked = checked

            val alarmRootContainer: RelativeLayout? = rootView.findViewById(R.id.alarms_root_container)
            val callsRootContainer: RelativeLayout? = rootView.findViewById(R.id.calls_root_container)
            // The clicked view is matched to a row by comparing its id with the id of each
            // container found inside it. A view matching neither row has its switch flipped, but
            // no preference is written.
            val id = rootView.id
            if (alarmRootContainer != null && id == alarmRootContainer.id) {
                logger.debug("Lift to Silence alarms toggle changed: $checked")
                PreferenceStore.putBoolean("lift_to_silence_alarms_preference", checked)
                enableFeatureIfServiceRunning()
            } else if (callsRootContainer != null && id == callsRootContainer.id) {
                logger.debug("Lift to Silence calls toggle changed: $checked")
                PreferenceStore.putBoolean("lift_to_silence_calls_preference", checked)
                enableFeatureIfServiceRunning()
            }
        }
    }
}
