/*
 * Runs one small job chosen by kind: eleven numbered kinds, plus a default branch for every other
 * value. first and second are untyped, and each branch casts them to the types it needs, so a
 * wrong pairing throws ClassCastException only when run() executes. The jobs are stopping lift
 * detection on screen off, initializing a toggle controller, reacting to a package being added,
 * changed or removed, adjusting views, completing callbacks, scheduling a profile write, enqueuing
 * into a dispatch queue, clearing a cache and emitting an INIT event. No state survives a run, and
 * each instance carries exactly one job.
 */
package welvarel

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.hardware.display.DisplayManager
import android.os.Bundle
import android.os.Looper
import android.text.TextUtils
import android.util.LongSparseArray
import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.HandlerCompat
import androidx.profileinstaller.ProfileInstaller
import androidx.viewpager2.widget.ViewPager2
import app.actions.support.AppContextHelper
import app.actions.support.FeatureLaunchLog
import app.actions.support.PackageStatusReceiver
import app.actions.support.ToggleController
import discovery.DiscoveryReceiver as ScreenOffBroadcastReceiver
import app.device.ActionsAvailability
import app.device.DeviceUtils
import app.device.PackageUtils
import app.device.UserState
import app.device.SystemUtils2
import app.events.EventSource
import app.events.model.Event
import app.events.model.EventType
import app.features.FeatureManager
import app.instrument.LtsInstrumentation
import core.hibernation.ValbeVexController as ValbeVexManager
import app.status.StatusResetter
import app.tutorial.pages.TutorialPagerActivity
import app.tutorial2.ServiceTask
import app.ui.settings.DalnoNorFragment
import com.motorola.actions.core.BootReceiver
import com.motorola.actions.features.lifttosilence.LiftToSilenceService
import com.motorola.mya.generic.MyaTaskExecutor
import java.util.Calendar
import java.util.Random
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// Runs one of several small tasks, selected by kind
class DispatchRunnable : Runnable {
    /**
     * Any value outside 0 to 10 falls to the tutorial tab selection in the default branch.
     */
    private val kind: Int
    private val first: Any?
    private val second: Any?

    constructor(receiver: PackageStatusReceiver, intent: Intent, context: Context) {
        // Fixes kind 2 and stores the receiver and intent; the context argument is not stored.
        kind = 2
        first = receiver
        second = intent
    }

