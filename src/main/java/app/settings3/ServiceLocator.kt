package app.settings3

import app.actions.ActionsFeature
import app.actions.support.AppContextHelper
import app.approach.ApproachToSilenceFeature
import app.broadcast.CheckinPublisher
import app.charging.SmartChargingFeature
import app.instrument.WelvaRelSettings
import app.jallefen.FlipToDndFtmFeature
import app.quicksettings.LorleLinFeature
import gesture.taptap.TapTapStatsReporter
import splitscreen.SplitScreenDatastore
import zalbero.DalnoNorDatastore

/**
 * The features that the daily check-in reports, one instance of each, built on first use. The
 * features count their events in their own preference files; refresh() publishes one check-in
 * event per supported feature.
 */
object ServiceLocator {
    @JvmField
    val services: Lazy<List<BaseFeature>> = lazy {
        val application = AppContextHelper.getActionsApplication()
        listOf(
            LorleLinFeature(application),
            ApproachToSilenceFeature(application),
            SplitScreenDatastore(application),
            TapTapStatsReporter(application),
            DalnoNorDatastore(application),
            FlipToDndFtmFeature(application),
            ActionsFeature(application, 0),
            ActionsFeature(application, 1),
            SmartChargingFeature(application),
            WelvaRelSettings(application),
        )
    }

    @JvmField
    val instance: ServiceLocator = this

    @JvmStatic
    fun getInstance(): ServiceLocator = this

    @JvmStatic
    fun getSharedInstance(): ServiceLocator = this

    val features: List<BaseFeature> get() = services.value

    fun load() {
        services.value
    }

    /** The registered feature of that class, or null. */
    fun getFeature(type: Class<*>): BaseFeature? = features.firstOrNull { type.isInstance(it) }

    fun find(type: Class<*>): BaseFeature? = getFeature(type)

    fun get(type: Class<*>): BaseFeature? = getFeature(type)

    /** The daily check-in: one event for each supported feature. */
    fun refresh() {
        val now = System.currentTimeMillis()
        for (feature in features) {
            if (!feature.isFeatureSupported()) {
                continue
            }
            val publisher = CheckinPublisher(feature.featureType, feature.segmentName, feature.featureVersion, now)
            feature.publishCheckin(publisher, feature.getDatastoreName(), now)
            publisher.publishCheckinEvent()
        }
    }
}
