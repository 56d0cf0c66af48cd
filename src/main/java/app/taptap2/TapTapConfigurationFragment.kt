/*
 * Shows the tap tap action choices as a radio list. Static rows come from supported TapTapAction
 * values, and rows for activities that declare the quick-launch metadata key are spliced in after
 * an anchor row. onResume rebuilds the whole adapter in a coroutine on each visit, then highlights
 * the row that matches the selector's current action. A row pick goes through getRadioActions,
 * which saves the choice and posts a RadioAdapterRefresher to redraw. The fragment also shows the
 * tap sensitivity label and, when CLI is supported and the product name matches, a switch stored
 * under actions_taptap_available_on_cli.
 */
package app.taptap2

import action.open.Action
import action.open.TapTapAction as DynamicAppAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.support.AppContextHelper
import app.device.ActionsRegistry
import app.device.CliStateHelper
import app.device.DeviceProperties
import app.lorlelin.BaseSettingsFragment
import app.taptap.ActionHandler
import app.taptap3.TapTapAction
import app.taptap3.TapTapActionSelector
import app.tracking.ResultListener
import app.ui.binding.TapTapConfigBinding
import app.ui.insets.ClickListener
import calendar.style.CalendarItemStyle
import com.google.android.material.materialswitch.MaterialSwitch
import com.motorola.actions.R
import jalnetor.ui.MultiClickListener
import jalnetor.ui.PlugInTimeComparator
import kotlinx.coroutines.launch
import app.preferences.PreferenceStore
import settingsitem.SettingItem

/**
 * Fragment for the radio buttons selection screen.
 */
class TapTapConfigurationFragment : BaseSettingsFragment(), ResultListener {
    /**
     * Inflated on first access and kept for the fragment's lifetime, so every onCreateView call on
     * one instance returns the same root view.
     */
    val binding: TapTapConfigBinding by lazy {

        TapTapConfigBinding.inflate(layoutInflater)
    }
    val tapTapActionSelector = AppContextHelper.getActionsApplication().appComponent.tapTapActionSelectorProvider.get()

    private val tapTapSettings = AppContextHelper.getActionsApplication().appComponent.tapTapSettingsProvider.get()

    private val featureManager = AppContextHelper.getActionsApplication().appComponent.tapTapFeatureManagerProvider.get()

    /**
     * Null until onResult or onResume reads the selector; updateSelection does nothing while it
     * stays null.
     */
    private var selectedAction: TapTapAction? = null
    lateinit var radioButtonAdapter: RadioOptionAdapter

    override fun getInteractionListener(): BaseSettingsFragment {
        return this
    }

    /**
     * Returns a layout resource id, not a click result: the big variant when isVersion5 is true,
     * the regular one otherwise.
     */
    override fun onFinishClicked(): Int {

        return if (ActionsRegistry.isVersion5()) {
            R.layout.fragment_taptap_configuration_big
        } else
            R.layout.fragment_taptap_configuration
    }

