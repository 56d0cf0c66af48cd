/*
 * Builds and runs a settings screen for DalnoNor lights. It has switch rows for which events show
 * lights and how they behave, a start and end time window, and, on V2, a colour picker with an
 * animated preview pager. onCreateView inflates the layout and throws if a required view is
 * missing. onViewCreated caches the rows and chooses which colour row and preview views are
 * visible. onResume loads every control from DalnoNor and then wires the colour buttons. User
 * input returns through onSwitchClicked, onTimeSet and the colour listeners. Each writes to
 * DalnoNor, then recomputes which rows are dimmed, which preview pages exist and whether the
 * default image shows.
 */
package app.dalnonor

import com.motorola.actions.R
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import android.widget.ToggleButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import app.device.DeviceProperties
import app.device.DeviceUtils
import app.device.SystemUtils2
import app.dalnonor.DalnoNorConfigLog.logger
import app.feature.settings.ToggleState
import app.valvitia.SharedHelpers
import app.pagelist.PageTabStrategy as PageConfigStrategy
import app.lorlelin.BaseSettingsFragment
import app.tutorial3.TutorialPageAdapter
import app.ui.binding.ButtonsTabBinding
import app.ui.binding.SwitchRowBinding
import app.ui.binding.ToggleSectionBinding
import app.ui2.ClickHandler
import com.airbnb.lottie.model.KeyPath
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import common.MotorolaSettingsManager
import jalnetor.ui.MultiClickListener
import dalnonor.ColorOption
import dalnonor.DalnoNor
import java.util.Calendar
import java.util.Locale
import logging.LogFormatter

/** Configuration fragment for Edge Lights settings with optional color selection. */
open class DalnoNorConfigFragment : BaseSettingsFragment() {
    /**
     * Keeps the two colour rows and the other views passed in onCreateView. onDestroyView clears
     * it, so every read through ?. in onViewCreated does nothing once the view is gone.
     */
    private var binding: ButtonsTabBinding? = null
    /**
     * Assigned in onViewCreated, so any method that reaches them earlier throws
     * UninitializedPropertyAccessException. Each switch row has its own switchgrp_switch and title
     * child, so all lookups of those ids start from the row, never from the whole view.
     */
    lateinit var configIncomingCalls: ViewGroup
    lateinit var configShowAlarms: ViewGroup
    lateinit var configEnableNotif: ViewGroup
    lateinit var configMaxBrightness: ViewGroup
    lateinit var configFacingUp: ViewGroup
    lateinit var configSchedulePeriod: ViewGroup
    /**
     * Section labels and the title of each switch row. onResume sets their text and enabled state
     * again on every resume.
     */
    private lateinit var dalnoNorConfigurationLightsFor: TextView
    private lateinit var dalnoNorConfigurationLightsBehavior: TextView
    private lateinit var dalnoNorConfigurationIncomingCalls: TextView
    private lateinit var dalnoNorConfigurationShowAlarms: TextView
    private lateinit var dalnoNorConfigurationEnableNotif: TextView
    private lateinit var dalnoNorConfigurationMaxBrightness: TextView
    private lateinit var dalnoNorConfigurationFacingUp: TextView
    private lateinit var dalnoNorConfigurationSchedulePeriod: TextView
    /**
     * Both time rows contain children with the same ids (schedule_period_label, time_start). Which
     * row a method searches decides whether it reads or writes the start or the end time.
     */
    lateinit var dalnoNorConfigurationSchedulePeriodStart: ViewGroup
    lateinit var dalnoNorConfigurationSchedulePeriodEnd: ViewGroup
    /**
     * Receives a new adapter from refreshPagerAdapter on every refresh. Its item count decides
     * whether defaultImagePreview shows.
     */
    lateinit var lightsVisualizationPager: ViewPager2
    private lateinit var lightsVisualizationTabLayout: TabLayout
    private lateinit var defaultImagePreview: ImageView
    /**
     * At most one mediator links the tab layout to the pager. refreshColorPicker detaches the old
     * one before it attaches a new one, and onDestroyView detaches it and drops it.
     */
    private var tabMediator: TabLayoutMediator? = null

    /**
     * Built from the current view on each access. Entries are null for buttons the view did not contain
     * at that point.
     */
    private val colorButtons: Map<ColorOption, ToggleButton?> get() = buildColorButtonsMap()

