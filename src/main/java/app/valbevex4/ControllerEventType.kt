package app.valbevex4

/**
 * What a PIEvent tells the charging state machine. INIT starts it; the others come from the power
 * connection, time, preference, alarm and notification receivers and from the service's end.
 */
enum class ControllerEventType {
    INIT,
    SOURCE_PLUGGED,
    SOURCE_UNPLUGGED,
    TIME_CHANGED,
    CONFIGURATION_CHANGED,
    OVERCHARGE_ALARM_TRIGGERED,
    STOP_MONITORING,
    DESTROY,
    // k6: the persistent-limit timeout (TutorialReceiver kind 5).
    PERSISTENT_LIMIT_REACHED,
}
