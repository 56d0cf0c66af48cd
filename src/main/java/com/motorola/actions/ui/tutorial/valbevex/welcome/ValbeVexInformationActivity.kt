/*
 * Shows a full-screen information screen driven by ValbeVexViewModel and reacts to its three
 * request LiveData values. onCreate gets the repository from the component, sets a no-title
 * full-screen window and binds the layout to the view model. It then resets the requests, fills
 * the information text from a formatted 80 and the repository's termination time, and attaches one
 * ValbeVexObserver per request with indices 0, 1 and 2. prepareToFinish detaches those observers,
 * openOptimizedChargingSettings starts the charging settings screen, and onResume reapplies the
 * immersive window flags each time.
 */
package com.motorola.actions.ui.tutorial.valbevex.welcome

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import app.actions.support.AppContextHelper
import app.ui2.BaseActionsActivity
import app.schedule.JalviBexManager
import com.motorola.actions.R
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.ui.androidsettings.battery.optimizedcharging.ValbeVexOptimizedChargingActivity
import app.format.NumberFormatter
import app.ui.binding.InfoBinding
import androidx.databinding.BindingMapperSupport
import androidx.databinding.DataBindingUtil
import app.ui.binding.AbstractInfoBinding
import app.provider4.AppComponent
import app.valbevex.ValbeVexObserver
import app.valbevex.ValbeVexViewModel
import app.device.DeviceUtils

class ValbeVexInformationActivity : BaseActionsActivity() {

    /**
     * Assigned only when applicationContext is an ActionsApplication; otherwise the read while
     * building the information text throws UninitializedPropertyAccessException.
     */
    private lateinit var valbeVexRepository: JalviBexManager
    /**
     * Null until onCreate sets it, so the runnable and the other ?. calls do nothing before then.
     */
    private var viewModel: ValbeVexViewModel? = null
    // Run by the exit request's observer (ValbeVexObserver 0).
    @JvmField
    val onBoardingDismissRunnable = Runnable {
        viewModel?.onNavigationByPressingTheBackKey()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (applicationContext as? ActionsApplication)?.let {
            valbeVexRepository =
                (it.getComponent() as AppComponent).valbeVexRepositoryProvider.get()
        }

        // Must precede the content being set, which is why it comes before
        // DataBindingUtil.setContentView; calling it afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )


        // Scoped to this activity, so the same instance survives a configuration change together
        // with any request values it still holds.
        viewModel = ViewModelProvider(this).get(ValbeVexViewModel::class.java)
        val binding: AbstractInfoBinding? = DataBindingUtil.setContentView(
            this,
            R.layout.activity_smart_battery_information
        )
        if (binding != null) {
            // Hands the view model to the binding and requests a rebind
            val bindingImpl = binding as InfoBinding
            bindingImpl.mViewModel = viewModel
            synchronized(bindingImpl) {
                // Sets bit 4 in dirtyFlags while holding the binding's lock, so the rebind
                // requested below treats the view-model slot as changed.
                bindingImpl.dirtyFlags = bindingImpl.dirtyFlags or 4L
            }
            bindingImpl.notifyPropertyChanged(6)
            BindingMapperSupport.requestRebind(bindingImpl)
        }

        // Cleaning
        viewModel?.exitRequest?.value = false
        // LiveData delivers its latest value to each newly active observer, so resetting to false
        // keeps a value left in a retained view model from reaching the observers registered
        // below.
        viewModel?.finishRequest?.value = false
        viewModel?.continueRequest?.value = false

        viewModel?.informationText?.let { informationText ->
            val context = AppContextHelper.getActionsApplication()
            // The text is app_name_dyn filled with two arguments: the value 80 formatted by
            // NumberFormatter, then getTerminationTimeInMinutes() formatted by
            // DeviceUtils.formatDuration.
            val formattedValue = NumberFormatter.format(80)
            val switchEntries =
                context.getString(
                    R.string.app_name_dyn,
                    formattedValue,
                    DeviceUtils.formatDuration(valbeVexRepository.getTerminationTimeInMinutes())
                )

            informationText.value = switchEntries
        }

        viewModel?.run {
            // The observers are registered last, after the three requests were reset to false and
            // the information text was set.
            exitRequest.observe(this@ValbeVexInformationActivity, ValbeVexObserver(this@ValbeVexInformationActivity, 0))
            finishRequest.observe(this@ValbeVexInformationActivity, ValbeVexObserver(this@ValbeVexInformationActivity, 1))
            continueRequest.observe(this@ValbeVexInformationActivity, ValbeVexObserver(this@ValbeVexInformationActivity, 2))
        }
    }

    /**
     * Called before the activity finishes: the requests stop reaching it, so a finish is not run
     * twice.
     */
    fun prepareToFinish() {
        viewModel?.run {
            exitRequest.removeObservers(this@ValbeVexInformationActivity)
            finishRequest.removeObservers(this@ValbeVexInformationActivity)
            continueRequest.removeObservers(this@ValbeVexInformationActivity)
        }
    }

    /**
     * Method to open optimized charging settings.
     */
    fun openOptimizedChargingSettings() {
        val application = AppContextHelper.getActionsApplication()
        val intent = Intent(application, ValbeVexOptimizedChargingActivity::class.java)
        // The intent is built with the application context but started from this activity, with
        // all four flags combined.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        startActivity(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Without this, getIntent() would keep returning the intent that first launched the
        // activity.
        setIntent(intent)
    }

    override fun onResume() {
        super.onResume()

        // If the layout has no contentRoot view, the flags are skipped. They are applied on every
        // resume, not just once in onCreate.
        findViewById<View>(R.id.contentRoot)
            ?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or 0x400000
        // Both bars are made transparent on each resume, alongside the immersive flags above.
        window.navigationBarColor = Color.TRANSPARENT
        window.statusBarColor = Color.TRANSPARENT
    }
}
