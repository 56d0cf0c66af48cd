/*
 * Settings shown on the protection screen; each change replaces it with a copy().
 */
package app.welnolio

data class JalviBexUIState(
    val isSwitchChecked: Boolean,
    val currentDetectionMode: ProtectionMode,
    val currentScheduleMode: ScheduleType,
    val currentScheduleRange: JalviBexSchedule,
    val isHibernationModeEnabled: Boolean,
    val userPattern: String,
)
