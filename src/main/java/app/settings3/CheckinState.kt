package app.settings3

/**
 * The state a feature reports in its daily check-in: "en" is 1 when it is enabled and 0 otherwise,
 * "src" the source of its last enable (when one was stored).
 */
object CheckinState {
    @JvmStatic
    fun putState(publisher: ValueSink?, enabled: Boolean, source: String?) {
        if (publisher == null) {
            return
        }
        publisher.putString("en", if (enabled) "1" else "0")
        if (source != null) {
            publisher.putString("src", source)
        }
    }
}
