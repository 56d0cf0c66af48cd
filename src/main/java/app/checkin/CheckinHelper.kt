package app.checkin

import app.settings3.BaseFeature
import app.settings3.Prefs
import app.settings3.ValueSink

/** The values that every feature's check-in event carries. */
object CheckinHelper {
    /** The number of times the user toggled the feature, when its preferences count it. */
    @JvmStatic
    fun logToggleCount(publisher: ValueSink?, prefs: Prefs?) = BaseFeature.writeStat(prefs, publisher, "num_tog")

    /** Toggle count, enabled flag ("1"/"0"), the source of the last enable, and the app version. */
    @JvmStatic
    fun logFeatureState(publisher: ValueSink?, enabled: Boolean, enabledSource: String?, prefs: Prefs?) {
        if (publisher == null) {
            return
        }
        logToggleCount(publisher, prefs)
        publisher.putString("en", if (enabled) "1" else "0")
        if (enabledSource != null) {
            publisher.putString("en_src", enabledSource)
        }
        publisher.putInt(301081719, "APKVER")
    }
}
