/*
 * Shows the quick capture settings as a radio list of up to three camera options and keeps the
 * stored "qc_default_camera" preference in sync with the selected entry. onCreateView builds the
 * items, the adapter and the RecyclerView; onViewCreated and onResume depend on these lateinit
 * fields. onResume maps the stored value to a selection index, posts AdapterUpdateTask to show it,
 * and calls applyDefaultCamera. applyDefaultCamera writes the value back through
 * applySelectedStyle and sets the custom app package.
 */
package quickcapture2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.device.SystemUtils2
import app.device.Logger2 as Logger
import app.features.FeatureKey
import app.valvitia.SharedHelpers
import app.keys.LazyUtils
import app.list.ListItemCallback
import app.log.settings.ChopLogger
import app.preferences.PreferenceStore
import quickcapture.QuickCaptureFragment as BaseQuickCaptureFragment
import app.lorlelin.BaseSettingsFragment
import app.taptap.ActionHandler
import app.ui.settings.RadioListAdapter
import com.motorola.actions.R
import common.MotorolaSettingsManager
import settingsitem.SettingItem

open class QuickCaptureFragment : BaseQuickCaptureFragment() {

    override val logger: Logger = Logger(QuickCaptureFragment::class.java, FeatureKey.QUICK_CAPTURE.tag)
    /**
     * Built on first access with requireContext, so it must first be read while the fragment is
     * attached; onCreateView is the first reader.
     */
    val lazyHolder = LazyUtils.createLazy { DefaultCameraHolder(requireContext()) }
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: RadioListAdapter
    /**
     * Selection index from 0 to 2. It stays 0 until the first onResume, which sets it;
     * AdapterUpdateTask and applySelectedStyle read it.
     */
    var mDefaultCameraIndex: Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        logger.debug("onCreateView")
        val view = super.onCreateView(inflater, container, savedInstanceState)

        val holder = lazyHolder.value
        // A missing resource counts as false, and then the first option is left out.
        val isAutomaticCameraAvailable = SystemUtils2.getBooleanResource("config_quick_capture_automatic_camera").orElse(false) as Boolean
        ChopLogger.logger.debug("isAutomaticCameraAvailable = $isAutomaticCameraAvailable")
        val appContext = holder.context
        val arr = arrayOfNulls<SettingItem>(3)
        // Which description string the first option uses depends on isVersion5.
        arr[0] = if (isAutomaticCameraAvailable) SettingItem(
            0,
            appContext.resources.getString(R.string.quick_capture_title1),
            appContext.resources.getString(if (SystemUtils2.isVersion5()) R.string.quick_capture_title1_description_v2 else R.string.quick_capture_title1_description_v1),
            false) else null
        arr[1] = SettingItem(1, appContext.resources.getString(R.string.quick_capture_title2), appContext.resources.getString(R.string.quick_capture_title2_description), false)
        arr[2] = SettingItem(2, appContext.resources.getString(R.string.quick_capture_title3), appContext.resources.getString(R.string.quick_capture_title3_description), false)
        // listOfNotNull drops the empty first slot, so the list holds 2 or 3 items while the ids
        // stay 0, 1 and 2; without the automatic camera, ids 1 and 2 sit at positions 0 and 1.
        val myConfigItems = ArrayList(listOfNotNull(*arr))
        adapter = RadioListAdapter(myConfigItems, ActionHandler(6, this), ListItemCallback(12))
        // The inflated layout must contain this view, or the !! throws.
        recyclerView = view.findViewById<RecyclerView>(R.id.quick_launch_card_settings_list_view)!!
        recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        // Stored default camera 0 is shown at position 2, 1 stays at 1, anything else at 0
        var index: Int = PreferenceStore.getInt(0, "qc_default_camera")
        var selectedId = 0
        val selectedId1: Int = if (index != 0) {
            if (index != 1) selectedId else 1
        } else {
            2
        }
        // This first selection is replaced when onResume's posted AdapterUpdateTask runs.
        adapter.mSelectedId = selectedId1
        adapter.notifyDataSetChanged()
        return view
    }

    override fun onResume() {
        super.onResume()
        var defaultCameraIndex : Int = 0
        // Same mapping as in onCreateView: stored 0 gives 2, stored 1 gives 1, and stored 2 or any
        // other value, such as 5, gives 0.
        val defaultCamera: Int = PreferenceStore.getInt(0, "qc_default_camera")
        defaultCameraIndex = if (defaultCamera != 0) {
            if (defaultCamera != 1) 0 else 1
        } else {
            2
        }
        this.mDefaultCameraIndex = defaultCameraIndex
        // The task runs later from the view's message queue, so applyDefaultCamera below finishes
        // before the adapter is updated.
        recyclerView.post(AdapterUpdateTask(this, 0))
        // Writes the mapped value back on every resume, so an unmapped stored value is normalised:
        // stored 5 gives index 0, which passes 2 to saveDefaultCamera.
        applyDefaultCamera()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.debug("onViewCreated")
        // The list's enabled state is set from the feature's state once, when the view is created;
        // recyclerView was already assigned in onCreateView.
        if (quickCaptureFeatureManager.isEnabled()) {
            recyclerView.isEnabled = true
        } else {
            recyclerView.isEnabled = false
        }
    }

    override fun getInteractionListener(): BaseSettingsFragment = this

    override fun onFinishClicked(): Int {
        return if (SystemUtils2.isVersion5()) 2131558558 else 2131558557
    }

    override fun applySelectedStyle() {
        val reportLogger = logger
        SharedHelpers.reportIntMessage("Item selected: ", mDefaultCameraIndex, reportLogger)
        // The inverse of the read mapping (0→2, 1→1, 2→0), so stored values 0, 1 and 2 survive a
        // round trip; any other index saves nothing.
        when (mDefaultCameraIndex) {
            0 -> saveDefaultCamera(2)
            1 -> saveDefaultCamera(1)
            2 -> saveDefaultCamera(0)
        }
    }

    fun applyDefaultCamera() {
        // Expects cameraApps to have at least one entry; only the first entry's package is used.
        val packageName: String = cameraApps[0].packageName
        val reportLogger = logger
        reportLogger.debug("Selected camera app package name = $packageName")
        // The default camera is saved before the custom app package is set.
        applySelectedStyle()
        MotorolaSettingsManager.setQuickCaptureCustomApp(packageName)
    }

    /** The host activity's feature discovery session, or null without a host. */
    fun getViewModel(): discovery.FdnSessionTracker? = (activity as? app.ui2.BaseActionsActivity)?.fdnState
}
