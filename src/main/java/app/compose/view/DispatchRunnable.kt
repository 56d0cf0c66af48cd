/*
 * Runs one of many unrelated deferred actions: the integer passed to the constructor picks a
 * branch in run, and that branch casts the untyped target to the type it needs, so an id paired
 * with the wrong kind of target throws ClassCastException when it runs. The branches cover Compose
 * hover and semantics upkeep, torch camera discovery and listener registration, emoji font
 * loading, launcher-app list building, accessibility content-capture diffing, and many small flag
 * resets and view refreshes. The runnable keeps no state of its own between runs. Each branch
 * works only on its target and on shared singletons such as the preference store and the
 * application context. Any id outside 0..28 falls through to the final branch, which expects a
 * settings activity.
 */
package app.compose.view

import android.content.Intent
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraMetadata
import android.os.Handler
import android.os.Looper
import android.os.Trace
import android.view.MotionEvent
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Lifecycle
import app.compose.view.ProcessLifecycleCounters as ProcessLifecycleOwner
import com.airbnb.lottie.LottieAnimationView
import com.motorola.actions.R
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.ui.settingsv4.SettingsDetailV4Activity
import com.motorola.actions.ui.tutorial.valbevex.welcome.ValbeVexInformationActivity
import com.motorola.actions.ui.tutorial.splitscreen.SplitScreenTutorialActivity
import java.util.Arrays
import java.util.Collections
import app.actions.listeners.InitWorkerState
import app.actions.listeners.BelneTraManager
import app.actions.listeners.CameraState
import app.ui.insets.PopupHost
import app.ui.insets.PopupViewHolder
import app.chop.TorchModeMonitor
import metadata.lookup.EmojiLoadResult
import app.camera.TorchState
import app.camera.TorchStateCallback
import app.tutorial2.SplitScreenLog
import app.tutorial2.ViewPagerScrollTask
import files.PackedSize
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import emoji.FontLoader
import tutorial.belnetra.BelneTraBroadcaster
import app.ripple.ObserverTask
import app.feature.state.FlipToMuteFeature
import app.feature.state.FlipToMuteManager
import app.feature.state.VibrationPatterns
import app.feature.state.VibrationSettings
import app.loader.Loader as AppListTask
import tutorial.TutorialFragment
import app.actions.support.AppContextHelper
import app.instrument.LtsInstrumentation
import app.blacklist.AppInfo
import app.blacklist.AppSelectionFragment
import app.blacklist.ViewSetupTask
import ui.tutorial.GestureTutorialFragment
import taptap.ui.TapTapConfigFragment
import app.device.DeviceUtils
import app.device.VibrationUtils
import app.gesture.GestureTimer
import app.gesture.GestureTimerLogHolder
import app.gesture.ThreeFingerGestureController
import app.gesture.ThreeFingerGestureLogHolder
import app.ui4.OverlayManager
import app.ui4.RunnableHolder
import accessibility.AccessibilityDelegate
import app.ui.list.DebugOptionsFragment
import app.feature.settings.BaseSettingsFragment
import app.preferences.PreferenceStore
import debugsettings.SettingItem
import state.ConnectionStateObservable
import capture.AutofillIdFactory
import capture.ContentCaptureApi
import semantics.SemanticsProperties
import app.valbevex4.MultiTypeHandler
import typeface.TypefaceBuilder
import metadata.EmojiMetadataParser
import errors.ErrorHelper

/**
 * Runs one of several small tasks, chosen by [taskId], against [target].
 */
