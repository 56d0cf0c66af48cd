/*
 * Dialog that shows the currently selected tap action's title on a shortcut label and on the
 * primary button, and routes four click targets to AlternateDialogButtonListener with indices 0 to
 * 3. Its dependencies come from the application component at construction. A companion flag
 * records whether a dialog view is live, and an emission on the shared TAP_TAP_EVENTS value
 * dismisses it. Dismissal finishes and removes the host activity's task.
 */
package app.taptap

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.util.TextViewUtils
import app.livedata.ObservableValue
import app.provider4.AppComponent
import app.taptap3.TapTapActionSelector
import app.taptap3.TapTapFeatureManager
import app.ui.binding.ButtonBarBinding
import com.motorola.actions.R
import com.motorola.actions.ui.configuration.ConfigurationActivity
import common.UiUtils

class TapTapTutorialFragment : DialogFragment() {

    /**
     * Built once per instance at construction, with the TAP_TAP ordinal passed as the feature
     * identifier.
     */
    val configurationIntent: Intent = ConfigurationActivity.createIntent(FeatureType.TAP_TAP.ordinal)
    val settingsRepository: TapTapFeatureManager
    lateinit var tapTapActionSelector: TapTapActionSelector
    private var binding: ButtonBarBinding? = null

    companion object {
        /**
         * Shared by every instance, so any value emitted here dismisses each dialog observing it.
         */
        val TAP_TAP_EVENTS = ObservableValue<Boolean>()
        /**
         * Set true in onViewCreated and false in onDestroyView.
         */
        var isShowing: Boolean = false
    }

    /**
     * Runs at construction, before attach, so the application component must already cast to
     * AppComponent or construction fails.
     */
    init {
        val component = AppContextHelper.getActionsApplication().component as AppComponent
        settingsRepository = component.tapTapFeatureManagerProvider.get()
        tapTapActionSelector = component.tapTapActionSelectorProvider.get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        // The binding is held only until onDestroyView clears it, so the non-null assertions below
        // rely on being called between view creation and destruction.
        val inflate = DataBindingUtil.inflate<ButtonBarBinding>(inflater, R.layout.fragment_tap_tap_found_dialog_v5, container, false)
        binding = inflate
        return inflate.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        isShowing = false
        binding = null
    }

    override fun onResume() {
        super.onResume()
        val action = this.tapTapActionSelector.currentAction
        // With no current action the label is null, and both views receive null text.
        val label: String? = if (action == null) null else action.getTitle(resources)

        binding!!.includedShortcut.label.text = label
        binding!!.primaryButton.setText(label)

        TextViewUtils.refresh(binding!!.includedShortcut.label)
        TextViewUtils.refresh(binding!!.primaryButton)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val dialog = dialog
        if (dialog != null) {
            val window = dialog.window
            if (window != null) {
                // A transparent window background leaves only the inflated layout visible.
                window.setBackgroundDrawableResource(android.R.color.transparent)
            }
        }
        UiUtils.setSystemBarsColor(2131101075, this)
        isShowing = true
        binding!!.closeButton.setOnClickListener(AlternateDialogButtonListener(this, 0))
        binding!!.primaryButton.setOnClickListener(AlternateDialogButtonListener(this, 1))
        binding!!.secondaryButton.setOnClickListener(AlternateDialogButtonListener(this, 2))
        binding!!.includedShortcut.rootLayout.setOnClickListener(AlternateDialogButtonListener(this, 3))

        // Dismissal is driven by the shared events value rather than by any button here.
        TAP_TAP_EVENTS.observe(this) { dismiss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Closing the dialog by any route ends the whole task, not just this fragment.
        requireActivity().finishAndRemoveTask()
    }
}
