/*
 * Shows the tap-tap settings screen: a toggle row, a status line naming the currently chosen
 * action, and a list of selectable actions. Its dependencies come from the app component when the
 * fragment is constructed. The list is rebuilt in onCreateView and again in onResume. The fragment
 * registers with the action selector when the view is created and unregisters in onDestroy; the
 * selector then calls onResult so the status line shows the new action. Clicking a list entry
 * passes its index to an ActionHandler.
 */
package app.taptap.settings

import action.open.Action
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.device.ActionsRegistry
import app.device.DeviceConfig
import app.provider4.AppComponent as AppComponentImpl
import app.feature.settings.BaseSettingsFragment
import app.feature.settings.SettingsClickListener
import app.feature.settings.ToggleState
import app.preferences.PreferenceStore
import app.taptap3.TapTapAction
import app.taptap3.TapTapActionSelector
import app.taptap3.TapTapEnableSetting
import app.taptap3.TapTapFeatureManager
import app.taptap.ActionHandler
import app.tracking.ResultListener
import com.motorola.actions.R
import taptap.ui.PackageListAdapter

class TapTapSettingsFragment: BaseSettingsFragment(), ResultListener {

    private var toggleView: View? = null
    private var statusText: TextView? = null
    @JvmField
    var optionsList: RecyclerView? = null
    @JvmField
    var optionsFooter: View? = null
    /**
     * The adapter hands clicks over as Any?; anything other than an Int makes this cast throw
     * ClassCastException.
     */
    private val optionClickHandler: (Any?) -> Any? = { optionClicked(it as Int) }
    lateinit var tapTapFeatureManager: TapTapFeatureManager
    lateinit var tapTapSettingsUpdater: TapTapEnableSetting
    lateinit var tapTapActionSelector: TapTapActionSelector

    /**
     * Runs at construction, so the app component must already be available before this fragment is
     * instantiated.
     */
    init {
        val component = AppContextHelper.getInstance().getComponent() as AppComponentImpl
        tapTapFeatureManager = component.tapTapFeatureManagerProvider.get()
        tapTapSettingsUpdater = component.tapTapSettingsProvider.get()
        tapTapActionSelector = component.tapTapActionSelectorProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)

        // Index 0 is given to the header's listener and index 1 to the accessibility row's
        // listener.
        headerView?.setOnClickListener(SettingsClickListener(this, 0))
        toggleView = view.findViewById(R.id.accessibility)
        toggleView?.setOnClickListener(SettingsClickListener(this, 1))
        val titleView = toggleView?.findViewById<TextView>(R.id.title)
        titleView?.text = resources.getString(R.string.open_accessibility_services_text)
        statusText = toggleView?.findViewById(R.id.description)
        optionsList = view.findViewById(R.id.options_list)
        optionsFooter = view.findViewById(R.id.options_footer)
        // This needs optionsList to be assigned first; otherwise the adapter assignment in
        // refreshOptions is skipped.
        refreshOptions()
        tapTapActionSelector.registerListener(this)
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        tapTapActionSelector.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here picks up changes made while the screen was in the background, such as
        // which targets are supported.
        refreshOptions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tapTapActionSelector.currentAction?.let {
            statusText?.text = it.getTitle(resources)
        }
        val intent = activity?.intent
        // With no activity or intent, the comparison is null == false, which is false, so the
        // preference is left alone. A missing extra counts as false, so the block runs.
        if (intent?.getBooleanExtra("extra_opened_via_modal", false) == false) {
            val sharedPrefKey = "actions_taptap_first_gesture"
            // The key is written only if the backup store does not already have it, so an existing
            // value is never reset.
            if (!PreferenceStore.contains("com.motorola.actions_preferences_backup", sharedPrefKey)) {
                PreferenceStore.putBoolean(sharedPrefKey, false)
            }
        }
        toggleView?.isEnabled = tapTapFeatureManager.isEnabled
    }

    override fun onToggled(state: Boolean) {
        setToggleState(if (state) ToggleState.ENABLED else ToggleState.DISABLED)
        // The UI state is updated first, then the choice is saved, and then the row is enabled or
        // disabled to match.
        tapTapSettingsUpdater.setEnabled(getEnableSourceKey(), state)
        toggleView?.isEnabled = state
    }

    override fun getActivityClass() = null
    override fun getTitleResId() = R.string.app_settings_main_title
    override fun getHelpResId() = -1
    override fun getSummaryResId() = R.string.app_settings_main_summary
    override fun getIconResId() = DeviceConfig.tapTapIconResId

    override fun getHelpActivityClass() = null

    override fun getLayoutResId(): Int {
        ActionsRegistry.isVersion5()
        return R.layout.action_items_v5
    }

    override fun getToggleState(): ToggleState {
        return if (tapTapFeatureManager.isEnabled) {
            ToggleState.ENABLED
        } else {
            ToggleState.DISABLED
        }
    }

    override fun getFeatureType(): FeatureType {
        return FeatureType.TAP_TAP
    }

    fun optionClicked(optionIndex: Int) {
        ActionHandler(15, this).invoke(optionIndex)
    }

    private fun refreshOptions() {
        val optionTitles = ArrayList<DropdownOption>()
        // Actions whose label or description resource is -1 are left out, and so are actions whose
        // target is not supported.
        val optionsAttributes = TapTapAction.values().filter {
            it.target.isSupported() && it.labelResId != -1 && it.descriptionRes != -1
        }
        optionsAttributes.forEach {
            optionTitles.add(
                DropdownOption(
                    title = resources.getString(it.labelResId),
                    id =  it.ordinal,
                    description = resources.getString(it.descriptionRes)
                )
            )
        }

        optionsList?.adapter =
            PackageListAdapter(optionTitles, optionClickHandler)
    }

    /**
     * The status line is read from the selector, not taken from newBaseAction.
     */
    override fun onResult(newBaseAction: Action) {
        tapTapActionSelector.currentAction?.let {
            statusText?.text = it.getTitle(resources)
        }
    }
}