class DispatchRunnable(val taskId: Int, val target: Any) : Runnable {
    /**
     * Does one pass of the branch chosen by taskId. Most branches start by casting target, and
     * those casts throw before any work is done if the caller passed the wrong object for the id.
     */
    override fun run() {
        // Branches never fall through into each other. Any id without its own case, negative or
        // above 28, goes to the else branch.
        when (taskId) {
            0 -> {
                target as ComposeHostView
                // The pending flag is cleared before the event is checked, so it stays false even
                // when the check below throws.
                target.hoverExitPending = false

                // The !! throws NullPointerException if no hover event was stored before this
                // runnable ran.
                val event = target.pendingHoverEvent!!
                // Only a stored ACTION_HOVER_EXIT may be dispatched here. Any other action means
                // the pending event was replaced without clearing this task, and that is reported
                // as an IllegalStateException.
                if (event.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                    throw IllegalStateException("The ACTION_HOVER_EXIT event was not cleared.".toString())
                }
                target.dispatchHoverExit(event)
            }

            1 -> {
                target as SemanticsTreeUpdater
                // Each trace section sits in try/finally so that beginSection and endSection stay
                // balanced on this thread even when the traced call throws.
                Trace.beginSection("measureAndLayout")
                try {
                    // Layout runs first so that the semantics check reads positions and bounds
                    // from the current frame.
                    target.owner.measureAndLayout(true)
                } finally {
                    Trace.endSection()
                }
                Trace.beginSection("checkForSemanticsChanges")
                try {
                    target.checkForSemanticsChanges()
                } finally {
                    Trace.endSection()
                }
                // The flag is cleared only after both steps return. If either one throws, it stays
                // true.
                target.semanticsChangesPending = false
            }

            2 -> {
                target as InitWorkerState
                BelneTraManager.LOG.debug("CameraInitWorker - START")
                // When this debug flag is set, no camera is searched for and cameraId becomes
                // null, which also stops the torch registration below.
                val existingCameraid = PreferenceStore.getBoolean(
                    "com.motorola.actions_preferences",
                    "key_foc_camera_id_debug_enabled",
                    false
                )
                val belneTraManager = target.owner
                val cameraManager = belneTraManager.cameraManager
                if (existingCameraid) {
                    belneTraManager.cameraId = null
                } else {
                    // Picks the first back-facing camera that has a flash unit
                    var cameraId: String? = null
                    // The listed exceptions are logged and swallowed, so a failure at any point
                    // leaves cameraId at whatever was found before it, usually null.
                    try {
                        val cameraIdList = cameraManager.cameraIdList
                        BelneTraManager.LOG.debug("Get camera ids list = " + Arrays.toString(cameraIdList))
                        // The first match wins because of the break. For example, if the ids are
                        // "0", "1" and "2" and only "1" faces back with a flash, the result is "1"
                        // and "2" is never queried.
                        for (id in cameraIdList) {
                            val cameraCharacteristics = cameraManager.getCameraCharacteristics(id)
                            val flashAvailable = cameraCharacteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE)
                            val lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING)
                            BelneTraManager.LOG.debug(
                                "cameraCharacteristics: " + cameraCharacteristics + ", flashAvailable: " + flashAvailable +
                                    ", lensFacing: " + lensFacing + " on cameraId = " + id
                            )
                            // A missing FLASH_INFO_AVAILABLE or LENS_FACING value counts as no
                            // match.
                            if (flashAvailable != null && flashAvailable && lensFacing != null &&
                                lensFacing == CameraMetadata.LENS_FACING_BACK
                            ) {
                                BelneTraManager.LOG.debug("getCameraId(): found the back camera which is with flashlight: " + id)
                                cameraId = id
                                break
                            }
                        }
                    } catch (e: CameraAccessException) {
                        BelneTraManager.logError("Can't retrieve camera Id due to CameraAccessException: " + e.toString())
                    } catch (e: IllegalArgumentException) {
                        BelneTraManager.logError("cameraId does not match any known camera device, e = " + e.toString())
                    } catch (e: AssertionError) {
                        BelneTraManager.logError("Internal error of camera device, e= " + e.toString())
                    } catch (e: RuntimeException) {
                        BelneTraManager.logError(
                            "Unexpected error while retrieving camera id due to RuntimeException: " + e.toString()
                        )
                    }
                    if (cameraId == null) {
                        BelneTraManager.LOG.debug("getCameraId returns null")
                    }
                    // This is assigned even when it is null, so a camera id from an earlier run is
                    // overwritten.
                    belneTraManager.cameraId = cameraId
                }

                // The flag is read again so the toast shows only in debug mode. Afterwards false
                // is written under the same key, so the toast shows once per time the flag is set.
                if (PreferenceStore.getBoolean(
                        "com.motorola.actions_preferences",
                        "key_foc_camera_id_debug_enabled",
                        false
                    )
                ) {
                    val context = AppContextHelper.getActionsApplication()
                    Toast.makeText(
                        context,
                        context.getString(R.string.belnetra_gesture_current_camera_id_msg),
                        Toast.LENGTH_SHORT
                    ).show()
                    PreferenceStore.putBoolean("key_foc_camera_id_debug_enabled", false)
                }

                val mListeners = belneTraManager.listeners
                val mSources = belneTraManager.sources
                val cameraId2 = belneTraManager.cameraId
                // Torch objects are added only when both lists exist and a camera id was found. A
                // null id from the search or from the debug path skips all registration.
                if (!(mListeners == null || mSources == null || cameraId2 == null)) {
                    BelneTraBroadcaster.sendBelneTraForegroundBroadcast(false)
                    // Each of the three type checks adds an object only if none of that class is
                    // already in the list, so running this branch again adds no duplicates.
                    if (mListeners.firstOrNull { it is TorchStateCallback } == null) {
                        val iTorchStateCallback = TorchStateCallback(
                            cameraManager,
                            cameraId2
                        )
                        mListeners.add(iTorchStateCallback)
                    }
                    if (mListeners.firstOrNull { it is TorchState } == null) {
                        val torchState = TorchState()
                        torchState.cameraId = cameraId2
                        torchState.cameraManager = cameraManager
                        TorchState.LOG
                            .debug("RegisterTorchCallback - Start - Begin listening for torch mode changes")
                        // Torch mode callbacks are delivered through a Handler on the main looper,
                        // so TorchState is updated on the main thread.
                        val mainLooper = Looper.getMainLooper()
                        val handler = Handler(mainLooper)
                        // The callback is registered with the camera manager before it is stored
                        // in the listener list.
                        cameraManager.registerTorchCallback(torchState, handler)
                        mListeners.add(torchState)
                    }
                    if (mSources.firstOrNull { it is TorchModeMonitor } == null) {
                        val torchModeMonitor = TorchModeMonitor(
                            cameraManager,
                            cameraId2,
                            belneTraManager
                        )
                        mSources.add(torchModeMonitor)
                    }
                }
                BelneTraManager.LOG
                    .debug("CameraInitWorker: END - mCameraId = " + belneTraManager.cameraId)
            }