    constructor(first: Any?, kind: Int, second: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    override fun run() {
        when (kind) {
            0 -> {
                val receiver = first as ScreenOffBroadcastReceiver
                val intent = second as Intent?
                if (intent != null && "android.intent.action.SCREEN_OFF" == intent.action) {
                    synchronized(LtsInstrumentation::class.java) {
                        LtsInstrumentation.getWorkerHandler().post(ServiceTask(14))
                        LtsInstrumentation.postMessage("power button")
                    }
                    // The receiver's payload must be the LiftToSilenceService, or the cast throws.
                    // Stopping detection here means turning the screen off ends lift detection.
                    val service = receiver.payload as LiftToSilenceService
                    service.stopDetection()
                }
            }

            1 -> {
                // The type check is made on first, while second is the controller that gets
                // initialized. A ValbeVexManager in first forces initialize() even when not
                // ready or enabled.
                val isValbeVex = (first as ToggleController) is ValbeVexManager
                val controller = second as ToggleController
                if (isValbeVex) {
                    FeatureLaunchLog.log.debug("Force startunlocked for valbevex!")
                    controller.initialize()
                }
                // For every controller this runs initialize() only when isReady and isEnabled both
                // hold, and isReady is checked first.
                if (controller.isReady() && controller.isEnabled()) {
                    controller.initialize()
                }
            }

            2 -> {
                val receiver = first as PackageStatusReceiver
                val intent = second as Intent
                // The intent must carry a data URI, or the !! throws NullPointerException. Its
                // scheme-specific part is the package name, so package:com.example gives
                // com.example.
                val schemeSpecificPart = intent.data!!.schemeSpecificPart
                val action = intent.action
                val packageName = AppContextHelper.getContext().packageName
                val log = PackageStatusReceiver.log
                log.debug("Intent: $intent, package: $schemeSpecificPart")
                // Empty package names, and actions other than changed, removed or added, skip
                // everything below, including the delayed cache task.
                if (!TextUtils.isEmpty(schemeSpecificPart) && ("android.intent.action.PACKAGE_CHANGED" == action ||
                            "android.intent.action.PACKAGE_REMOVED" == action ||
                            "android.intent.action.PACKAGE_ADDED" == action)
                ) {
                    // Only events about this app itself or com.motorola.moto re-evaluate feature
                    // state.
                    if ("com.motorola.moto" == schemeSpecificPart || packageName == schemeSpecificPart) {
                        val valbeVexManager = receiver.valbeVexManager
                        // isReady brings the smart battery activities in line with the support it
                        // finds.
                        valbeVexManager.isReady()
                        val available = ActionsAvailability.isAvailable()
                        val gameModeObserver = receiver.gameModeObserver
                        val serviceController = receiver.featureServiceController
                        // Starting features needs both availability and this app being enabled. An
                        // unlocked user gets startAllUnlocked, while a locked user gets
                        // startAllLocked plus the game mode observer.
                        if (available && PackageUtils.isAppEnabled(packageName)) {
                            BootReceiver.onPackageEnabled()
                            if (UserState.isUserUnlocked()) {
                                serviceController.startAllUnlocked()
                            } else {
                                serviceController.startAllLocked()
                                gameModeObserver.registerActiveStatusObserver()
                            }
                            SystemUtils2.saveMotoVersion()
                            receiver.displayMonitor.register()
                        } else {
                            // Availability is read again rather than reusing available. Each
                            // failing condition undoes its own part: unavailability clears
                            // features and status, and a disabled app stops services and
                            // observers. Both can happen in one event.
                            if (!ActionsAvailability.isAvailable()) {
                                FeatureManager.getInstance().clearAll()
                                StatusResetter.reset()
                            }
                            if (!PackageUtils.isAppEnabled(packageName)) {
                                BootReceiver.onPackageDisabled()
                                serviceController.stopAll()
                                gameModeObserver.unregisterActiveStatusObserver()
                                val displayMonitor = receiver.displayMonitor
                                // The listening check keeps a second disable event from
                                // unregistering again. displayId and listening are reset even when
                                // the lazily held DisplayManager is null and no unregister
                                // happens.
                                if (displayMonitor.listening) {
                                    displayMonitor.log.debug("Unregistering display listener")
                                    displayMonitor.displayId = -1
                                    val displayManager = displayMonitor.displayManager.value as DisplayManager?
                                    if (displayManager != null) {
                                        displayManager.unregisterDisplayListener(displayMonitor)
                                    }
                                    displayMonitor.listening = false
                                }
                            }
                        }
                    }
                    // Any package whose name contains com.motorola schedules the task on the
                    // receiver's handler 10000 ms later, regardless of the branch above. Each
                    // qualifying event posts its own task.
                    if (schemeSpecificPart.contains("com.motorola")) {
                        log.debug("Posting UI version cache invalidation to 10 secs ahead.")
                        receiver.handler.postDelayed(ServiceTask(10), 10000L)
                    }
                }
            }

            // Scrolls the container horizontally to the view's x position, truncated to an int,
            // and keeps the vertical scroll at 0.
            3 -> (first as DalnoNorFragment).bindingValue.contentInclude.scrollContainer.scrollTo((second as View).x.toInt(), 0)

            // The callback receives second unchanged, including when it is null.
            4 -> (first as MyaTaskExecutor.Callback<Any?>).onComplete(second)

            5 -> {
                val handler = HandlerCompat.createAsync(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so nextInt yields 0 to 999 and the profile write runs
                // 5000 to 5999 ms later; a draw of 342 gives 5342 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                val context = second as Context
                handler.postDelayed({ ProfileInstaller.writeProfile(context) }, (nextInt + 5000).toLong())
            }

            6 -> {
                // first is lifecycle's DispatchQueue, a class Kotlin code outside the library
                // cannot name; its enqueue is private, so the runnable goes through its public
                // entry, which enqueues it (throwing IllegalStateException when the queue is full)
                // and drains the queue.
                val queue = first!!
                val runnable = second as Runnable
                // The method is looked up by its exact parameter types on every run. Any exception
                // thrown inside it arrives wrapped in InvocationTargetException.
                queue.javaClass.getMethod("dispatchAndEnqueue", CoroutineContext::class.java, Runnable::class.java)
                    .invoke(queue, EmptyCoroutineContext, runnable)
            }

            7 -> {
                val titleView = first as TextView
                // Both views get the height measured from the title's text, so the pair share one
                // height. Reassigning layoutParams makes each view lay out again with the new
                // value.
                val height = DeviceUtils.getTextHeight(titleView)
                val layoutParams = titleView.layoutParams
                layoutParams.height = height
                titleView.layoutParams = layoutParams
                val otherView: View = second as TextView
                val otherLayoutParams = otherView.layoutParams
                otherLayoutParams.height = height
                otherView.layoutParams = otherLayoutParams
            }

            // Clears the entries the cache holds.
            8 -> (second as LongSparseArray<*>).clear()

            // second must be a non-null Typeface, or the cast throws before the callback is
            // reached.
            9 -> (first as ResourcesCompat.FontCallback).onFontRetrieved(second as Typeface)

            10 -> {
                // Each run builds a new INIT event stamped with the current time from
                // Calendar.getInstance().
                val listener = (first as EventSource).listener
                val type = EventType.INIT
                val instance = Calendar.getInstance()
                // The service is started (and restarted by the system) without extras: INIT then has none.
                if (second == null) return listener.onEvent(Event(type, instance, null))
                val extras = second as Bundle
                listener.onEvent(Event(type, instance, extras))
            }

            else -> {
                // A null tabLayout leaves nothing selected; otherwise the tab at the pager's
                // current item is selected.
                val tabs = (first as TutorialPagerActivity).tabLayout
                tabs?.selectTab(tabs.getTabAt((second as ViewPager2).currentItem))
            }
        }
    }
}
