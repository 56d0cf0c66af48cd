/*
 * Shows the settings screen for choosing the action a tap gesture runs. The fragment takes its
 * selector from the app component when constructed and builds one radio row per supported action
 * in onCreateView. It stays registered as the selector's result listener until onDestroyView.
 * onStart fills the sensitivity row and, on matching devices, the CLI toggle, then marks the
 * current action again. Choosing a row goes through getRadioActions to that action's handler, and
 * onResult only refreshes the cached selection.
 */
package taptap.ui

import action.open.Action
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.recyclerview.widget.LinearLayoutManager
import app.actions.support.AppContextHelper
import app.device.CliStateHelper
import app.device.DeviceProperties
import app.device.SystemUtils2
import app.preferences.PreferenceStore
import app.provider4.AppComponent
import app.lorlelin.BaseSettingsFragment
import calendar.style.CalendarItemStyle as TapSensitivityStore
import app.taptap.ActionHandler
import app.taptap3.TapTapAction
import app.taptap3.TapTapActionSelector
import app.tracking.ResultListener
import app.compose.view.DispatchRunnable
import app.device.ActionsRegistry
import app.ui.binding.TapTapListBinding
import app.ui.insets.ClickListener
import app.ui.settings.RadioListAdapter
import com.motorola.actions.R
import settingsitem.SettingItem

class TapTapConfigFragment : BaseSettingsFragment(), ResultListener {
    /**
     * Inflated once on first use and kept for the fragment's whole life, so a recreated view gets
     * the same root back.
     */
    val binding: TapTapListBinding by lazy { TapTapListBinding.inflate(layoutInflater) }
    private val tapTapActionSelector: TapTapActionSelector

    /**
     * Cached at construction and read again in onStart and onResult; when null, no row is marked.
     */
    private var selectedAction: TapTapAction?
    lateinit var radioButtonAdapter: RadioListAdapter

    /**
     * Dependencies are resolved here, so the application's component must already exist when the
     * fragment is constructed.
     */
    init {
        val component = AppContextHelper.getApplication().getComponent() as AppComponent
        tapTapActionSelector = component.tapTapActionSelectorProvider.get() as TapTapActionSelector
        // The remaining injected dependencies are resolved but not kept
        component.tapTapSettingsProvider.get()
        component.tapTapFeatureManagerProvider.get()
        // actionSelector reads tapTapActionSelector, so this line must come after that field is
        // assigned above.
        selectedAction = actionSelector.currentAction
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = binding.root
        actionSelector.registerListener(this)
        val settingItems: ArrayList<SettingItem> = ArrayList()
        // Unsupported targets and DynamicOption get no row; each row's id is the action's ordinal.
        val actions = TapTapAction.entries.filter {
            it.target.isSupported() && it != TapTapAction.DynamicOption
        }
        actions.forEach { action: TapTapAction ->
            val title = when (action.ordinal) {
                // Actions at ordinals 2 and 3 build their title from resources themselves; all
                // others use their fixed label resource.
                2, 3 -> action.getTitle(resources)
                else -> getString(action.labelResId)
            }
            settingItems.add(SettingItem(action.ordinal, title, null, action.enabled))
        }
        val titleProvider = ::getRadioActions
        val actionHandler = ActionHandler(8, this)
        radioButtonAdapter = RadioListAdapter(settingItems, titleProvider, actionHandler)
        binding.fragmentConfigurationOptions.let {
            it.adapter = radioButtonAdapter
            it.layoutManager = LinearLayoutManager(it.context)
        }
        radioButtonAdapter.mExtraText = PreferenceStore.getString("open_app_action_name", "")!!
        radioButtonAdapter.notifyDataSetChanged()
        // Marks the row whose id equals the cached action's ordinal; with no cached action, no row
        // is marked.
        selectedAction?.let {
            radioButtonAdapter.mSelectedId = it.ordinal
            radioButtonAdapter.notifyDataSetChanged()
        }
        actionSelector.registerListener(this)
        return view
    }