    /**
     * Looks up each required child; the first id that is absent ends inflation with a
     * NullPointerException naming it. A layout change therefore fails here instead of later as a
     * null. Only the colour rows, preview image and colour title are kept in binding. The switch,
     * time, pager and tab views are only checked here and are found again by id in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        logger.debug("ViewCreation - Started - Inflating view for Edge Lights configuration")
        val layout = inflater.inflate(R.layout.dalnonor_layout, container, false)

        // Reports a required child view that the inflated layout lacks
        fun missingView(root: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // missingView returns Nothing, so in the ?: forms below the lookup's result is non-null. A
        // null check whose value is not kept, as here, only tests that the view is present.
        if (ViewBindings.findChildViewById<ImageView>(layout, R.id.default_edge_lights_image) == null) {
            missingView(layout, R.id.default_edge_lights_image)
        }

        // Each button lookup starts from its row view, so each of these five buttons must be a
        // child of the first row. The row view must also be a ConstraintLayout, or the cast two
        // lines down throws ClassCastException.
        val firstSection = ViewBindings.findChildViewById<View>(layout, R.id.color_buttons_first) ?: missingView(layout, R.id.color_buttons_first)
        val buttonBlue = ViewBindings.findChildViewById<ToggleButton>(firstSection, R.id.button_blue) ?: missingView(firstSection, R.id.button_blue)
        val buttonCyan = ViewBindings.findChildViewById<ToggleButton>(firstSection, R.id.button_cyan) ?: missingView(firstSection, R.id.button_cyan)
        val buttonGreen = ViewBindings.findChildViewById<ToggleButton>(firstSection, R.id.button_green) ?: missingView(firstSection, R.id.button_green)
        val buttonMint = ViewBindings.findChildViewById<ToggleButton>(firstSection, R.id.button_mint) ?: missingView(firstSection, R.id.button_mint)
        val buttonPurple = ViewBindings.findChildViewById<ToggleButton>(firstSection, R.id.button_purple) ?: missingView(firstSection, R.id.button_purple)
        val firstSectionRoot = firstSection as ConstraintLayout
        val firstView = ToggleSectionBinding(
            firstSectionRoot, buttonBlue, buttonCyan, buttonGreen, buttonMint, buttonPurple, firstSectionRoot, 0
        )

        // The second row holds the other five colours. Together the two rows supply all ten
        // buttons that buildColorButtonsMap later requires.
        val secondSection = ViewBindings.findChildViewById<View>(layout, R.id.color_buttons_second) ?: missingView(layout, R.id.color_buttons_second)
        val buttonRed = ViewBindings.findChildViewById<ToggleButton>(secondSection, R.id.button_red) ?: missingView(secondSection, R.id.button_red)
        val buttonTeal = ViewBindings.findChildViewById<ToggleButton>(secondSection, R.id.button_teal) ?: missingView(secondSection, R.id.button_teal)
        val buttonSpring = ViewBindings.findChildViewById<ToggleButton>(secondSection, R.id.button_spring) ?: missingView(secondSection, R.id.button_spring)
        val buttonViolet = ViewBindings.findChildViewById<ToggleButton>(secondSection, R.id.button_violet) ?: missingView(secondSection, R.id.button_violet)
        val buttonYellow = ViewBindings.findChildViewById<ToggleButton>(secondSection, R.id.button_yellow) ?: missingView(secondSection, R.id.button_yellow)
        val secondSectionRoot = secondSection as ConstraintLayout
        val secondView = ToggleSectionBinding(
            secondSectionRoot, buttonRed, buttonTeal, buttonSpring, buttonViolet, buttonYellow, secondSectionRoot, 1
        )

        val previewImage = ViewBindings.findChildViewById<ImageView>(layout, R.id.edge_lights_preview_image)
            ?: missingView(layout, R.id.edge_lights_preview_image)
        if (ViewBindings.findChildViewById<ConstraintLayout>(layout, R.id.edge_lights_content) == null) {
            missingView(layout, R.id.edge_lights_content)
        }
        val colorTitle = ViewBindings.findChildViewById<TextView>(layout, R.id.edge_lights_color_title)
            ?: missingView(layout, R.id.edge_lights_color_title)
        // The binding returned for each switch row is not stored. onViewCreated looks the row up
        // again by the same id.
        SwitchRowBinding.bindFourth(
            ViewBindings.findChildViewById<View>(layout, R.id.enable_notif_switch) ?: missingView(layout, R.id.enable_notif_switch)
        )
        SwitchRowBinding.bindFourth(
            ViewBindings.findChildViewById<View>(layout, R.id.facing_up_switch) ?: missingView(layout, R.id.facing_up_switch)
        )
        SwitchRowBinding.bindFourth(
            ViewBindings.findChildViewById<View>(layout, R.id.incoming_calls_switch) ?: missingView(layout, R.id.incoming_calls_switch)
        )
        if (ViewBindings.findChildViewById<TextView>(layout, R.id.lights_behavior_label) == null) {
            missingView(layout, R.id.lights_behavior_label)
        }
        if (ViewBindings.findChildViewById<TextView>(layout, R.id.lights_for_label) == null) {
            missingView(layout, R.id.lights_for_label)
        }
        SwitchRowBinding.bindFourth(
            ViewBindings.findChildViewById<View>(layout, R.id.max_brightness_switch) ?: missingView(layout, R.id.max_brightness_switch)
        )
        SwitchRowBinding.bindFourth(
            ViewBindings.findChildViewById<View>(layout, R.id.time_switch) ?: missingView(layout, R.id.time_switch)
        )
        // The two time rows go through bindFirst rather than bindFourth. Like the switch rows,
        // they are found again in onViewCreated.
        SwitchRowBinding.bindFirst(
            ViewBindings.findChildViewById<View>(layout, R.id.time_interval_end) ?: missingView(layout, R.id.time_interval_end)
        )
        SwitchRowBinding.bindFirst(
            ViewBindings.findChildViewById<View>(layout, R.id.time_interval_start) ?: missingView(layout, R.id.time_interval_start)
        )
        SwitchRowBinding.bindFourth(
            ViewBindings.findChildViewById<View>(layout, R.id.show_alarms_switch) ?: missingView(layout, R.id.show_alarms_switch)
        )
        if (ViewBindings.findChildViewById<ViewPager2>(layout, R.id.edge_lights_visualization) == null) {
            missingView(layout, R.id.edge_lights_visualization)
        }
        if (ViewBindings.findChildViewById<TabLayout>(layout, R.id.tabLayout) == null) {
            missingView(layout, R.id.tabLayout)
        }

        // The layout root must be a ScrollView for this cast. It is both the view returned to the
        // framework and the root given to the binding.
        val root = layout as ScrollView
        binding = ButtonsTabBinding(root, firstView, secondView, previewImage, colorTitle, 2)
        return root
    }

    /**
     * Detaching the mediator and clearing binding ends this fragment's links to the destroyed
     * views. The next onCreateView builds new ones.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        logger.debug("OnDestroy- Completed - View for Edge Lights configuration is being destroyed")
        tabMediator?.detach()
        tabMediator = null
        binding = null
    }

    override fun onFinishClicked(): Int = R.layout.dalnonor_layout

    final override fun getInteractionListener(): BaseSettingsFragment = this

    /**
     * Runs after onCreateView, so every id used with !! here has already been checked to exist.
     * Every method that uses the lateinit fields relies on this running first.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Find all view references for use throughout the fragment lifecycle
        configMaxBrightness = view.findViewById(R.id.max_brightness_switch)!!
        configFacingUp = view.findViewById(R.id.facing_up_switch)!!
        configEnableNotif = view.findViewById(R.id.enable_notif_switch)!!
        configIncomingCalls = view.findViewById(R.id.incoming_calls_switch)!!
        configShowAlarms = view.findViewById(R.id.show_alarms_switch)!!
        configSchedulePeriod = view.findViewById(R.id.time_switch)!!
        dalnoNorConfigurationLightsFor = view.findViewById(R.id.lights_for_label)!!
        dalnoNorConfigurationLightsBehavior = view.findViewById(R.id.lights_behavior_label)!!
        dalnoNorConfigurationIncomingCalls = configIncomingCalls.findViewById(R.id.title)!!
        dalnoNorConfigurationShowAlarms = configShowAlarms.findViewById(R.id.title)!!
        dalnoNorConfigurationEnableNotif = configEnableNotif.findViewById(R.id.title)!!
        dalnoNorConfigurationMaxBrightness = configMaxBrightness.findViewById(R.id.title)!!
        dalnoNorConfigurationFacingUp = configFacingUp.findViewById(R.id.title)!!
        dalnoNorConfigurationSchedulePeriod = configSchedulePeriod.findViewById(R.id.title)!!
        dalnoNorConfigurationSchedulePeriodStart = view.findViewById(R.id.time_interval_start)!!
        dalnoNorConfigurationSchedulePeriodEnd = view.findViewById(R.id.time_interval_end)!!
        lightsVisualizationPager = view.findViewById(R.id.edge_lights_visualization)!!
        lightsVisualizationTabLayout = view.findViewById(R.id.tabLayout)!!
        defaultImagePreview = view.findViewById(R.id.default_edge_lights_image)!!

        // Runs only when hasNewUiRefresh holds and neither isVersion4 nor isVersion5 does. It then
        // sets the toolbar colour, DarkTheme and the status bar colour on the host activity. It is
        // skipped when the fragment has no activity, and the !! throws if that activity has no
        // toolbar_layout view.
        if (!SystemUtils2.isVersion5() && !SystemUtils2.isVersion4() && SystemUtils2.hasNewUiRefresh()) {
            val hostActivity = activity
            if (hostActivity != null) {
                (hostActivity.findViewById<View>(R.id.toolbar_layout)!! as MaterialToolbar).setBackgroundColor(hostActivity.getColor(R.color.blue_gray_900_picker))
                hostActivity.setTheme(R.style.DarkTheme)
                hostActivity.getWindow().setStatusBarColor(resources.getColor(R.color.status_bar_dark, null))
            }
        }

        // Only one of the two colour rows stays visible, chosen by
        // DeviceProperties.isNotBurtonOrRacer().
        if (DeviceProperties.isNotBurtonOrRacer()) {
            ((binding?.secondView as ToggleSectionBinding?)?.container as ConstraintLayout?)?.visibility = View.GONE
        } else {
            ((binding?.firstView as ToggleSectionBinding?)?.container as ConstraintLayout?)?.visibility = View.GONE
        }

        // Applies the same row choice again explicitly and shows the binding's ImageView and
        // TextView. Every access goes through ?., so nothing changes if binding is null.
        if (MotorolaSettingsManager.isDalnoNorV2()) {
            (binding?.fourthView as TextView?)?.visibility = View.VISIBLE
            ((binding?.firstView as ToggleSectionBinding?)?.container as ConstraintLayout?)?.visibility = if (DeviceProperties.isNotBurtonOrRacer()) View.VISIBLE else View.GONE
            ((binding?.secondView as ToggleSectionBinding?)?.container as ConstraintLayout?)?.visibility = if (DeviceProperties.isNotBurtonOrRacer()) View.GONE else View.VISIBLE
            (binding?.thirdView as ImageView?)?.visibility = View.VISIBLE
        }
        // Without V2, every colour control, the preview pager and its tabs are hidden, and
        // onResume does not wire them. onSwitchClicked still calls refreshColorPicker for the
        // three show-lights-for rows without checking V2, so that work runs on these hidden views.
        if (!MotorolaSettingsManager.isDalnoNorV2()) {
            (binding?.fourthView as TextView?)?.visibility = View.GONE
            ((binding?.firstView as ToggleSectionBinding?)?.container as ConstraintLayout?)?.visibility = View.GONE
            ((binding?.secondView as ToggleSectionBinding?)?.container as ConstraintLayout?)?.visibility = View.GONE
            (binding?.thirdView as ImageView?)?.visibility = View.GONE
            lightsVisualizationPager.visibility = View.GONE
            lightsVisualizationTabLayout.visibility = View.GONE
        }
    }

    /**
     * Reloads every control from DalnoNor on each resume, so values changed elsewhere appear. When
     * the service is off, isEnabled greys the two section labels.
     */
    override fun onResume() {
        logger.debug("OnResume - Started - Resuming Edge Lights configuration")
        super.onResume()
        val isEnabled = enabledState == ToggleState.ENABLED
        dalnoNorConfigurationLightsFor.setEnabled(isEnabled)
        dalnoNorConfigurationIncomingCalls.setText(R.string.edge_lights_incoming_calls)
        dalnoNorConfigurationShowAlarms.setText(R.string.edge_lights_show_alarms)
        dalnoNorConfigurationEnableNotif.setText(R.string.edge_lights_apps_notifications)
        dalnoNorConfigurationLightsBehavior.setEnabled(isEnabled)
        dalnoNorConfigurationMaxBrightness.setText(R.string.edge_lights_max_brightness)
        dalnoNorConfigurationFacingUp.setText(R.string.edge_lights_disable_animated_lights)
        dalnoNorConfigurationSchedulePeriod.setText(R.string.edge_lights_time_interval)

        logger.debug("SetupSwitches - Started - Configuring switches based on current settings")
        // The last argument selects the row: 0 reads and shows the start time, 1 the end time. The
        // string id becomes the row's label.
        setupTimeField(dalnoNorConfigurationSchedulePeriodStart, R.string.tutorial_time_start_tag, 0)
        setupTimeField(dalnoNorConfigurationSchedulePeriodEnd, R.string.tutorial_time_end_tag, 1)
        // The switches take their stored values before anything reads them, because
        // hasAnyLightsEnabled, refreshColorPicker and updateGroupsEnabled below read the switches,
        // not DalnoNor. The facing-up switch shows the inverse of isFaceUpAnimationEnabled.
        setupSwitchGroup(configMaxBrightness, DalnoNor.isMaxBrightnessEnabled())
        setupSwitchGroup(configFacingUp, !DalnoNor.isFaceUpAnimationEnabled())
        setupSwitchGroup(configEnableNotif, DalnoNor.isShowNotifications())
        setupSwitchGroup(configIncomingCalls, DalnoNor.isShowInCall())
        setupSwitchGroup(configShowAlarms, DalnoNor.isShowAlarms())
        setupSwitchGroup(configSchedulePeriod, DalnoNor.isShowInLimitedTime())

        // setOnClickListener replaces any earlier listener, so repeated resumes do not stack
        // listeners. Each button's listener gets kind 3 and its own colour as the key.
        if (MotorolaSettingsManager.isDalnoNorV2()) {
            colorButtons.entries
                .forEach {
                    if (it.value != null) {
                        it.value!!.setOnClickListener(
                            MultiClickListener(
                                this,
                                3,
                                it.key
                            )
                        )
                    }
                }

            // The stored value indexes ColorOption.values() by declaration order; for example, 0
            // selects the first constant. A value outside 0 to size-1 throws
            // ArrayIndexOutOfBoundsException. The matching button is checked and disabled, so the
            // selected colour cannot be clicked again.
            val currentColorOption = ColorOption.values()[DalnoNor.getColorValue()]
            val matchingPair = colorButtons[currentColorOption]
            if (matchingPair != null) {
                matchingPair.setChecked(true)
                matchingPair.setEnabled(false)
                SharedHelpers.reportIntMessage("ColorPicker - Initialized - Initial color set to ", DalnoNor.getColorValue(), logger)
            }
            // refreshColorPicker comes before updateGroupsEnabled, and both run after the switches
            // are set above, since both read them.
            refreshColorPicker()
        }
        updateGroupsEnabled()
    }