            3 -> {
                target as CameraState
                // Disables the camera state target and does nothing else.
                target.setEnabled(false)
            }

            4 -> {
                target as PopupHost
                target.setPopupVisible(true)
            }

            5 -> {
                target as PopupViewHolder
                // The popup's current showing state is copied into both the visibility and
                // recentlyToggled, so the two always agree after this branch.
                val sShowing = target.popup.isPopupShowing
                target.setPopupVisible(sShowing)
                target.recentlyToggled = sShowing
            }

            6 -> {
                target as BelneTraManager
                // Forwards message code 2 to the manager. What the code means is decided by the
                // manager.
                target.sendMessage(2)
            }

            7 -> {
                // setPackage limits delivery of this broadcast to receivers in this application's
                // own package.
                val intent = Intent("com.motorola.actions.valbevex.ACTION_DISABLE_SMART_BATTERY")
                intent.setPackage(AppContextHelper.getActionsApplication().packageName)
                AppContextHelper.getActionsApplication().sendBroadcast(intent)
                // The toast and broadcast happen before the activity cast, so with a wrong target
                // type they still run and only the finish step throws.
                Toast.makeText(
                    AppContextHelper.getActionsApplication(),
                    R.string.sb_toast_smart_battery_turned_off_msg,
                    Toast.LENGTH_SHORT
                ).show()
                (target as ValbeVexInformationActivity).finishAndRemoveTask()
            }

            8 -> {
                SplitScreenLog.LOG.debug("Going to swipe down tutorial page")
                target as SplitScreenTutorialActivity

                val viewPager = target.viewPager
                if (viewPager != null) {
                    // Targets the page after the current one. For example, currentItem 2 gives 3.
                    // No upper bound is checked here.
                    val targetItem = viewPager.currentItem + 1
                    val pager = target.viewPager
                    // The scroll is posted on the pager with a 100 ms delay instead of running
                    // immediately.
                    pager?.postDelayed(
                        ViewPagerScrollTask(pager, targetItem, false),
                        100L
                    )
                }
            }

