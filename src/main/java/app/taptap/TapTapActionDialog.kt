package app.taptap

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.provider4.AppComponent
import app.livedata.ObservableValue
import com.motorola.actions.ui.configuration.ConfigurationActivity
import app.actions.support.AppContextHelper
import app.actions.support.FeatureType
import app.taptap3.TapTapActionSelector
import app.taptap3.TapTapFeatureManager
import app.ui.binding.AbstractButtonsBinding
import app.device.SystemUtils2
import app.util.TextViewUtils
import com.motorola.actions.ui.settings.SettingsActivity

/**
 * Full-screen dialog offering the tap-tap action. Its dependencies come from the application
 * component when the dialog is built. onViewCreated wires four clickable areas to
 * DialogButtonListener codes 0–3 and subscribes to a shared observer whose emissions dismiss it.
 * onResume shows the current action's title on the label and primary button. Dismissing the dialog
 * finishes the host activity's task.
 */
class TapTapActionDialog : DialogFragment() {
    lateinit var featureManager: TapTapFeatureManager
    private var binding: AbstractButtonsBinding? = null
    lateinit var actionSelector: TapTapActionSelector
    /**
     * Chosen once at construction from SystemUtils2.isVersion4(). DialogButtonListener's fallback
     * code adds an extra to it and launches it.
     */
    val intent = if (SystemUtils2.isVersion4()) {
        ConfigurationActivity.createIntent(FeatureType.TAP_TAP.ordinal)
    } else {
        SettingsActivity.createDetailIntent(FeatureType.TAP_TAP.ordinal)
    }

    /**
     * Resolving the lateinit fields here, before any lifecycle callback, guarantees they are set
     * before the click listeners or onResume read them.
     */
    init {
        val component = AppContextHelper.getActionsApplication().component as AppComponent
        featureManager = component.tapTapFeatureManagerProvider.get()
        actionSelector = component.tapTapActionSelectorProvider.get()
    }

    companion object {
        /**
         * Shared by every instance. Each dialog subscribes in onViewCreated, and an emitted value
         * dismisses each subscribed dialog.
         */
        val observer = ObservableValue<Boolean>()
        /**
         * True from onViewCreated until onDestroyView, so it reports whether the dialog's view
         * currently exists.
         */
        var hasFocus = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        // attachToRoot is false because DialogFragment attaches the returned root itself.
        val inflated = DataBindingUtil.inflate<AbstractButtonsBinding>(inflater, 2131558583, group, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hasFocus = false
        // Dropping the binding releases the view hierarchy. Any binding!! access after this point
        // would throw until the view is created again.
        binding = null
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val currentDialog = this.dialog
        currentDialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        hasFocus = true
        val backBinding = binding!!
        backBinding.backButton.setOnClickListener(
            DialogButtonListener(this, 0)
        )
        val primaryBinding = binding!!
        primaryBinding.primaryButton.setOnClickListener(
            DialogButtonListener(this, 1)
        )
        val secondaryBinding = binding!!
        secondaryBinding.secondaryButton.setOnClickListener(
            DialogButtonListener(this, 2)
        )
        val shortcutParent = binding!!
        // Code 3 makes the whole content area open the settings intent.
        shortcutParent.contentLayout.rootLayout.setOnClickListener(
            DialogButtonListener(this, 3)
        )
        observer.observe(this, ObserverAdapter(0, ActionHandler(0, this)))
    }

    override fun onResume() {
        super.onResume()
        val selector = actionSelector
        val action = selector.currentAction

        // When no action is selected, both the label and the primary button get null text, and
        // Android shows that as empty.
        val s = if (action != null) {
            action.getTitle(resources)
        } else {
            null
        }

        val labelBinding = binding!!
        labelBinding.contentLayout.label.text = s

        val buttonBinding = binding!!
        buttonBinding.primaryButton.text = s

        val labelStyleBinding = binding!!
        // The text is refreshed after it is set so that the helper works on the new title.
        TextViewUtils.refresh(labelStyleBinding.contentLayout.label)

        val buttonStyleBinding = binding!!
        TextViewUtils.refresh(buttonStyleBinding.primaryButton)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Ending the task on dismissal means that every path that dismisses the dialog also closes
        // the activity hosting it.
        requireActivity().finishAndRemoveTask()
    }
}
