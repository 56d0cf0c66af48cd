/*
 * Builds the debug options screen: onCreateView pulls managers from the application's
 * AppComponent, builds one setting item per option, and shows them in a ListView through an
 * OptionsAdapter. Some items exist only when FeatureHelper.isTalriZaSupported() returns true or
 * valbeVexManager.isReady is true. Otherwise they are null and are dropped before display. The
 * same items list goes to the adapter and to the click listener, so a tapped position indexes the
 * item drawn there. The lateinit fields are set only inside onCreateView, so reading them earlier
 * throws.
 */
package app.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import actions.support.FeatureHelper
import app.actions.support.AppContextHelper
import app.provider4.AppComponent
import app.ui.insets.ClickListener
import com.motorola.actions.R
import app.attentive.TalriZaManager as AttentiveDisplayManager
import core.hibernation.ValbeVexController
import debugsettings.ActivitySettingItem
import debugsettings.TalriZaItem
import debugsettings.TalriZaStatusItem
import debugsettings.ContextSettingItem
import debugsettings.DebugPreferenceItem
import debugsettings.DebugSourceItem
import debugsettings.ForceModeItem
import debugsettings.ForceYuvSettingItem
import debugsettings.ImageFormatItem
import debugsettings.ResetSettingItem
import debugsettings.SettingItem

class DebugOptionsFragment : ClickTarget() {

    /**
     * Assigned in onCreateView before the readiness checks below read it; five items depend on its
     * isReady state.
     */
    lateinit var valbeVexManager: ValbeVexController
    lateinit var talriZaManager: AttentiveDisplayManager
    /**
     * Kept as fields as well as being listed: the ValbeVex one is always shown, and the TalriZa
     * one only when that feature is supported.
     */
    lateinit var changePersistentTimeDebugItem: ForceModeItem
    lateinit var adForceImageFormat: ForceModeItem
    lateinit var adapter: OptionsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Casts the application's component to AppComponent; any other component type throws
        // ClassCastException here.
        val component = AppContextHelper.getActionsApplication().component as AppComponent
        valbeVexManager = component.valbeVexManagerProvider.get()
        talriZaManager = component.talriZaManagerProvider.get()

        // Each ForceModeItem is built from its own provider get() call rather than from the
        // manager fields just set.
        changePersistentTimeDebugItem = ForceModeItem(component.valbeVexManagerProvider.get())
        adForceImageFormat = ForceModeItem(component.talriZaManagerProvider.get())
        val certificatesRequest = ContextSettingItem().apply {
            context = requireActivity()
            title = SettingItem.getResourceString(R.string.settings_debug_certificate_title)
            summary = SettingItem.getResourceString(R.string.settings_debug_certificate_summary)
        }
        val switchEuccRequest = DebugPreferenceItem(8).apply {
            title = SettingItem.getResourceString(R.string.settings_reverse_ecc_title)
            summary = SettingItem.getResourceString(R.string.settings_reverse_ecc_summary)
        }
        val reportSAs = ResetSettingItem().apply {
            title = SettingItem.getResourceString(R.string.settings_add_sas_header)
            summary = SettingItem.getResourceString(R.string.settings_add_sas_summary_desc)
        }
        val showDeviceStatus = DebugPreferenceItem(5).apply {
            title = SettingItem.getResourceString(R.string.settings_show_status_title)
            summary = SettingItem.getResourceString(R.string.settings_show_status_summary)
        }
        val changePersistentTimeItem = changePersistentTimeDebugItem
        val changeForceASStatusItem = DebugPreferenceItem(11).apply {
            title = SettingItem.getResourceString(R.string.settings_debug_ToogleASStatus_title)
            summary = SettingItem.getResourceString(R.string.settings_debug_ToogleASStatus_summary)
        }
        // Each DebugSourceItem takes title, summary and on-text string resources plus a tag string
        // naming its log source.
        val setAppToDebugCameraLog = DebugSourceItem(R.string.settings_always_debug_camera_log_point_title, R.string.settings_always_debug_camera_log_point_summary, R.string.settings_always_debug_camera_log_point_on_text, "CAMERA_MANAGER")
        val setAppToDebugFlashLightLog = DebugSourceItem(R.string.settings_always_debug_flashlightcontroller_log_point_title, R.string.settings_always_debug_flashlightcontroller_log_point_summary, R.string.settings_always_debug_flashlightcontroller_log_point_on_text, "FLASHLIGHTCONTROLLER")
        val setAppToDebugSystemLog = DebugSourceItem(R.string.settings_always_debug_system_logger_log_point_title, R.string.settings_always_debug_system_logger_log_point_summary, R.string.settings_always_debug_system_logger_log_point_on_text, "UNKNOWN")
        val forcePostviewFormat = ImageFormatItem(1, R.string.settings_force_postview_format_title, R.string.settings_force_postview_format_title_header, R.string.settings_force_postview_format_summary)
        val forceYUVFormat = ImageFormatItem(0, R.string.settings_force_YUV_format_title, R.string.settings_force_YUV_format_title_header, R.string.settings_force_YUV_format_summary)
        // The support check repeats for each gated item; when it returns false, this value and the
        // next three gated values are null and vanish in filterNotNull.
        val selectSideCamera = if (FeatureHelper.isTalriZaSupported()) DebugPreferenceItem(12).apply {
            refreshLabels()
        } else null
        val adFuContext = if (FeatureHelper.isTalriZaSupported()) TalriZaStatusItem(requireActivity()) else null
        val adDeviceStatus = if (FeatureHelper.isTalriZaSupported()) TalriZaItem().apply {
            title = SettingItem.getResourceString(R.string.settings_show_ad_device_status_title)
            summary = SettingItem.getResourceString(R.string.settings_show_ad_device_status_summary)
        } else null
        // takeIf yields the existing field instance or null, so the field itself stays set even
        // when the item is hidden.
        val dtForceImageFormat = adForceImageFormat.takeIf { FeatureHelper.isTalriZaSupported() }
        val switchOpDebugInfo = ForceYuvSettingItem().apply {
            title = SettingItem.getResourceString(R.string.settings_ad_debug_output_title)
            summary = SettingItem.getResourceString(R.string.settings_ad_debug_output_summary)
        }
        val forceChip = DebugPreferenceItem(7).apply {
            title = SettingItem.getResourceString(R.string.settings_debug_force_chip)
            summary = SettingItem.getResourceString(R.string.settings_debug_force_chip_summary)
        }
        // The activity is captured once and handed to the force-device-type click listener.
        val fmcForFence = requireActivity()