            9 -> {
                target as FontLoader
                // Returns without loading when no callback is registered. The check is made under
                // the same lock that guards callback everywhere in this branch.
                if (synchronized(target.lock) { target.callback == null }) return

                // Any Throwable from fetching, building or parsing is routed to onFailed. That
                // includes one thrown by onLoaded itself, so a callback can get onLoaded followed
                // by onFailed.
                try {
                    val fetchFonts = target.fetchFonts()
                    if (fetchFonts.statusCode == 2) {
                        synchronized(target.lock) {}
                    }
                    // Any non-zero status aborts loading. For example, status 1 throws "fetchFonts
                    // result is not OK. (1)", which then reaches onFailed.
                    if (fetchFonts.statusCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. (" + fetchFonts.statusCode + ")")
                    }
                    val appContext = target.context
                    // Two trace sections are nested: the outer one covers typeface building and
                    // file mapping, the inner one covers metadata parsing. Each is closed in its
                    // own finally.
                    val emojiLoadResult = try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val buildTypeface = TypefaceBuilder.build(appContext, arrayOf(fetchFonts), 0)
                        val mapFile = PackedSize.mapFile(fetchFonts.fontFile, appContext)
                        // A null mapped file or a null typeface both end loading with the same
                        // "Unable to open file." error.
                        if (mapFile == null || buildTypeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create")
                            EmojiLoadResult(buildTypeface, EmojiMetadataParser.parse(mapFile))
                        } finally {
                            Trace.endSection()
                        }
                    } finally {
                        Trace.endSection()
                    }

                    // The callback is read again under the lock. If it was cleared while fonts
                    // were loading, the result is dropped silently.
                    synchronized(target.lock) {
                        val callback = target.callback
                        callback?.onLoaded(emojiLoadResult)
                    }
                    // clearState runs on both the success path and the failure path.
                    target.clearState()
                } catch (e: Throwable) {
                    synchronized(target.lock) {
                        val two = target.callback
                        two?.onFailed(e)
                    }
                    target.clearState()
                }
            }

            10 -> {
                // Passes the task to ObserverTask's static execute.
                ObserverTask.execute(target as ObserverTask)
            }

            11 -> {
                target as FlipToMuteFeature
                // Starts the feature's service with the feature's own context.
                target.startService(target.context)
            }

            12 -> {
                // When vibration is disabled nothing happens, and the target is not even cast.
                if (VibrationSettings.isVibrationEnabled()) {
                    target as FlipToMuteManager
                    // A true dndState picks the short pattern and false picks the long pattern.
                    if (target.dndState) {
                        VibrationPatterns.LOG.debug("Vibrate - Action - Vibrating with ON pattern")
                        VibrationUtils.vibratePattern(VibrationPatterns.shortPattern)
                    } else {
                        VibrationPatterns.LOG.debug("Vibrate - Action - Vibrating with OFF pattern")
                        VibrationUtils.vibratePattern(VibrationPatterns.longPattern)
                    }
                }
            }

            13 -> {
                target as TutorialFragment
                // Replaces the title and summary text in the fragment's binding with the back-tap
                // positions strings.
                target.getBinding().titleView.setText(R.string.back_tap_positions_title)
                target.getBinding().summaryView.setText(R.string.back_tap_positions_summary)
            }

            14 -> {
                target as String
                // The value "other" is written only while the stored cause is still "other" or
                // absent, since the default is "other". For example, a stored cause "X" is not
                // overwritten by "other", but any value other than "other" is always written.
                if (target == "other") {
                    if (PreferenceStore.getString(
                            "com.motorola.actions_preferences",
                            "SILENCED_CAUSE",
                            "other"
                        ) == "other"
                    ) {
                        PreferenceStore.putString("SILENCED_CAUSE", target)
                    }
                } else {
                    PreferenceStore.putString("SILENCED_CAUSE", target)
                }
                // Logs the requested cause even when the "other" rule above kept the stored value
                // unchanged.
                LtsInstrumentation.LOG.debug("setSilencedCause $target")
            }

            15 -> {
                target as AppListTask
                val fragment = target.fragment as AppSelectionFragment
                val hashSet = fragment.getBlacklistedApps()
                val holder = target
                // The blacklist from the fragment is stored on the task before the app map is
                // built, and it is read back with !! further down.
                holder.blacklist = hashSet
                // The package manager comes from the application held by MultiTypeHandler's
                // singleton, not from the fragment.
                val packageManager =
                    (MultiTypeHandler.getInstance().target as ActionsApplication).packageManager
                val hashMap = HashMap<String?, AppInfo?>()
                val intent = Intent("android.intent.action.MAIN")
                intent.addCategory("android.intent.category.LAUNCHER")
                // Only activities that answer MAIN with LAUNCHER are listed, so apps without a
                // launcher entry never appear in the map.
                val queryIntentActivities =
                    packageManager.queryIntentActivities(intent, 128)
                if (!queryIntentActivities.isEmpty()) {
                    for (resolveInfo in queryIntentActivities) {
                        val activityInfo = resolveInfo.activityInfo
                        val applicationInfo = activityInfo.applicationInfo
                        val packageName = activityInfo.packageName
                        // The map is keyed by package name. When a package has several launcher
                        // activities, the last one resolved replaces the earlier entries.
                        hashMap[packageName] = AppInfo(
                            applicationInfo.loadLabel(
                                packageManager
                            ).toString(), packageName, applicationInfo.loadIcon(
                                packageManager
                            )
                        )
                    }
                }
                holder.appInfoMap = hashMap
                // The !! throws if the blacklist was null. The selected packages become exactly
                // the blacklisted set.
                fragment.selectedPackages = (holder.blacklist!!)
                // Blacklisted packages with no launcher activity are skipped. selectedApps is
                // re-sorted after every add, so it stays ordered even if this loop stops early.
                for (str in fragment.selectedPackages) {
                    val appInfo = (holder.appInfoMap as HashMap<*, *>)[str] as AppInfo?
                    if (appInfo != null) {
                        val arrayList = fragment.selectedApps
                        arrayList.add(appInfo)
                        Collections.sort(arrayList, jalnetor.ui.PlugInTimeComparator(10))
                    }
                }
                fragment.extras = holder.appInfoMap!!
                // Every pending callback and message on the handler is removed before the setup
                // task is posted, so only this newest ViewSetupTask stays queued.
                target.handler.removeCallbacksAndMessages(null as Any?)
                target.handler.post(
                    ViewSetupTask(
                        fragment,
                        1
                    )
                )
            }

            16 -> {
                GestureTutorialFragment.LOG.debug("Running onSuccess runnable")
                target as GestureTutorialFragment
                // Runs the fragment's stored success runnable on the current thread.
                target.onSuccessRunnable.run()
            }

            17 -> {
                target as TapTapConfigFragment
                // Asks the adapter to refresh its radio button state.
                target.radioButtonAdapter.refresh()
            }

            18 -> {
                target as ProcessLifecycleOwner

                // ON_PAUSE is sent only when the resumed count is zero, and ON_STOP only when the
                // started count is zero and a pause was already sent. This keeps pause ahead of
                // stop. For example, resumed 0 and started 1 sends only ON_PAUSE.
                if (target.resumedCounter == 0) {
                    target.pauseSent = true
                    target.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                if (target.startedCounter == 0 && target.pauseSent) {
                    target.registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    target.stopSent = true
                }
            }

            19 -> {
                target as TextView
                // Sets the view's height to the size computed from its text by DeviceUtils, then
                // reapplies the params so the change takes effect.
                val textSizeForLines =
                    DeviceUtils.getTextSizeForLines(target)
                val layoutParams = target.getLayoutParams()
                layoutParams.height =
                    textSizeForLines
                target.setLayoutParams(layoutParams)
            }

            20 -> {
                target as LottieAnimationView
                // Starts the Lottie animation on the target view.
                target.playAnimation()
            }

            21 -> {
                ThreeFingerGestureLogHolder.LOG.debug("Reset action counter ")
                target as ThreeFingerGestureController
                // Clears both the tap count and the pressed state, so the next tap starts a new
                // sequence.
                target.tapCount = 0
                target.pressed = false
            }

            22 -> {
                target as GestureTimer
                // Ends the gesture by clearing both the active flag and the tracking flag.
                target.active = false
                target.tracking = false
                GestureTimerLogHolder.LOG
                    .debug("Gesture invalidated due to touch conditions.")
            }

            23 -> {
                (target as RadialViewGroup).updateLayoutParams()
            }

            24 -> {
                target as RunnableHolder
                // The held runnable runs at most once, because it is cleared after running. If it
                // throws, it is not cleared.
                target.runnable?.run()
                target.runnable = null
            }

            25 -> {
                // Passes the manager to OverlayManager's static updateOverlay.
                OverlayManager.updateOverlay(target as OverlayManager)
            }

            26 -> {
                target as AccessibilityDelegate
                // When no update is needed the branch does nothing, and updatePending is left as
                // it was.
                if (target.needsUpdate()) {
                    val myHostView = target.hostView
                    // Layout is forced before diffing so the semantics tree reflects the latest
                    // measurements.
                    myHostView.measureAndLayout(true)
                    // Subtree changes and then property changes are sent against the root snapshot
                    // from the previous run, before any snapshot is replaced.
                    target.sendSubtreeChanges(
                        myHostView.semanticsOwner.rootNode(),
                        target.previousSnapshot
                    )
                    target.sendPropertyChanges(
                        myHostView.semanticsOwner.rootNode(),
                        target.previousSnapshot
                    )
                    // This map's keys are iterated below, and each key is looked up in previousMap
                    // to tell new nodes from existing ones.
                    val snapshot = target.buildSnapshotMap()

                    val keys = snapshot.keys
                    val metadata = snapshot.metadata
                    // size is the index of the last metadata word scanned. For example, 3 metadata
                    // words give size 1, so words 0 and 1 are scanned. With fewer than 2 words
                    // size is negative and the scan is skipped.
                    val size = metadata.size - 2
                    val previousMap = target.previousMap
                    // Each metadata word holds eight one-byte slot markers; a marker below 0x80 is an occupied slot
                    if (size >= 0) {
                        var i3 = 0
                        while (true) {
                            var i2 = metadata[i3]
                            // A word is scanned slot by slot only when this bit test finds an
                            // occupied marker in it. Otherwise the loop goes straight to the next
                            // word.
                            if (((i2.inv() shl 7) and i2 and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                // Every word before the last has 8 slots. At i3 == size, (i3 -
                                // size).inv() is -1, ushr 31 gives 1, and so the last word gets 7
                                // slots.
                                val slotCount = 8 - ((i3 - size).inv() ushr 31)
                                for (i in 0 until slotCount) {
                                    // Only the lowest byte is tested. The shift by 8 at the end of
                                    // each pass brings the next slot's marker into that byte.
                                    if ((i2 and 255) < 128) {
                                        // A slot's array index is the word index times 8 plus the
                                        // slot. For example, word 2, slot 5 gives index 21 into
                                        // keys.
                                        val i4 = (i3 shl 3) + i

                                        val key = keys[i4]
                                        // A null previous entry means the node is new, so every
                                        // content description is reported. For an existing node,
                                        // text is reported only when it changed.
                                        val orDefault =
                                            previousMap.get(key) as SemanticsSnapshot?
                                        val node = (snapshot.get(key) as SemanticsNodeEntry?)?.node
                                            ?: ErrorHelper.fail("no value for specified key")

                                        val viewId = node.id
                                        val config = node.config
                                        if (orDefault == null) {
                                            for (entry in config) {
                                                // Every config entry is visited, but only the
                                                // content description key produces output.
                                                if (entry.key == SemanticsProperties.contentDescriptionKey) {
                                                    val list =
                                                        config.props[SemanticsProperties.contentDescriptionKey] as List<AnnotatedText?>?

                                                    val string =
                                                        list?.firstOrNull().toString()
                                                    val captureHolder =
                                                        target.contentCaptureHolder
                                                    // When there is no content capture holder, nothing
                                                    // is reported for this node.
                                                    if (captureHolder != null) {
                                                        val create =
                                                            AutofillIdFactory.create(
                                                                captureHolder.view
                                                            )
                                                        val session =
                                                            captureHolder.session
                                                        // The virtual id is built from the holder view's
                                                        // autofill id and the node id. A null result fails
                                                        // with "Invalid content capture ID".
                                                        val createVirtualId =
                                                            ContentCaptureApi.createVirtualId(
                                                                session,
                                                                create,
                                                                viewId
                                                            ) ?: ErrorHelper.fail("Invalid content capture ID")
                                                        ContentCaptureApi.setVirtualText(
                                                            session,
                                                            createVirtualId,
                                                            string
                                                        )
                                                    }
                                                }
                                            }
                                        } else {
                                            for (entry2 in config) {
                                                val semanticsKey2 = entry2.key
                                                if (semanticsKey2 == SemanticsProperties.contentDescriptionKey) {
                                                    // The old text is the first content description of
                                                    // the node stored in the previous snapshot for this
                                                    // key.
                                                    val annotatedText =
                                                        ConnectionStateObservable
                                                            .lookup(
                                                                orDefault.node,
                                                                SemanticsProperties.contentDescriptionKey
                                                            ) as List<AnnotatedText?>?

                                                    val oldText =
                                                        annotatedText?.firstOrNull()
                                                    val list2 =
                                                        config.props[SemanticsProperties.contentDescriptionKey] as List<AnnotatedText?>?

                                                    val newText =
                                                        list2?.firstOrNull()
                                                    // The first AnnotatedString of the old and new lists
                                                    // is compared by equality. Identical text sends
                                                    // nothing.
                                                    if (oldText != newText) {
                                                        val string2 =
                                                            newText.toString()
                                                        val itemId =
                                                            target.contentCaptureHolder
                                                        if (itemId != null) {
                                                            val autofillId2 =
                                                                AutofillIdFactory.create(
                                                                    itemId.view
                                                                )
                                                            val session2 =
                                                                itemId.session
                                                            val virtualId2 =
                                                                ContentCaptureApi.createVirtualId(
                                                                    session2,
                                                                    autofillId2,
                                                                    viewId
                                                                ) ?: ErrorHelper.fail("Invalid content capture ID")
                                                            ContentCaptureApi.setVirtualText(
                                                                session2,
                                                                virtualId2,
                                                                string2
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    i2 = i2 shr 8
                                }
                                // A word with fewer than 8 slots can only be the last word, so the
                                // scan ends there.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            // This ends the scan at the last word when that word's bit test found
                            // nothing and the partial-word break above was skipped.
                            if (i3 == size) {
                                break
                            }
                            ++i3
                        }
                    }

                    // previousMap is emptied and refilled from a fresh snapshot, so the next run
                    // diffs against the state seen now.
                    previousMap.clear()
                    // The snapshot is rebuilt after the clear, and its keys and values arrays are
                    // read by the same slot indexes as before.
                    val rebuiltSnapshot = target.buildSnapshotMap()

                    val keys2 = rebuiltSnapshot.keys
                    val values2 = rebuiltSnapshot.values

                    val meta = rebuiltSnapshot.metadata
                    val size3 = meta.size - 2
                    if (size3 >= 0) {
                        var i6 = 0
                        while (true) {
                            var i7 = meta[i6]
                            if (((i7.inv() shl 7) and i7 and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                                val slotCount2 = 8 - ((i6 - size3).inv() ushr 31)
                                for (i9 in 0 until slotCount2) {
                                    if ((i7 and 255) < 128) {
                                        // The index arithmetic matches the first scan. Here the
                                        // value is read straight from values2 instead of by key
                                        // lookup.
                                        val i10 = (i6 shl 3) + i9

                                        val key = keys2[i10]

                                        val node =
                                            (values2[i10] as SemanticsNodeEntry).node

                                        val snapshot2 =
                                            target.buildSnapshotMap()
                                        // Each key gets a SemanticsSnapshot that pairs its node
                                        // with a separately built snapshot map.
                                        previousMap.put(
                                            key,
                                            SemanticsSnapshot(
                                                node,
                                                snapshot2
                                            )
                                        )
                                    }
                                    i7 = i7 shr 8
                                }
                                if (slotCount2 != 8) {
                                    break
                                }
                            }
                            if (i6 == size3) {
                                break
                            }
                            ++i6
                        }
                    }

                    // Build snapshot entry for root node
                    val rootNode = myHostView.semanticsOwner.rootNode()
                    // The root's snapshot is stored apart from previousMap, because the subtree
                    // and property diffs at the start of the next run read it.
                    val rootSnapshot = target.buildSnapshotMap()

                    target.previousSnapshot = SemanticsSnapshot(rootNode, rootSnapshot)

                    // Reset update flag
                    target.updatePending = false
                }
            }

            27 -> {
                target as DebugOptionsFragment
                val adapter = target.adapter
                if (adapter != null) {
                    // Every adapter position is visited and null items are skipped.
                    // notifyDataSetChanged runs once after all labels are refreshed.
                    for (nextInt in 0 until adapter.getCount()) {
                        val item = adapter.getItem(nextInt) as SettingItem?
                        if (item != null) {
                            item.refreshLabels()
                        }
                    }
                    adapter.notifyDataSetChanged()
                }
            }

            28 -> {
                target as BaseSettingsFragment
                // Resets the stored scroll position to the top.
                target.scrollPosition = 0
            }

            else -> {
                // Every id not matched above lands here, so this branch also catches mistyped ids,
                // and it throws when the target is not this activity type.
                target as SettingsDetailV4Activity
                target.clickCount = 0
            }
        }
    }
}
