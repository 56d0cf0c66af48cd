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

    // core: the form that also reports the feature's toggle count ("num_tog") from its preferences,
    // and that count alone.
    @JvmStatic
    fun putState(publisher: ValueSink?, enabled: Boolean, source: String?, prefs: Prefs?) {
        putToggleCount(publisher, prefs)
        putState(publisher, enabled, source)
    }

    @JvmStatic
    fun putToggleCount(publisher: ValueSink?, prefs: Prefs?) = BaseFeature.writeStat(prefs, publisher, "num_tog")
}
