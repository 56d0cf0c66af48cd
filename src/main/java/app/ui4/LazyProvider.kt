/*
 * Builds one of many unrelated values on demand, with kind picking the branch of invoke and target
 * supplying the object it is built from. Every branch casts target to the type it expects, so a
 * kind paired with the wrong target fails at call time. The branches report an activity fully
 * drawn, construct listeners and observers, build a dialog around a WebView, inflate and check
 * view bindings, look up system services, parse a string-array resource into a map, create
 * broadcast PendingIntents and return iterators. Any kind above 25 reaches the last branch. The
 * opt-in is needed for buildSerialDescriptor with PolymorphicKind in kind 4.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class, kotlinx.serialization.ExperimentalSerializationApi::class)

package app.ui4

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.hardware.SensorManager
import android.os.Build
import android.telephony.TelephonyManager
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.viewbinding.ViewBindings
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.activity.ComponentActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.button.MaterialButton
import com.motorola.actions.features.approachtoai.ApproachToAIService
import com.motorola.actions.features.taptap.TapTapService
import com.motorola.actions.ui.settings.ProxyNotificationActivity
import com.motorola.actions.ui.settings.SettingsMenuActivity
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity
import com.motorola.actions.ui.settingsv4.view.SwitchView
import com.motorola.actions.ui.settingsv5.OpenSourceLicensesActivity
import com.motorola.actions.ui.settingsv5.SettingsDetailAlternativeV5Activity

import norretec.PowerSaveReceiver
import app.actions.support.AppContextHelper
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import app.context.AppContextHolder
import app.ui.binding.AbstractActionBinding
import app.ui.binding.AbstractButtonPanelBinding
import app.ui.binding.AbstractLottieButtonBinding
import app.ui.binding.AbstractSettingsBinding
import binding.FeatureSettingsBinding
import app.ui.binding.WebPageBinding as OpenSourceLicensesBinding
import app.ui.binding.SettingsDetailV4Binding
import capture.CaptureController
import components.ActionsComponentFactory
import app.device.SystemUtils2
import app.feature.settings.DialogButtonListener
import app.feature.settings.LottieDismissListener
import display.DisplayUtils
import app.settings5.FeatureSettingsActivity
import gesture.CaptureStateListener
import gesture.QuickScreenshotStateListener
import core.hibernation.JalviBexObserver
import core.hibernation.ValbeVexController
import app.compose.view.SettingsContentObserver
import onboarding.ActionPanelFragment
import onboarding.BaseFragment
import app.quickcapture3.QuickCaptureFragmentBase
import app.telvolio.StowedScreenshotController
import batterylevel.RechargeTimeTracker
import app.sensors.SensorListenerManager
import valbevex.OverchargeAlarmScheduler
import valbevex.PersistentLimitManager
import app.splitscreen.SplitScreenFeatureManager
import startup.ContextHolder
import telephony.TelephonyHelper
import ui.tutorial.belnetra.BaseTutorialFragment


/**
 * Initializer shared by several lazily created values; [kind] selects which value is built from [target].
 */
class LazyProvider(@JvmField val kind: Int, @JvmField val target: Any?) : () -> Any? {