        val forceDeviceType = DebugPreferenceItem(0).apply {
            title = SettingItem.getResourceString(R.string.settings_debug_force_device_type_title)
            summary = SettingItem.getResourceString(R.string.settings_debug_force_device_type_summary)
            listener = ClickListener(27, fmcForFence)
        }
        val debugPreferenceItem = DebugPreferenceItem(6).apply {
            refreshLabels()
        }
        // Unlike the two field items, this ForceModeItem is built empty and gets its manager
        // afterwards, from the belneTraFeatureManager provider.
        val crashFileManager = ForceModeItem().apply {
            manager = (AppContextHelper.getActionsApplication().component as AppComponent).belneTraFeatureManagerProvider.get()
            refreshLabels()
        }
        // If valbeVexManager is not ready, the five items from powerSc through noShareExt are all
        // null, so the list shrinks by five.
        val powerSc = if (valbeVexManager.isReady) DebugPreferenceItem(10).apply {
            refreshLabels()
        } else null
        val dfmPrint = if (valbeVexManager.isReady) DebugPreferenceItem(9).apply {
            refreshLabels()
        } else null
        val allowBecsForAllMode = if (valbeVexManager.isReady) DebugPreferenceItem(13).apply {
            refreshLabels()
        } else null
        val fullScreenMode = if (valbeVexManager.isReady) ActivitySettingItem(requireContext()) else null
        val noShareExt = if (valbeVexManager.isReady) ContextSettingItem(context) else null

        // List order is display order. For example, with TalriZa unsupported and valbeVexManager
        // not ready, nine of the 25 entries are null and 16 rows remain.
        val items = listOf(certificatesRequest,
            switchEuccRequest,
            reportSAs,
            showDeviceStatus,
            changePersistentTimeItem,
            changeForceASStatusItem,
            setAppToDebugCameraLog,
            setAppToDebugFlashLightLog,
            setAppToDebugSystemLog,
            forcePostviewFormat,
            forceYUVFormat,
            selectSideCamera,
            adFuContext,
            adDeviceStatus,
            dtForceImageFormat,
            switchOpDebugInfo,
            forceChip,
            forceDeviceType,
            debugPreferenceItem,
            crashFileManager,
            powerSc,
            dfmPrint,
            allowBecsForAllMode,
            fullScreenMode,
            noShareExt)
            .filterNotNull().toCollection(ArrayList<Any>())

        // The safe cast yields null if the layout root is not a ListView; then no list is
        // configured and onCreateView returns null.
        val view = inflater.inflate(R.layout.list_fragment, container, false) as? ListView
        // context may be null here; OptionsAdapter then falls back to the application context.
        adapter = OptionsAdapter(context, items)
        view?.apply {
            // A null divider and zero height remove the row separators.
            divider = null
            dividerHeight = 0
            // Inside apply, a plain adapter means the ListView's property, so the fragment's field
            // needs the qualified this.
            adapter = this@DebugOptionsFragment.adapter
            // Gets the same items instance as the adapter, which keeps click positions aligned
            // with drawn rows.
            onItemClickListener = ItemClickListener(items, this@DebugOptionsFragment, 0)
        }
        return view
    }
}
