package app.approach2

/**
 * Events of the approach sensor (type 65596), keyed by the value it reports in values[0]. The
 * order follows GestureMapping's switch table: NEAR is ordinal 0, FAR ordinal 1.
 */
enum class ApproachEventType(val code: Int) {
    NEAR(0),
    FAR(1),
}
