package app.feature2

/** What a feature's settings handler tells its screen. */
interface SettingsEvent

/** The events that carry nothing more than their kind. */
enum class SettingsEvents : SettingsEvent {
    OPEN_TUTORIAL,
    SHOW_DIALOG,
    START_ACTIVITY,
    PERMISSION_RATIONALE,
    DELEGATE_OPEN_ACTIVITY,
    CONFIRM
}

/** The screen asks for a permission; the request code tells it which. */
class FeatureEvent(@JvmField val requestCode: Int) : SettingsEvent

// The same events under the names the handlers post them by.
typealias SwitchEvent = FeatureToggleEvent
typealias FeatureStateEvent = FeatureToggleEvent
typealias PermissionRequest = FeatureEvent

object FeatureDialogEvent {
    @JvmField val SHOW_DIALOG = SettingsEvents.SHOW_DIALOG
    @JvmField val SHOW_TUTORIAL = SettingsEvents.START_ACTIVITY
    @JvmField val CONFIRM = SettingsEvents.CONFIRM
}

object FeatureEvents {
    @JvmField val SNACK = SettingsEvents.PERMISSION_RATIONALE
    @JvmField val NOTIFICATION_POLICY = SettingsEvents.SHOW_DIALOG
}
