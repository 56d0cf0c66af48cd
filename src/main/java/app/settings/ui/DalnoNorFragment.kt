/*
 * Settings screen for an edge lighting feature driven by DalnoNor: colour choice, which events
 * light up (calls, alarms, notifications), a schedule, face-up animation and maximum brightness.
 * It extends DalnoNorConfigFragment and uses members not declared in this class, such as the group
 * fields, viewPager, updateGroupsEnabled and refreshColorPicker. onCreateView inflates the binding
 * and checks the radio button for the stored colour, onViewCreated finds the six switch groups and
 * builds the preview text, and onSwitchClicked flips a group's switch and writes the new value to
 * DalnoNor. Colour picks save the colour, apply it and rebuild the preview pager.
 */
package app.settings.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import app.dalnonor.DalnoNorConfigFragment
import app.tutorial2.TutorialPageChangeListener
import app.tutorial3.TutorialPageAdapter
import app.preferences.PreferenceStore as SettingsStorage
import app.feature.settings.ToggleState
import jalnetor.ui.MultiClickListener
import app.ui.binding.DalnonorSettingsV5Binding

import com.google.android.material.materialswitch.MaterialSwitch
import com.motorola.actions.R

import dalnonor.JalneTorColor
import dalnonor.DalnoNor

import java.util.ArrayList

class DalnoNorFragment : DalnoNorConfigFragment() {

    /**
     * Inflated on first access with the fragment's own layoutInflater, not the inflater passed to
     * onCreateView, and reused afterwards.
     */
    val binding by lazy { DalnonorSettingsV5Binding.inflate(layoutInflater) }

    // --- State ---
    var previewTexts: ArrayList<CharSequence> = arrayListOf()
    /**
     * Holds the page listener attached by the latest refreshPagerAdapter call, so the next call
     * can pass it to unregisterOnPageChangeCallback.
     */
    private var pageChangeListener: TutorialPageChangeListener? = null

    /**
     * A group is tappable and fully opaque only while the feature state is ENABLED; otherwise it
     * shows at half opacity and ignores taps, though the switch still displays isChecked. Example:
     * feature disabled, isChecked true → switch on, alpha 0.5, not clickable. The group needs a
     * real resource id and a switch_widget child: getResourceEntryName throws
     * Resources.NotFoundException for an unknown id, and the !! throws when the switch is missing.
     */
    override fun setupSwitchGroup(group: ViewGroup, isChecked: Boolean) {
        val isClickable = getFeatureState() == ToggleState.ENABLED
        val switchView = group.findViewById<MaterialSwitch>(R.id.switch_widget)!!
        group.setOnClickListener(MultiClickListener(this, 5, group))
        group.isClickable = isClickable
        switchView.isChecked = isChecked
        group.alpha = if (isClickable) 1.0f else 0.5f
        DalnoNorLogger.logger.debug(
            "setupSwitchGroup - Completed - Switch group set up for " +
                group.resources.getResourceEntryName(group.id)
        )
    }

    fun setJalneTorColor(color: JalneTorColor) {
        // Stored as the colour's value string, then applied to DalnoNor and the pager rebuilt so
        // the preview picks up the new colour.
        SettingsStorage.putString("ACTIONS_EDGE_LIGHT_CURRENT_COLOR_V4_V5", color.value)
        DalnoNor.setColor(color)
        refreshPagerAdapter()
    }