    /**
     * List item clicks have no effect on this screen.
     */
    final override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) = Unit

    /**
     * The switch is flipped in code and the new state comes from its old one. A root whose id
     * matches no row still flips its switch but stores nothing.
     */
    override fun onSwitchClicked(root: View?) {
        logger.debug("SwitchClicked - Started - Processing switch click event")
        if (root == null) {
            return
        }
        val switchViewById = root.findViewById<Switch>(R.id.switchgrp_switch)!!
        val originalSwitchState = switchViewById.isChecked
        val newSwitchState = !originalSwitchState

        switchViewById.setChecked(newSwitchState)

        logger.debug("ToggleStatusChange - " + root.id + " - New status set to " + newSwitchState)

        // The branches compare the clicked root's id against each row's runtime id, and the first
        // match wins.
        when (root.id) {
            configMaxBrightness.id -> {
                DalnoNor.setMaxBrightnessEnabled(newSwitchState)
                logger.debug("MaxBrightness - " + (if (newSwitchState) "Enabled" else "Disabled") + " - User changed max brightness setting")
            }

            // The switch shows the inverse of face-up animation, so the old switch state is
            // stored. Example: turning the switch on gives newSwitchState true, stores false, and
            // face-up animation turns off.
            configFacingUp.id -> {
                DalnoNor.setFaceUpAnimation(originalSwitchState)
                logger.debug("FacingUp - " + (if (newSwitchState) "Disabled" else "Enabled") + " - User changed facing up setting")
            }

            // Calls, alarms and notifications feed both hasAnyLightsEnabled and buildColorOptions.
            // The value is stored before the refresh because buildColorOptions reads DalnoNor, not
            // the switch.
            configIncomingCalls.id -> {
                DalnoNor.setShowInCall(newSwitchState)
                refreshColorPicker()
                updateGroupsEnabled()
                logger.debug("IncomingCalls - " + (if (newSwitchState) "Enabled" else "Disabled") + " - User changed incoming calls setting")
            }

            configShowAlarms.id -> {
                DalnoNor.setShowAlarms(newSwitchState)
                refreshColorPicker()
                updateGroupsEnabled()
                logger.debug("ShowAlarms - " + (if (newSwitchState) "Enabled" else "Disabled"))
            }

            configEnableNotif.id -> {
                DalnoNor.setShowNotifications(newSwitchState)
                refreshColorPicker()
                updateGroupsEnabled()
                logger.debug("Notifications - " + (if (newSwitchState) "Enabled" else "Disabled"))
            }

            // Turning the window on rewires both time fields and stores 22:00 and 09:00 for any
            // time still empty. Turning it off only stores the flag and dims the fields through
            // updateGroupsEnabled.
            configSchedulePeriod.id -> {
                logger.debug("timeOn ChangeListener : isChecked = $newSwitchState")
                DalnoNor.setShowInLimitedTime(newSwitchState)
                updateGroupsEnabled()
                if (newSwitchState) {
                    setClickListeners()
                    ensureDefaultTimes()
                }
            }
        }
    }

    /**
     * Read from DalnoNor on every access, never cached, so callers see the service state as it is
     * at that moment.
     */
    val enabledState: ToggleState
        get() = if (DalnoNor.isServiceEnabled()) ToggleState.ENABLED else ToggleState.DISABLED

    /**
     * Reads the on-screen switches, not DalnoNor. The result is only current once
     * setupSwitchGroup or onSwitchClicked has set those switches.
     */
    open fun hasAnyLightsEnabled(): Boolean {
        // True when at least one of the three show-lights-for switches is checked. Example: only
        // alarms on gives true; all three off gives false.
        val shouldShowLights =
            configIncomingCalls.findViewById<Switch>(R.id.switchgrp_switch)!!
                .isChecked ||
                configShowAlarms.findViewById<Switch>(R.id.switchgrp_switch)!!.isChecked ||
                configEnableNotif.findViewById<Switch>(R.id.switchgrp_switch)!!.isChecked
        LogFormatter.logBoolean("CheckShowLightsFor - Checked - At least one 'Show Lights For' is enabled: ", shouldShowLights, logger)
        return shouldShowLights
    }

    /**
     * The checked state comes from the argument, but clickability and alpha come from the service
     * state: with the service off, the row is not clickable and drawn at 0.5. For max brightness,
     * facing up and the schedule row, updateGroupsEnabled runs later in onResume and replaces
     * these two values.
     */
    open fun setupSwitchGroup(group: ViewGroup, isChecked: Boolean) {
        val enabledState = enabledState == ToggleState.ENABLED
        (group.findViewById<View>(R.id.switchgrp_switch)!! as Switch).setChecked(isChecked)
        group.setClickable(enabledState)
        group.setAlpha(if (enabledState) 1.0f else 0.5f)
        logger.debug("SetupSwitchGroup - Configured - Component " + group + " enabled state set to " + isChecked)
    }

    /**
     * The three behaviour rows are usable only while some show-lights-for switch is on, whatever
     * the service state. In that case the time fields follow the stored window flag; otherwise
     * they are dimmed. Example: all three off leaves the behaviour rows at 0.5 and disables the
     * fields even if the window is stored on.
     */
    fun updateGroupsEnabled() {
        if (hasAnyLightsEnabled()) {
            configMaxBrightness.setClickable(true)
            configMaxBrightness.setAlpha(1.0f)
            configFacingUp.setClickable(true)
            configFacingUp.setAlpha(1.0f)
            configSchedulePeriod.setClickable(true)
            configSchedulePeriod.setAlpha(1.0f)
            setScheduleVisibility(DalnoNor.isShowInLimitedTime())
        } else {
            configMaxBrightness.setClickable(false)
            configMaxBrightness.setAlpha(0.5f)
            configFacingUp.setClickable(false)
            configFacingUp.setAlpha(0.5f)
            configSchedulePeriod.setClickable(false)
            configSchedulePeriod.setAlpha(0.5f)
            setScheduleVisibility(false)
        }
    }

    /**
     * hourOfDay picks the row: 0 means start, anything else means end. The fields are enabled only
     * when the service is on and the time window is stored on. A stored time is shown as text;
     * without one, a default is shown only as a hint.
     */
    fun setupTimeField(group: ViewGroup, startType: Int, hourOfDay: Int) {
        var enabled = enabledState == ToggleState.ENABLED
        val isStartTime = hourOfDay == 0
        enabled = enabled && DalnoNor.isShowInLimitedTime()
        val labelStartTime = group.findViewById<TextView>(R.id.schedule_period_label)!!
        val timeStart = group.findViewById<EditText>(R.id.time_start)!!
        labelStartTime.setText(startType)
        labelStartTime.setAlpha(if (enabled) 1.0f else 0.5f)
        val configuredTime = if (isStartTime) DalnoNor.getLimitedTimeStart() else DalnoNor.getLimitedTimeEnd()
        // A stored "22:30" splits at the colon into hours 22 and minutes 30, then is formatted for
        // display. Text without a colon is used whole for both parts, so "7" becomes 7:07. Text
        // that is not a number throws NumberFormatException.
        if (configuredTime.isNotEmpty() && !configuredTime.isBlank()) {
            val hours = Integer.parseInt(configuredTime.substringBefore(":", configuredTime))
            val minutes = Integer.parseInt(configuredTime.substringAfter(":", configuredTime))
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = hours
            calendar[Calendar.MINUTE] = minutes
            timeStart.setText(formatTime(calendar))
        } else {
            // The defaults, 22:00 for start and 9:00 for end, are only hinted, so nothing is
            // stored until the user picks a time or ensureDefaultTimes runs.
            val defaultHours = (if (isStartTime) 22 else 9)
            val cal = Calendar.getInstance()
            cal[Calendar.HOUR_OF_DAY] = defaultHours
            cal[Calendar.MINUTE] = 0
            timeStart.setHint(formatTime(cal))
        }
        timeStart.setEnabled(enabled)
        timeStart.setAlpha(if (enabled) 1.0f else 0.5f)
        // The listener is attached only when enabled. A disabled field delivers no clicks, so any
        // listener left from an earlier call stays inactive.
        if (enabled) {
            timeStart.setOnClickListener(
                ClickHandler(
                    group,
                    this,
                    hourOfDay,
                    1
                )
            )
        }
    }

    /**
     * Attaches fresh handlers to both time fields using the same row convention as onTimeSet's
     * type: 0 for start, 1 for end.
     */
    fun setClickListeners() {
        val startField = dalnoNorConfigurationSchedulePeriodStart.findViewById<TextView>(R.id.time_start)!!
        startField.setOnClickListener(ClickHandler(startField, this, 0, 1))
        val endField = dalnoNorConfigurationSchedulePeriodEnd.findViewById<TextView>(R.id.time_start)!!
        endField.setOnClickListener(ClickHandler(endField, this, 1, 1))
    }

    /**
     * Stores the time as zero-padded 24-hour "HH:mm", the form setupTimeField parses back, and
     * shows it through formatTime. Example: hour 7, minute 5 stores "07:05". type 0 updates the
     * start row, any other value the end row. is24Format is only logged.
     */
    fun onTimeSet(hour: Int, minute: Int, type: Int, is24Format: Boolean) {
        val formattedHours = String.format("%02d", hour)
        val formattedMinutes = String.format("%02d", minute)
        val time = "$formattedHours:$formattedMinutes"

        val isStartTime = type == 0
        logger.debug("onTimeSet : selectedHour = $hour, selectedMinute = $minute, is24Format = $is24Format, isStartTime = $isStartTime")
        logger.debug("onTimeSet : timeMilitaryFormat = $time")

        val calendar = Calendar.getInstance()
        calendar[Calendar.HOUR_OF_DAY] = hour
        calendar[Calendar.MINUTE] = minute

        val userTime = formatTime(calendar)
        logger.debug("onTimeSet : userTime = $userTime time: $time")

        if (isStartTime) {
            DalnoNor.setLimitedTimeStart(time)
            dalnoNorConfigurationSchedulePeriodStart.findViewById<TextView>(R.id.time_start)!!.setText(userTime)
        } else {
            DalnoNor.setLimitedTimeEnd(time)
            dalnoNorConfigurationSchedulePeriodEnd.findViewById<TextView>(R.id.time_start)!!.setText(userTime)
        }
    }

    /**
     * Changes only alpha and enabled, never visibility. With false, both labels and fields drop to
     * 0.5 and the fields stop taking input.
     */
    fun setScheduleVisibility(enabled: Boolean) {
        LogFormatter.logBoolean("setScheduleVisibility = ", enabled, logger)
        val alpha = if (enabled) 1.0f else 0.5f

        (dalnoNorConfigurationSchedulePeriodStart.findViewById<View>(R.id.schedule_period_label)!! as TextView).setAlpha(alpha)

        val timeStart =
            dalnoNorConfigurationSchedulePeriodStart.findViewById<TextView>(R.id.time_start)!!
        timeStart.setAlpha(alpha)
        timeStart.setEnabled(enabled)

        (dalnoNorConfigurationSchedulePeriodEnd.findViewById<View>(R.id.schedule_period_label)!! as TextView).setAlpha(alpha)

        val timeEnd =
            dalnoNorConfigurationSchedulePeriodEnd.findViewById<TextView>(R.id.time_start)!!
        timeEnd.setAlpha(alpha)
        timeEnd.setEnabled(enabled)
    }

    /**
     * Colour buttons are activated and clickable only while a show-lights-for switch is on; null
     * entries are skipped.
     */
    private fun updateColorPickerState() {
        val hasAnyLightsEnabled = hasAnyLightsEnabled()
        if (!hasAnyLightsEnabled) {
            logger.debug("ColorPickerState - Disabled - No lights for options enabled")
        }

        colorButtons.values.forEach {
            if (it != null) {
                it.setActivated(hasAnyLightsEnabled)
                it.setClickable(hasAnyLightsEnabled)
            }
        }

        // With no adapter, itemCount is null, which is not 0, so the default image stays hidden.
        // It shows only when the adapter has no pages, which happens when all three show flags are
        // off.
        val radioButtonAdapter = lightsVisualizationPager.adapter
        val itemCount = radioButtonAdapter?.itemCount

        defaultImagePreview.visibility = if (itemCount == 0) View.VISIBLE else View.GONE
        logger.debug("PreviewPager - Updated - Preview updated with itemCount: $itemCount")
    }

    /**
     * Builds at most three pages, always in the order calls, alarms, notifications. Each page uses
     * the animation for the stored colour. Example: alarms and notifications on with RED gives two
     * pages, alarm_red then notif_red. The same out-of-range colour index as in onResume throws
     * here too.
     */
    fun buildColorOptions(): ArrayList<DalnoNorPreviewPage> {
        val showCalls = DalnoNor.isShowInCall()
        val showAlarms = DalnoNor.isShowAlarms()
        val showNotifications = DalnoNor.isShowNotifications()
        val selectedColor = ColorOption.values()[DalnoNor.getColorValue()]
        val pages = ArrayList<DalnoNorPreviewPage>()
        if (showCalls) {
            // These when expressions have no else branch, so they compile only while they name
            // every ColorOption constant. Adding a colour therefore needs a resource in all three.
            val callsAnimationRes = when (selectedColor) {
                ColorOption.BLUE -> R.raw.calls_blue
                ColorOption.CYAN -> R.raw.calls_cyan
                ColorOption.GREEN -> R.raw.calls_green
                ColorOption.MINT -> R.raw.calls_mint
                ColorOption.PURPLE -> R.raw.calls_purple
                ColorOption.RED -> R.raw.calls_red
                ColorOption.TEAL -> R.raw.calls_teal
                ColorOption.SPRING -> R.raw.calls_spring
                ColorOption.VIOLET -> R.raw.calls_violet
                ColorOption.YELLOW -> R.raw.calls_yellow
            }
            pages.add(
                DalnoNorPreviewPage(
                    R.string.tutorial_preview_calls_title,
                    callsAnimationRes,
                    KeyPath("**", "Fill 3", "gradient 1")
                )
            )
        }
        if (showAlarms) {
            val alarmsAnimationRes = when (selectedColor) {
                ColorOption.BLUE -> R.raw.alarm_blue
                ColorOption.CYAN -> R.raw.alarm_cyan
                ColorOption.GREEN -> R.raw.alarm_green
                ColorOption.MINT -> R.raw.alarm_mint
                ColorOption.PURPLE -> R.raw.alarm_purple
                ColorOption.RED -> R.raw.alarm_red
                ColorOption.TEAL -> R.raw.alarm_teal
                ColorOption.SPRING -> R.raw.alarm_spring
                ColorOption.VIOLET -> R.raw.alarm_violet
                ColorOption.YELLOW -> R.raw.alarm_yellow
            }
            pages.add(
                DalnoNorPreviewPage(
                    R.string.tutorial_preview_alarms_title,
                    alarmsAnimationRes,
                    KeyPath("**", "Fill 3", "gradient 1")
                )
            )
        }
        if (showNotifications) {
            val notifAnimationRes = when (selectedColor) {
                ColorOption.BLUE -> R.raw.notif_blue
                ColorOption.CYAN -> R.raw.notif_cyan
                ColorOption.GREEN -> R.raw.notif_green
                ColorOption.MINT -> R.raw.notif_mint
                ColorOption.PURPLE -> R.raw.notif_purple
                ColorOption.RED -> R.raw.notif_red
                ColorOption.TEAL -> R.raw.notif_teal
                ColorOption.SPRING -> R.raw.notif_spring
                ColorOption.VIOLET -> R.raw.notif_violet
                ColorOption.YELLOW -> R.raw.notif_yellow
            }
            // Calls and alarms pages pass one Lottie KeyPath; notifications passes a different
            // one.
            pages.add(
                DalnoNorPreviewPage(
                    R.string.tutorial_preview_notifications_title,
                    notifAnimationRes,
                    KeyPath("**", "填充 1")
                )
            )
        }
        return pages
    }

    /**
     * The map is rebuilt on every access. onCreateView already requires all ten buttons, so while
     * the view exists every lookup succeeds; with no view, the !! throws NullPointerException.
     */
    private fun buildColorButtonsMap(): Map<ColorOption, ToggleButton?> {
        return mapOf(
            ColorOption.BLUE to view?.findViewById<ToggleButton>(R.id.button_blue)!!,
            ColorOption.CYAN to view?.findViewById<ToggleButton>(R.id.button_cyan)!!,
            ColorOption.GREEN to view?.findViewById<ToggleButton>(R.id.button_green)!!,
            ColorOption.MINT to view?.findViewById<ToggleButton>(R.id.button_mint)!!,
            ColorOption.PURPLE to view?.findViewById<ToggleButton>(R.id.button_purple)!!,
            ColorOption.RED to view?.findViewById<ToggleButton>(R.id.button_red)!!,
            ColorOption.TEAL to view?.findViewById<ToggleButton>(R.id.button_teal)!!,
            ColorOption.SPRING to view?.findViewById<ToggleButton>(R.id.button_spring)!!,
            ColorOption.VIOLET to view?.findViewById<ToggleButton>(R.id.button_violet)!!,
            ColorOption.YELLOW to view?.findViewById<ToggleButton>(R.id.button_yellow)!!
        )
    }

    /**
     * Keeps the page index across the adapter swap. ViewPager2 clamps the index to the new page
     * count: on page 2 of 3 with notifications turned off, it lands on page 1.
     */
    open fun refreshPagerAdapter() {
        val currentItem = lightsVisualizationPager.currentItem
        val options = buildColorOptions()
        lightsVisualizationPager.adapter = TutorialPageAdapter(this, options)
        lightsVisualizationPager.currentItem = currentItem
        SharedHelpers.reportIntMessage("PagerAdapter - Set - Adapter set and current item restored to position ", currentItem, logger)
    }

    /**
     * The adapter is replaced first, then the old mediator is detached and a new one attached, so
     * the tabs match the new pages. updateColorPickerState runs last because it reads the new
     * adapter's item count.
     */
    fun refreshColorPicker() {
        refreshPagerAdapter()
        val tabLayout = lightsVisualizationTabLayout
        val pager = lightsVisualizationPager
        val strategy = PageConfigStrategy(pager, 1)
        tabMediator?.detach()
        tabMediator = TabLayoutMediator(
            tabLayout,
            pager,
            strategy
        ).also { it.attach() }

        updateColorPickerState()
    }

    companion object {
        /**
         * Formats the calendar's time through DeviceUtils. On isVersion4 the result is lowercased
         * with Locale.ROOT, so the result does not depend on the device locale.
         */
        fun formatTime(cal: Calendar): String {
            var time = DeviceUtils.formatTimestamp(cal.getTimeInMillis())
            if (SystemUtils2.isVersion4()) {
                time = time.lowercase(Locale.ROOT)
            }
            return time
        }

        /**
         * Writes only times that are still empty. The stored values match the hints from
         * setupTimeField and the "HH:mm" form that onTimeSet writes and setupTimeField parses.
         */
        fun ensureDefaultTimes() {
            if (DalnoNor.getLimitedTimeStart().isEmpty()) {
                logger.debug("DefaultStartTime - Set - Default start time")
                DalnoNor.setLimitedTimeStart(String.format("%02d", 22) + ":00")
            }
            if (DalnoNor.getLimitedTimeEnd().isEmpty()) {
                logger.debug("DalnoNorConfig - DefaultEndTime - Set - Default end time")
                DalnoNor.setLimitedTimeEnd(String.format("%02d", 9) + ":00")
            }
        }
    }

    /** The colour buttons by colour, for the buttons' click listener (MultiClickListener kind 3). */
    fun colorButtonMap(): Map<ColorOption, ToggleButton?> = colorButtons

    /** After a colour is picked: the preview pages and the picker follow the stored colour. */
    fun updateColorViews() = refreshColorPicker()

    /** The colour picker's two rows of buttons while the view exists, else null. */
    fun buttonRows(): ButtonsTabBinding? = binding
}