    /**
     * Starts listening to the selector before the first onResume; onPause removes the listener and
     * onResume adds it again.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        tapTapActionSelector.registerListener(this)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        tapTapActionSelector.unregisterListener(this)
    }

    /**
     * Only records the selector's current action; it does not call updateSelection, so the
     * highlighted row changes only when updateSelection next runs.
     */
    override fun onResult(newBaseAction: Action) {
        TapTapHelperLogs.logger.debug("action "+newBaseAction)
        selectedAction = tapTapActionSelector.currentAction
    }

    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
    }

    override fun onResume() {
        super.onResume()
        // Registered again after onPause, so a pick made on return still reaches onResult.
        tapTapActionSelector.registerListener(this)
        // The coroutine runs on lifecycleScope, so it is cancelled with the fragment's lifecycle.
        // The progress bar stays visible until its last step.
        lifecycleScope.launch {
            with(binding) {
                progressBar.visibility = View.VISIBLE
                val dynamicActivities = tapTapActionSelector.loadDynamicOptions()
                // Load available static options
                val supportedActions = TapTapAction.values().filter { it.target.isSupported() && it != TapTapAction.DynamicOption }
                val staticOptions = ArrayList<SettingItem>(supportedActions.size).apply {
                    supportedActions.forEach { tapTapAction ->
                        val id = tapTapAction.ordinal
                        // The row id is the action's ordinal, which lets getRadioActions index
                        // TapTapAction.entries with it. Ordinals 1 to 3 take their title from
                        // getTitle(resources), and every other ordinal takes it from labelResId.
                        val sitem = SettingItem(
                            id = id,
                            title = if (id in 1..3) {
                                tapTapAction.getTitle(resources)
                            } else {
                                getString(tapTapAction.labelResId)
                            },
                            subtitle = null,
                            isEnabled = tapTapAction.enabled
                        )
                        add(sitem)
                    }
                }

                // A new adapter is built on every resume, so any earlier selection state is lost
                // and updateSelection must set it again. Picks go to getRadioActions, and the
                // other callback goes to ActionHandler(12, this).
                radioButtonAdapter = RadioOptionAdapter(
                    staticOptions,
                    ::getRadioActions,
                    ActionHandler(12, this@TapTapConfigurationFragment)
                ).also {
                        it.options = staticOptions
                        it.tapTapActionSelector = AppContextHelper.getActionsApplication().appComponent.tapTapActionSelectorProvider.get()
                    }


                // Dynamically populate with found activities
                if (dynamicActivities.isNotEmpty()) {

                    // collect dynamic options
                    val dynamicRadioButtons = buildList {
                        // Entries with null activities, and activities without the metadata key,
                        // add no row. The built list is then sorted by PlugInTimeComparator(9),
                        // with case-insensitive titles breaking ties. The order value read below
                        // is only stored and logged here.
                        dynamicActivities.forEach { activityInfo ->
                            activityInfo.activities?.filter { activity ->
                                activity.metaData?.containsKey("com.motorola.add.quick_launch_options") == true
                            }?.forEach { activity ->
                                val title = TapTapActionSelector.getActivityTitle(activity)
                                val label = title
                                // metaData cannot be null at this point, because the filter above
                                // kept only activities whose metaData contains the key. Missing
                                // values fall back to order 1000 and to false for each flag.
                                val order = activity.metaData.getInt("com.motorola.quick_launch_options.order", 1000)
                                val isDefault = activity.metaData.getBoolean("com.motorola.quick_launch_options.is_default", false)
                                val hideToast = activity.metaData.getBoolean("com.motorola.quick_launch_options.hide_toast", false)
                                val showWhenLocked = activity.metaData.getBoolean("com.motorola.quick_launch_options.show_when_locked", false)
                                // Each instance draws a fresh random negative id, so the ids
                                // change on every resume. Because of this, the selected dynamic
                                // row is found again by package and class name rather than by id.
                                val dynamicOption = DynamicRadioButtonData(
                                    title = label,
                                    targetPackageName = activityInfo.packageName,
                                    targetClassName = activity.name,
                                    order = order,
                                    isDefault = isDefault,
                                    hideToast = hideToast,
                                    showWhenLocked = showWhenLocked
                                )
                                add(dynamicOption)

                                TapTapLogs.logger.run {

                                    debug("Dynamic apps' label = $label")
                                    debug("Dynamic apps' Activity = ${activity.name}")
                                    debug("Dynamic apps' order = $order")
                                    debug("Dynamic apps' isDefault = $isDefault")
                                    debug("Dynamic apps' hideToast = $hideToast")
                                    debug("Dynamic apps' showWhenLocked = $showWhenLocked")
                                }
                            }
                        }
                    }.sortedWith(PlugInTimeComparator(9).thenBy(String.CASE_INSENSITIVE_ORDER) { (it as DynamicRadioButtonData).title })


                    // Dynamic rows go right after DynamicOptionsAnchor if that row is present,
                    // else right after AudioRecorder, else at the top. For example, an anchor at
                    // index 4 puts the first dynamic row at index 5.
                    var insertionIndex = radioButtonAdapter.options.indexOfFirst { it.id == TapTapAction.DynamicOptionsAnchor.ordinal }
                    if (insertionIndex == -1) {
                        insertionIndex = radioButtonAdapter.options.indexOfFirst { it.id == TapTapAction.AudioRecorder.ordinal }
                        if (insertionIndex == -1) {
                            insertionIndex = 0
                        } else {
                            insertionIndex++
                        }
                    } else {
                        insertionIndex++
                    }
                    // The rows are spliced into a copy that replaces options. The staticOptions
                    // list given to the constructor keeps only the static rows, while the count
                    // and items follow options.
                    val updatedOptions = radioButtonAdapter.options.toMutableList()
                    updatedOptions.addAll(insertionIndex, dynamicRadioButtons)
                    radioButtonAdapter.options = updatedOptions

                }

                // Read before the adapter is attached so that updateSelection below can mark the
                // current row on the first draw.
                selectedAction = tapTapActionSelector.currentAction

                binding.fragmentConfigurationOptions.adapter = radioButtonAdapter
                binding.fragmentConfigurationOptions.layoutManager = LinearLayoutManager(binding.fragmentConfigurationOptions.context)
                // open_app_action_name is shown through the adapter's mExtraText. The !! throws if
                // PreferenceStore returns null despite the empty default.
                val initialLabel = PreferenceStore.getString("open_app_action_name", "")!!
                radioButtonAdapter.mExtraText = initialLabel
                radioButtonAdapter.notifyDataSetChanged()
                updateSelection()

                val sliderLayout = binding.twoLayouts
                // Any sensitivity value other than the three known ones shows the literal text
                // "Select strength".
                sliderLayout.secondText.text = getString(2131952543)
                val sensitivity = CalendarItemStyle.getSensitivityLevel()
                val position1 = when (sensitivity) {
                    "GENTLE_TAP" -> getString(R.string.taptap_sensitivity_level_gentle_tap)
                    "MODERATE_TAP" -> getString(R.string.taptap_sensitivity_level_moderate_tap)
                    "HARD_TAP" -> getString(R.string.taptap_sensitivity_level_hard_tap)
                    else -> "Select strength"
                }
                sliderLayout.firstText.text = position1
                sliderLayout.secondLayout.setOnClickListener(ClickListener(20, this@TapTapConfigurationFragment))

                // The CLI row stays hidden unless CLI is supported and the product name has the
                // "zeekr" prefix.
                if (CliStateHelper.isCliSupported && DeviceProperties.isProductNamePrefixed("zeekr")) {
                    with(binding) {
                        cliContainer.visibility = View.VISIBLE
                        with(cliRow) {
                            (thirdView as TextView).text = getString(2131952520)
                            (secondView as MaterialSwitch).isChecked = PreferenceStore.getBoolean(
                                "actions_taptap_available_on_cli", true
                            )
                            (firstView as TextView).text = getString(2131952519)
                            fourthView.setOnClickListener(MultiClickListener(this@TapTapConfigurationFragment, 9, this@with))
                        }
                    }
                }

                // Selection and extra text are read and applied again just before the progress bar
                // is hidden, after the slider and CLI rows are set up.
                selectedAction = tapTapActionSelector.currentAction
                updateSelection()
                val savedLabel = PreferenceStore.getString("open_app_action_name", "")!!
                radioButtonAdapter.mExtraText = savedLabel

                radioButtonAdapter.notifyDataSetChanged()
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * Flips the switch and stores the new state, so the preference always matches what the switch
     * shows. Reads treat a missing value as true.
     */
    override fun onSwitchClicked(view: View?) {
        TapTapHelperLogs.logger.debug("onSwitchClicked")
        with(binding) {
            cliRow.run {
                (secondView as MaterialSwitch).run {
                    if (isChecked) {
                        isChecked = false
                        PreferenceStore.setBoolean("actions_taptap_available_on_cli", false)
                    } else {
                        isChecked = true
                        PreferenceStore.setBoolean("actions_taptap_available_on_cli", true)
                    }
                }
            }
        }
    }

    /**
     * A row's id from zero up is its TapTapAction ordinal, and its action's settings handler selects
     * it; a dynamic row (id below zero) selects DynamicOption with its target activity. Every pick
     * marks tap tap as used and redraws the list afterwards.
     */
    private fun getRadioActions(id: Int) {
        // Every pick, dynamic or static, first marks tap tap as used.
        PreferenceStore.putBoolean("actions_taptap_used", true)
        if (id < 0) {
            // If no dynamic row has this id, nothing is saved, but the list is still redrawn.
            val dynamicOption = radioButtonAdapter.options.firstOrNull { it.id == id } as? DynamicRadioButtonData
            if (dynamicOption != null) {
                tapTapActionSelector.saveDynamicOption(
                    dynamicOption.targetPackageName, dynamicOption.targetClassName, dynamicOption.title,
                    dynamicOption.hideToast, dynamicOption.showWhenLocked
                )
            }
            // Posting delays the redraw until the current click handling returns; kind 1 and kind
            // 0 both just call notifyDataSetChanged.
            binding.fragmentConfigurationOptions.post(RadioAdapterRefresher(this, 1))
            return
        }
        // Only ids from zero up reach here; they are ordinals of static rows, so the id indexes
        // entries directly. The action's own handler decides what selecting it does.
        val action = TapTapAction.entries[id]
        action.handler.onActionSelected(action, this)
        binding.fragmentConfigurationOptions.post(RadioAdapterRefresher(this, 0))
    }

    /**
     * For DynamicOption, the selector's saved target is loaded if it is missing, and the dynamic
     * row with the same class and package becomes selected; if no row matches, mSelectedId is left
     * unchanged. Any other action selects the row whose id is its ordinal.
     */
    fun updateSelection() {
        selectedAction?.let {
            if (it == TapTapAction.DynamicOption) {
                if (tapTapActionSelector.currentTarget == null) {
                    tapTapActionSelector.loadSelectedAction()
                }
                val targetAction = tapTapActionSelector.currentTarget as? DynamicAppAction
                val matchingOption = radioButtonAdapter.options
                    .filter { option -> option.id < 0 } // Filter dynamic options
                    .filterIsInstance<DynamicRadioButtonData>() // Ensure they are DynamicRadioButtonData
                    .find { option ->

                        // Match by package and class name
                        option.targetClassName == targetAction?.let {
                            // Only when the target's className is null is the
                            // taptap_selected_action_class_name preference read, and that value,
                            // even if null, is written back into the target, because apply binds
                            // to the fallback call alone.
                            it.className ?: PreferenceStore.getString("taptap_selected_action_class_name", null)
                                .apply { targetAction?.className = this }
                        }
                                && option.targetPackageName == targetAction?.getTargetPackage()
                    }

                // Update the selected ID in the adapter
                matchingOption?.let {
                    radioButtonAdapter.mSelectedId = it.id
                    radioButtonAdapter.notifyDataSetChanged()
                }


            } else {
                radioButtonAdapter.mSelectedId = it.ordinal
                radioButtonAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Unless the activity was opened with extra_opened_via_modal set, actions_taptap_first_gesture
     * is set to false when the backup preferences do not yet contain it. With no activity or
     * intent, nothing changes.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.let {
            it.intent?.let { intent ->
                if (!intent.getBooleanExtra("extra_opened_via_modal", false)) {
                    if (!PreferenceStore.contains("com.motorola.actions_preferences_backup", "actions_taptap_first_gesture")) {
                        PreferenceStore.setBoolean("actions_taptap_first_gesture", false)
                    }
                }
            }
        }

    }
}
