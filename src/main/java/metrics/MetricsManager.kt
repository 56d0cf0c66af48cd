package metrics

import app.settings3.BaseFeature
import app.settings3.ServiceLocator

/** The features the daily check-in reports, as the check-in registry (ServiceLocator) holds them. */
class MetricsManager private constructor() {
    /** The check-in registry's instance of the feature; null for a class it does not hold. */
    fun getMetrics(featureClass: Class<out BaseFeature>): BaseFeature? =
        ServiceLocator.getInstance().getFeature(featureClass)

    companion object {
        private val INSTANCE = MetricsManager()

        @JvmStatic
        fun getInstance(): MetricsManager = INSTANCE
    }
}