    /**
     * The result type differs by kind, so each caller must cast it to the type its kind produces.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (target as ComponentActivity).reportFullyDrawn()
                null
            }
            1 -> {
                val context = (target as ContextHolder).context
                ActionsComponentFactory(context, 0)
            }
            2 -> {
                val settingsMenuActivity = target as SettingsMenuActivity
                val builder = AlertDialog.Builder(
                    settingsMenuActivity,
                    if (SystemUtils2.useSpecialDialogTheme()) 2132017575 else if (SystemUtils2.useAlternateResources()) 2132017574 else 2132017573
                )
                val application = AppContextHelper.getApplication()
                // The WebView is created with the application context, not the activity.
                val webView = WebView(application)
                // The page address is a string resource whose choice follows
                // useAlternateResources, the same check as the theme.
                webView.loadUrl(settingsMenuActivity.resources.getString(if (SystemUtils2.useAlternateResources()) 2131952026 else 2131952025))
                // When the masked uiMode bits equal 32 the page is forced dark; otherwise the
                // WebView default applies.
                if ((settingsMenuActivity.resources.configuration.uiMode and 0x30) == 32) {
                    @Suppress("DEPRECATION")
                    webView.settings.forceDark = WebSettings.FORCE_DARK_ON
                }
                val title = settingsMenuActivity.getString(2131952028)
                builder.setTitle(title)
                builder.setView(webView)
                builder.setPositiveButton(android.R.string.ok, DialogButtonListener(0))
                builder.setOnDismissListener(LottieDismissListener(settingsMenuActivity))
                val dialog = builder.create()
                val window = dialog.window
                if (window != null) {
                    // Color 0 is fully transparent, so the dialog window draws no background of
                    // its own.
                    window.setBackgroundDrawable(ColorDrawable(0))
                }
                dialog
            }
            // Returns -1 when the launching intent has no "settings" extra.
            3 -> (target as ProxyNotificationActivity).intent.getIntExtra("settings", -1)
            4 -> {
                val serializer = target as PolymorphicSerializer<*>
                // The descriptor is built with no type parameters; its elements come from
                // PolymorphicDescriptorElements, and the result pairs it with the serializer's
                // base class.
                val descriptor = buildSerialDescriptor("kotlinx.serialization.Polymorphic", PolymorphicKind.OPEN, *arrayOf<SerialDescriptor>(), builder = PolymorphicDescriptorElements(14, serializer))
                val baseClass = serializer.baseClass
                ContextDescriptor(descriptor, baseClass)
            }
            5 -> QuickScreenshotStateListener(target as StowedScreenshotController)
            6 -> {
                val descriptor = target as SerialDescriptorImpl
                // The hash is computed over the descriptor's type-parameter descriptors.
                descriptor.hashCodeImpl(descriptor.typeParametersDescriptors)
            }
            7 -> {
                val valbeVexController = target as ValbeVexController
                val context = valbeVexController.context
                val valbeVexRepository = valbeVexController.getValbeVexRepository()
                JalviBexObserver(context, valbeVexRepository, valbeVexController)
            }
            8 -> {
                // The layout is inflated with no parent and not attached, so the caller decides
                // where its root goes.
                val viewInflate = (target as SettingsDetailV4Activity).layoutInflater.inflate(2131558436, null, false)
                // id always holds the view being checked, so when a lookup fails the exception
                // names that view. If the TextView and ImageView are found but the FrameLayout is
                // missing, id still holds the FrameLayout's id when the throw is reached.
                var id = 2131362033
                val textView = ViewBindings.findChildViewById<View>(viewInflate, id) as TextView?
                if (textView != null) {
                    id = 2131362191
                    // The ImageView and FrameLayout are only checked for presence; neither is
                    // passed to the binding.
                    if ((ViewBindings.findChildViewById<View>(viewInflate, id) as ImageView?) != null) {
                        id = 2131362215
                        if ((ViewBindings.findChildViewById<View>(viewInflate, id) as FrameLayout?) != null) {
                            id = 2131362219
                            val appCompatButton = ViewBindings.findChildViewById<View>(viewInflate, id) as AppCompatButton?
                            if (appCompatButton != null) {
                                id = 2131362238
                                val lottieAnimationView = ViewBindings.findChildViewById<View>(viewInflate, id) as LottieAnimationView?
                                if (lottieAnimationView != null) {
                                    id = 2131362422
                                    if ((ViewBindings.findChildViewById<View>(viewInflate, id) as ScrollView?) != null) {
                                        id = 2131362466
                                        val appCompatButton2 = ViewBindings.findChildViewById<View>(viewInflate, id) as AppCompatButton?
                                        if (appCompatButton2 != null) {
                                            id = 2131362515
                                            val switchView = ViewBindings.findChildViewById<View>(viewInflate, id) as SwitchView?
                                            if (switchView != null) {
                                                id = 2131362575
                                                val textView2 = ViewBindings.findChildViewById<View>(viewInflate, id) as TextView?
                                                if (textView2 != null) {
                                                    id = 2131362581
                                                    val toolbar = ViewBindings.findChildViewById<View>(viewInflate, id) as Toolbar?
                                                    if (toolbar != null) {
                                                        // The root is cast to ConstraintLayout, so a layout
                                                        // whose root is another type fails here even when
                                                        // every child was found.
                                                        return SettingsDetailV4Binding(viewInflate as ConstraintLayout, textView, appCompatButton, lottieAnimationView, appCompatButton2, switchView, textView2, toolbar)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null; getResourceName turns the numeric
                // id into its resource name for the message.
                throw NullPointerException("Missing required view with ID: " + viewInflate.resources.getResourceName(id))
            }
            9 -> {
                // Any result that is not a SensorManager becomes null, and SensorListenerManager
                // is then given null.
                val systemService = (target as ApproachToAIService).getSystemService("sensor")
                val sensorManager = if (systemService is SensorManager) systemService else null
                SensorListenerManager(sensorManager)
            }
            10 -> {
                val systemService = ((target as TelephonyHelper).context as Context).getSystemService("phone")
                // Returns null instead of throwing when the "phone" service is missing or of
                // another type.
                if (systemService is TelephonyManager) systemService else null
            }
            11 -> {
                val linkedHashMap: MutableMap<String, Int> = LinkedHashMap()
                val stringArray = (target as RechargeTimeTracker).context.resources.getStringArray(2130903041)
                for (str in stringArray) {
                    // Each array entry must be a key and an integer separated by one space; "fast
                    // 30" puts 30 under "fast". An entry with no space throws
                    // IndexOutOfBoundsException, a non-integer second part throws
                    // NumberFormatException, and extra spaces leave empty parts.
                    val parts = str.split(" ")
                    linkedHashMap[parts[0]] = parts[1].toInt()
                }
                // LinkedHashMap keeps the array's order; a repeated key keeps its first position
                // but takes the later value.
                linkedHashMap
            }
            12 -> {
                val viewInflate2 = (target as OpenSourceLicensesActivity).layoutInflater.inflate(2131558433, null, false)
                var id = 2131362575
                // The TextView is only checked for presence and is not passed to the binding.
                if ((ViewBindings.findChildViewById<View>(viewInflate2, id) as TextView?) != null) {
                    id = 2131362581
                    val toolbar2 = ViewBindings.findChildViewById<View>(viewInflate2, id) as Toolbar?
                    if (toolbar2 != null) {
                        id = 2131362620
                        val webView2 = ViewBindings.findChildViewById<View>(viewInflate2, id) as WebView?
                        if (webView2 != null) {
                            // The binding holds only the root, the Toolbar and the WebView.
                            return OpenSourceLicensesBinding(viewInflate2 as ConstraintLayout, toolbar2, webView2)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + viewInflate2.resources.getResourceName(id))
            }
            13 -> {
                val layoutInflater = (target as SettingsDetailAlternativeV5Activity).layoutInflater
                // Uses data binding instead of the manual view checks of kinds 8, 12 and 14.
                DataBindingUtil.inflate<AbstractSettingsBinding>(layoutInflater, 2131558435, null, false)
            }
            14 -> {
                val viewInflate3 = (target as FeatureSettingsActivity).layoutInflater.inflate(2131558438, null, false)
                var id = 2131362033
                val textView3 = ViewBindings.findChildViewById<View>(viewInflate3, id) as TextView?
                if (textView3 != null) {
                    id = 2131362156
                    // This view is checked for presence only, with no type cast.
                    if (ViewBindings.findChildViewById<View>(viewInflate3, id) != null) {
                        id = 2131362215
                        if ((ViewBindings.findChildViewById<View>(viewInflate3, id) as FrameLayout?) != null) {
                            id = 2131362219
                            val materialButton = ViewBindings.findChildViewById<View>(viewInflate3, id) as MaterialButton?
                            if (materialButton != null) {
                                id = 2131362238
                                val lottieAnimationView2 = ViewBindings.findChildViewById<View>(viewInflate3, id) as LottieAnimationView?
                                if (lottieAnimationView2 != null) {
                                    id = 2131362422
                                    val scrollView2 = ViewBindings.findChildViewById<View>(viewInflate3, id) as ScrollView?
                                    if (scrollView2 != null) {
                                        id = 2131362466
                                        val materialButton2 = ViewBindings.findChildViewById<View>(viewInflate3, id) as MaterialButton?
                                        if (materialButton2 != null) {
                                            id = 2131362515
                                            val switchView2 = ViewBindings.findChildViewById<View>(viewInflate3, id) as SwitchView?
                                            if (switchView2 != null) {
                                                id = 2131362575
                                                val textView4 = ViewBindings.findChildViewById<View>(viewInflate3, id) as TextView?
                                                if (textView4 != null) {
                                                    id = 2131362581
                                                    val toolbar3 = ViewBindings.findChildViewById<View>(viewInflate3, id) as Toolbar?
                                                    if (toolbar3 != null) {
                                                        // Unlike kind 8, the ScrollView is passed to this
                                                        // binding as well.
                                                        return FeatureSettingsBinding(viewInflate3 as ConstraintLayout, textView3, materialButton, lottieAnimationView2, scrollView2, materialButton2, switchView2, textView4, toolbar3)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + viewInflate3.resources.getResourceName(id))
            }
            15 -> {
                // Setting the package limits the broadcast to receivers in this app.
                val intent = Intent("ACTION_ALARM_TIMEOUT")
                val overchargeAlarmScheduler = target as OverchargeAlarmScheduler
                intent.setPackage(overchargeAlarmScheduler.context.applicationContext.packageName)
                // Kinds 15 and 16 both use request code 0, but their actions differ, so the two
                // PendingIntents are distinct.
                PendingIntent.getBroadcast(overchargeAlarmScheduler.context, 0, intent, 301989888)
            }
            16 -> {
                val intent2 = Intent("ACTION_TIMEOUT")
                val persistentLimitManager = target as PersistentLimitManager
                intent2.setPackage(persistentLimitManager.context.applicationContext.packageName)
                PendingIntent.getBroadcast(persistentLimitManager.context, 0, intent2, 301989888)
            }
            // Kind 17 iterates an array; kind 18 does the same for any Iterable.
            17 -> (target as Array<*>).iterator()
            18 -> (target as Iterable<*>).iterator()
            19 -> {
                val inflater = (target as BaseFragment).layoutInflater
                // Kinds 19, 20 and 22 inflate a data-binding layout with no parent and no attach.
                DataBindingUtil.inflate<AbstractButtonPanelBinding>(inflater, 2131558537, null, false)
            }
            20 -> {
                val inflater = (target as ActionPanelFragment).layoutInflater
                DataBindingUtil.inflate<AbstractActionBinding>(inflater, 2131558538, null, false)
            }
            21 -> CaptureStateListener(target as CaptureController)
            22 -> {
                val inflater = (target as BaseTutorialFragment).layoutInflater
                DataBindingUtil.inflate<AbstractLottieButtonBinding>(inflater, 2131558570, null, false)
            }
            // Delegates to DisplayUtils with the receiver's context.
            23 -> DisplayUtils.getPowerManagerForDisplay((target as PowerSaveReceiver).context)
            24 -> SettingsContentObserver(target as SplitScreenFeatureManager)
            25 -> {
                val systemService4 = (target as TapTapService).getSystemService("sensor")
                // Like kind 9, a service of another type gives null, but here the null itself is
                // returned.
                if (systemService4 is SensorManager) systemService4 else null
            }
            else -> {
                // context is null when the fragment is not attached, and then null is returned.
                val context = (target as QuickCaptureFragmentBase).context
                val systemService = context?.getSystemService("sensor")
                // Unlike kinds 9 and 25, this cast throws if the service exists but is not a
                // SensorManager.
                systemService as SensorManager?
            }
        }
    }
}
