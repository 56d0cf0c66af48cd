package app.settings3

import android.content.SharedPreferences
import app.broadcast.CheckinPublisher
import com.motorola.actions.core.ActionsApplication

/**
 * A feature as the daily check-in reports it: its event type and version, the preference files its
 * counters live in, whether it is supported and enabled, and what it adds to the check-in event.
 * Subclasses name these under several names; each name falls back to the next, so a subclass
 * overrides the one it uses and every caller reaches it.
 */
abstract class BaseFeature(
    @JvmField val application: ActionsApplication?,
    @JvmField val featureType: String,
    @JvmField val featureVersion: String
) {
    /** The registered preference files, by name. */
    @JvmField
    val datastores: MutableMap<String, Prefs?> = HashMap()

    val prefsByKey: MutableMap<String, Prefs?> get() = datastores
    val settings: MutableMap<String, Prefs?> get() = datastores
    val registeredPrefs: MutableMap<String, Prefs?> get() = datastores

    fun registerDatastore(name: String) {
        datastores[name] = Prefs(name)
    }

    fun registerPrefsKey(name: String) = registerDatastore(name)

    fun registerSetting(name: String) = registerDatastore(name)

    fun registerPrefs(name: String) = registerDatastore(name)

    open fun getFeatureKey(): String = getDatastoreName()

    open fun getDatastoreName(): String = getKey()

    open fun getKey(): String = getDataStoreName()

    open fun getDataStoreName(): String = featureType

    open fun isFeatureSupported(): Boolean = isSupported()

    open fun isSupported(): Boolean = isAvailable()

    open fun isAvailable(): Boolean = false

    open fun isFeatureEnabled(): Boolean = isEnabled()

    open fun isEnabled(): Boolean = false

    /** Moves settings from an older layout of the preferences; most features have none. */
    open fun migrateSettings() {
    }

    /** Adds the feature's values to the check-in event. */
    open fun publishCheckin(publisher: CheckinPublisher, datastoreName: String, time: Long) =
        onDatastoreUpdate(publisher, datastoreName, time)

    open fun onDatastoreUpdate(publisher: CheckinPublisher?, datastoreName: String, version: Long) =
        applyDatastoreUpdate(publisher, datastoreName, version)

    open fun applyDatastoreUpdate(publisher: CheckinPublisher?, datastoreName: String, lastCheckinTimestamp: Long) =
        writeState(publisher, datastoreName, lastCheckinTimestamp)

    open fun writeState(publisher: CheckinPublisher?, datastoreName: String, dateInterval: Long) =
        reportStats(publisher, datastoreName, dateInterval)

    open fun reportStats(publisher: CheckinPublisher?, datastoreName: String, timestampMs: Long) {
        if (publisher != null) {
            addDailyCheckInData(publisher, datastoreName, timestampMs)
        }
    }

    open fun addDailyCheckInData(checkinPublisher: CheckinPublisher, datastoreName: String, timestamp: Long) =
        writeStatus(checkinPublisher, datastoreName, timestamp)

    open fun writeStatus(checkinLogger: CheckinPublisher, datastoreName: String, timestamp: Long) {
    }

    /** Copies the counter or value stored under key, when there is one, into the check-in event. */
    fun putSetting(prefs: Prefs?, publisher: ValueSink?, key: String) = writeStat(prefs, publisher, key)

    fun putOptionalAttribute(prefs: Prefs?, publisher: ValueSink?, key: String) = writeStat(prefs, publisher, key)

    companion object {
        @JvmStatic
        fun writeStat(prefs: Prefs?, publisher: ValueSink?, key: String) {
            val preferences: SharedPreferences = prefs?.prefs ?: return
            if (publisher == null || !preferences.contains(key)) {
                return
            }
            when (val value = preferences.all[key]) {
                is Int -> publisher.putInt(value, key)
                is Long -> publisher.putInt(value.toInt(), key)
                is Boolean -> publisher.putBoolean(key, value)
                is Float -> publisher.putDouble(key, value.toDouble())
                else -> publisher.putString(key, value?.toString())
            }
        }

        @JvmStatic
        fun publishPref(prefs: Prefs?, publisher: ValueSink?, key: String) = writeStat(prefs, publisher, key)

        @JvmStatic
        fun putDatastoreValue(prefs: Prefs?, publisher: ValueSink?, key: String) = writeStat(prefs, publisher, key)

        @JvmStatic
        fun putPrefValue(prefs: Prefs?, publisher: ValueSink?, key: String) = writeStat(prefs, publisher, key)
    }

    // core: the check-in segment (the feature type unless a subclass names one), the settings a
    // debug reset clears, and the records that a feature publishes at once.
    var segmentName: String = featureType
        private set

    constructor(application: ActionsApplication?, featureType: String, segmentName: String, featureVersion: String) :
        this(application, featureType, featureVersion) {
        this.segmentName = segmentName
    }

    val settingsName: String get() = getFeatureKey()

    fun getSettings(name: String): Prefs = datastores[name] ?: Prefs(name)

    fun createBundle(version: String): TypedBundle = TypedBundle(version, System.currentTimeMillis())

    fun newRecord(version: String): TypedBundle = createBundle(version)

    /** Publishes the record as one check-in event of this feature. */
    fun record(bundle: TypedBundle) {
        val publisher = CheckinPublisher(featureType, segmentName, bundle.name, bundle.timestamp)
        bundle.copyTo(publisher)
        publisher.publishCheckinEvent()
    }

    fun commit(bundle: TypedBundle) = record(bundle)
}