    /**
     * Collects the labels of the enabled event types, always in the order calls, alarms,
     * notifications. Example: calls off, alarms on, notifications on → [alarms, notifications].
     * The eight branches cover every combination, so previewTexts is replaced on each call.
     */
    fun updatePreviewText() {
        val showInCall = DalnoNor.isShowInCall()
        val showAlarms = DalnoNor.isShowAlarms()
        val showNotifications = DalnoNor.isShowNotifications()

        // Made visible up front; only the all-off branch hides it again, so a later call with any
        // type on shows it once more.
        binding.previewText.visibility = View.VISIBLE
        when {
            showInCall && showAlarms && showNotifications -> previewTexts = arrayListOf(
                getText(R.string.key_es_enabled_option_in_calls).toString(),
                getText(R.string.key_es_enabled_option_alarms).toString(),
                getText(R.string.key_es_enabled_option_notifications).toString()
            )
            showInCall && showAlarms && !showNotifications -> previewTexts = arrayListOf(
                getText(R.string.key_es_enabled_option_in_calls).toString(),
                getText(R.string.key_es_enabled_option_alarms).toString()
            )
            showInCall && !showAlarms && showNotifications -> previewTexts = arrayListOf(
                getText(R.string.key_es_enabled_option_in_calls).toString(),
                getText(R.string.key_es_enabled_option_notifications).toString()
            )
            !showInCall && showAlarms && showNotifications -> previewTexts = arrayListOf(
                getText(R.string.key_es_enabled_option_alarms).toString(),
                getText(R.string.key_es_enabled_option_notifications).toString()
            )
            showInCall && !showAlarms && !showNotifications -> previewTexts = arrayListOf(
                getText(R.string.key_es_enabled_option_in_calls).toString()
            )
            !showInCall && showAlarms && !showNotifications -> previewTexts = arrayListOf(
                getText(R.string.key_es_enabled_option_alarms).toString()
            )
            !showInCall && !showAlarms && showNotifications -> previewTexts = arrayListOf(
                getText(R.string.key_es_enabled_option_notifications).toString()
            )
            // This is the only branch that hides the preview.
            !showInCall && !showAlarms && !showNotifications -> {
                previewTexts = arrayListOf()
                binding.previewText.visibility = View.GONE
                DalnoNorLogger.logger.debug("disablePreviewText - TextDisabled - Preview text disabled")
            }
        }
    }

    // --- Lifecycle ---
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        DalnoNorLogger.logger.debug("onCreateView - Initiated - Creating view for Edge Lights V5")
        // The view returned by super is dropped; binding.root is what this fragment shows.
        super.onCreateView(inflater, container, savedInstanceState)

        // --- Setup Color Picker ---
        DalnoNorLogger.logger.debug("setColorPicker - Initiated - Setting color picker")
        binding.colorsLayout.apply {
            // Each preset colour and its numbered counterpart map to the same button position, so
            // every stored colour checks one of the six buttons.
            when (DalnoNor.getCurrentColor()) {
                JalneTorColor.WHITE -> (whiteColor as RadioButton).isChecked = true
                JalneTorColor.ORANGE -> (yellowColor as RadioButton).isChecked = true
                JalneTorColor.RED -> (redColor as RadioButton).isChecked = true
                JalneTorColor.BLUE -> (blueColor as RadioButton).isChecked = true
                JalneTorColor.GREEN -> (greenColor as RadioButton).isChecked = true
                JalneTorColor.PINK -> (pinkColor as RadioButton).isChecked = true
                // Colours picked on this page are stored as personalize and colours one to five
                // (ColorClickListener), in the order of the buttons.
                JalneTorColor.COLOR_PERSONALIZE -> (whiteColor as RadioButton).isChecked = true
                JalneTorColor.COLOR_ONE -> (yellowColor as RadioButton).isChecked = true
                JalneTorColor.COLOR_TWO -> (redColor as RadioButton).isChecked = true
                JalneTorColor.COLOR_THREE -> (blueColor as RadioButton).isChecked = true
                JalneTorColor.COLOR_FOUR -> (greenColor as RadioButton).isChecked = true
                JalneTorColor.COLOR_FIVE -> (pinkColor as RadioButton).isChecked = true
            }
        }

        binding.colorsLayout.apply {
            // Listener kinds 0 to 5 follow the button order white, yellow, red, blue, green, pink,
            // the same positions the restore step above uses.
            whiteColor.setOnClickListener(ColorClickListener(this@DalnoNorFragment, 0))
            yellowColor.setOnClickListener(ColorClickListener(this@DalnoNorFragment, 1))
            redColor.setOnClickListener(ColorClickListener(this@DalnoNorFragment, 2))
            blueColor.setOnClickListener(ColorClickListener(this@DalnoNorFragment, 3))
            greenColor.setOnClickListener(ColorClickListener(this@DalnoNorFragment, 4))
            pinkColor.setOnClickListener(ColorClickListener(this@DalnoNorFragment, 5))
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // super runs first, then the six groups are looked up; all must exist in the layout
        // because the !! throws otherwise, and onSwitchClicked and hasAnyLightsEnabled read these
        // fields afterwards.
        super.onViewCreated(view, savedInstanceState)

        // --- Groups & Views Setup ---
        facingUpGroup = view.findViewById(R.id.facing_up_animation_group)!!
        enableNotifGroup = view.findViewById(R.id.enable_notif_group)!!
        incomingCallsGroup = view.findViewById(R.id.incoming_calls_group)!!
        showAlarmsGroup = view.findViewById(R.id.show_alarms_group)!!
        schedulePeriodGroup = view.findViewById(R.id.schedule_period_group)!!
        maxBrightnessGroup = view.findViewById(R.id.maximum_brightness_group)!!

        // Runs once the binding and groups exist, so the preview matches the stored calls, alarms
        // and notification choices from the start.
        updatePreviewText()
    }