    private fun getRadioActions(ordinal: Int) {
        // The ordinal indexes TapTapAction.entries, matching the row ids set above; a value
        // outside entries throws.
        val action = TapTapAction.entries[ordinal]
        action.handler.onActionSelected(action, this)
        // Posted to the list so it runs after the current event is handled, once the handler has
        // already run.
        binding.fragmentConfigurationOptions.post(DispatchRunnable(17, this))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val activity = this.activity ?: return
        val intent: Intent? = activity.intent
        // Runs only if the intent lacks the modal extra or has it set to false. In that case the
        // first-gesture flag is cleared, unless the backup preferences already hold that key, in
        // which case nothing changes.
        if (intent != null && !intent.getBooleanExtra("extra_opened_via_modal", false)) {
            if (PreferenceStore.containsKey("com.motorola.actions_preferences_backup", "actions_taptap_first_gesture")) {
                return
            }
            PreferenceStore.setBoolean("actions_taptap_first_gesture", false)
        }
    }

    override fun getInteractionListener(): BaseSettingsFragment {
        return this
    }

    /**
     * Returns the injected selector; every other member uses this getter rather than the field.
     */
    val actionSelector: TapTapActionSelector
        get() = tapTapActionSelector

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the registration in onCreateView, so the selector stops calling a fragment
        // that has no view.
        actionSelector.unregisterListener(this)
    }

    override fun onStart() {
        super.onStart()
        binding.apply {
            actionRow.let {
                it.secondText.setText(getString(R.string.taptap_select_quick_gesture))
                it.firstText.setText(
                    when (TapSensitivityStore.getSensitivityLevel()) {
                        "HARD_TAP" -> getString(R.string.taptap_request_hard)
                        "GENTLE_TAP" -> getString(R.string.taptap_request_gentle)
                        "MODERATE_TAP" -> getString(R.string.taptap_request_moderate)
                        else -> "Select strength"
                    }
                )
            }
            actionRow.secondLayout.setOnClickListener(ClickListener(17, this@TapTapConfigFragment))

            // The section is made visible only when both checks pass; otherwise its visibility
            // stays as the layout sets it.
            if (CliStateHelper.isCliSupported && DeviceProperties.isProductNamePrefixed("zeekr")) {
                cliSection.visibility = View.VISIBLE
                with(cliToggleRow) {
                    subtitleView.text = getString(R.string.taptap_cli_subtitle)
                    infoTextView.text = getString(R.string.taptap_cli_title)
                    infoToggle.let {
                        // With no stored value the toggle starts on. Each onStart attaches a new
                        // listener that replaces the previous one.
                        val isTapTapAvailableOnCLI = PreferenceStore.getBoolean("actions_taptap_available_on_cli", true)
                        it.isChecked = isTapTapAvailableOnCLI
                        it.setOnCheckedChangeListener(TapTapCliSwitchListener())
                    }
                }
            }
        }
        // Read again here so a change made while the fragment was stopped shows on return.
        selectedAction = actionSelector.currentAction
        selectedAction?.let {
            radioButtonAdapter.apply {
                mSelectedId = it.ordinal
                notifyDataSetChanged()
            }
        }
        radioButtonAdapter.mExtraText = PreferenceStore.getString("open_app_action_name", "")!!
        radioButtonAdapter.notifyDataSetChanged()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
    }

    /**
     * Only the cached action changes; the marked row is updated at the next onStart.
     */
    override fun onResult(newBaseAction: Action) {
        ActionsRegistry.logger.debug("action $newBaseAction")
        selectedAction = actionSelector.currentAction
    }

    override fun onFinishClicked(): Int {
        // The larger configuration layout is chosen when isVersion5 is true.
        return if (SystemUtils2.isVersion5()) R.layout.fragment_taptap_configuration_big
        else R.layout.fragment_taptap_configuration
    }

    /**
     * Flipping isChecked fires the toggle's change listener, which stores the new value.
     */
    override fun onSwitchClicked(view: View?) {
        with(binding.cliToggleRow.infoToggle){
            isChecked = !isChecked
        }
    }
}
