package app.taptap3

import action.open.Action
import action.open.DocomoPayAction
import action.open.GoHomeAction
import action.open.MediaPlayPauseAction
import action.open.OpenAppAction
import action.open.RecentCallsAction
import action.open.RecordAudioAction
import action.open.RecordScreenAction
import action.open.ScreenshotAction
import action.open.SmartConnectAction
import action.open.SwitchToLastAppAction
import android.content.res.Resources
import app.preferences.PreferenceStore
import app.ripple.ActionSettingsHandler
import app.taptap.settings2.TapTapAppListHandler
import app.taptap.settings2.TapTapOpenAppHandler
import com.motorola.actions.R

/**
 * The actions a tap tap can run. key is what "taptap_selected_action" stores; target is the Action
 * that performs it; handler is what the settings screens do when the entry is chosen; enabled marks
 * the entries with a second screen of their own (the app to open).
 */
enum class TapTapAction(
    val key: String,
    val labelResId: Int,
    val descriptionRes: Int,
    val enabled: Boolean,
    val handler: ActionSettingsHandler,
    private val create: () -> Action
) {
    TakeScreenshot("take_screenshot", R.string.taptap_action_screenshot, R.string.taptap_action_screenshot_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_screenshot), { ScreenshotAction(0) }),
    ScreenRecorder("screen_recorder", R.string.taptap_action_screen_recorder, R.string.taptap_action_screen_recorder_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_screen_recorder), { RecordScreenAction() }),
    AudioRecorder("audio_recorder", R.string.taptap_action_audio_recorder, R.string.taptap_action_audio_recorder_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_audio_recorder), { RecordAudioAction(0) }),
    OpenApp("open_app", R.string.taptap_action_open_app, R.string.taptap_action_open_app_description,
        true, TapTapAppListHandler(R.string.taptap_action_open_app), { OpenAppAction() }),
    DynamicOptionsAnchor("dynamic_options_anchor", R.string.taptap_action_open_app, R.string.taptap_action_open_app_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_open_app), { unsupported() }),
    DynamicOption("dynamic_option", R.string.taptap_action_open_app, R.string.taptap_action_open_app_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_open_app), { action.open.TapTapAction() }),
    Media("media", R.string.taptap_action_media, R.string.taptap_action_media_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_media), { MediaPlayPauseAction() }),
    BackToHome("back_to_home", R.string.taptap_action_home, R.string.taptap_action_home_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_home), { GoHomeAction(0) }),
    SwitchToLastApp("switch_to_last_app", R.string.taptap_action_last_app, R.string.taptap_action_last_app_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_last_app), { SwitchToLastAppAction() }),
    RecentCalls("recent_calls", R.string.taptap_action_recent_calls, R.string.taptap_action_recent_calls_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_recent_calls), { RecentCallsAction() }),
    SmartConnect("smart_connect", R.string.taptap_action_smart_connect, R.string.taptap_action_smart_connect_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_smart_connect), { SmartConnectAction(0) }),
    DocomoPay("docomo_pay", R.string.taptap_action_docomo_pay, R.string.taptap_action_docomo_pay_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_docomo_pay), { DocomoPayAction() }),

    // Kept for the legacy "taptap_default_action" codes; no action of this build performs them.
    VideoRecorder("video_recorder", R.string.taptap_action_screen_recorder, R.string.taptap_action_screen_recorder_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_screen_recorder), { unsupported() }),
    Rotation("rotation", R.string.taptap_action_screenshot, R.string.taptap_action_screenshot_description,
        false, TapTapOpenAppHandler(R.string.taptap_action_screenshot), { unsupported() });

    var target: Action = create()
        private set

    /** A fresh target, so no state of the previous one (cached package, pending unlock) is kept. */
    fun updateAction() {
        target = create()
    }

    /** The dynamic option shows the title saved with it; the others their label. */
    fun getTitle(resources: Resources): String = if (this == DynamicOption) {
        PreferenceStore.getString("taptap_selected_action_title", "") ?: ""
    } else {
        resources.getString(labelResId)
    }

    companion object {
        @JvmStatic
        val defaultAction: TapTapAction get() = TakeScreenshot

        @JvmStatic
        val fallbackAction: TapTapAction get() = BackToHome

        @JvmStatic
        fun stop() {
            entries.forEach { it.updateAction() }
        }
    }
}

/** The target of the entries no action of this build performs; top level, as the entries are made
 * before the companion object. */
private fun unsupported(): Action = object : Action(0) {
    override fun perform() {}

    override fun isSupported(): Boolean = false
}