    override fun onFinishClicked(): Int = 2131558543

    // --- Click Listeners ---
    override fun onSwitchClicked(v: View?) {
        DalnoNorLogger.logger.debug("onSwitchClicked - Initiated - Switch click event processing")
        // A null view returns after logging only the first message.
        if (v == null) return
        else DalnoNorLogger.logger.debug("onSwitchClicked, view.id = ${v.id}")

        // The switch is flipped first, and the flipped value is what each branch stores, so the
        // stored setting matches what the user now sees.
        val switchView = v.findViewById<MaterialSwitch>(R.id.switch_widget)!!
        val newSwitchState = !switchView.isChecked
        switchView.isChecked = newSwitchState

        val viewId = v.id

        // Branches compare against the group ids found in onViewCreated; an id matching none of
        // them flips the switch but stores nothing.
        when (viewId) {
            facingUpGroup.id -> DalnoNor.setMaxBrightnessEnabled(newSwitchState)
            maxBrightnessGroup.id -> DalnoNor.setFaceUpAnimation(!newSwitchState)
            // The three event types share one sequence: store the choice, rebuild the preview
            // text, refresh the colour picker, then update which groups are enabled.
            incomingCallsGroup.id -> {
                DalnoNor.setShowInCall(newSwitchState)
                updatePreviewText()
                refreshColorPicker()

                updateGroupsEnabled()
            }
            showAlarmsGroup.id -> {
                DalnoNor.setShowAlarms(newSwitchState)
                updatePreviewText()
                refreshColorPicker()
                updateGroupsEnabled()
            }
            enableNotifGroup.id -> {
                DalnoNor.setShowNotifications(newSwitchState)
                updatePreviewText()
                refreshColorPicker()
                updateGroupsEnabled()
            }
            schedulePeriodGroup.id -> {
                DalnoNorLogger.logger.debug("timeOn ChangeListener : isChecked = $newSwitchState")
                DalnoNor.setShowInLimitedTime(newSwitchState)
                updateGroupsEnabled()
                // Turning the schedule on also calls setClickListeners and ensureDefaultTimes;
                // turning it off only stores the flag and updates the groups.
                if (newSwitchState) {
                    setClickListeners()
                    ensureDefaultTimes()
                }
            }
        }
    }

    /**
     * Reads the on-screen switches rather than DalnoNor storage. True when at least one of
     * calls, alarms or notifications is checked.
     */
    override fun hasAnyLightsEnabled(): Boolean {
        return (incomingCallsGroup.findViewById<MaterialSwitch>(R.id.switch_widget)!!.isChecked ||
                showAlarmsGroup.findViewById<MaterialSwitch>(R.id.switch_widget)!!.isChecked ||
                enableNotifGroup.findViewById<MaterialSwitch>(R.id.switch_widget)!!.isChecked)
            .also {
                DalnoNorLogger.logger.debug("isAtLeastOneShowLightsForEnabled = $it")
            }
    }

    override fun refreshPagerAdapter() {
        binding.previewText.text = getText(R.string.key_es_enabled_option_in_calls)
        // The current page is saved and restored around the adapter swap, so the pager stays on
        // the same page while the colour options are rebuilt.
        val savedPagerPosition = viewPager.currentItem
        viewPager.adapter = TutorialPageAdapter(this, buildColorOptions())
        viewPager.currentItem = savedPagerPosition
        // The listener from the previous call, if any, is passed to
        // unregisterOnPageChangeCallback, and the new TutorialPageChangeListener(5, this) takes
        // its place in pageChangeListener before being added.
        pageChangeListener?.let { viewPager.unregisterOnPageChangeCallback(it) }
        val listener = TutorialPageChangeListener(5, this)
        pageChangeListener = listener
        viewPager.addOnPageChangeListener(listener)
    }
}
