package app.welnolio

/**
 * This is an immutable snapshot, changed only through copy() inside state.update.
 */
data class JalviBexUIState(
    val isSwitchChecked: Boolean,
    val currentDetectionMode: ScheduleMode,
    val currentScheduleMode: Logger3,
    val currentScheduleRange: TapTapSettings,
    val isHibernationModeEnabled: Boolean,
    val userPattern: String,
)
