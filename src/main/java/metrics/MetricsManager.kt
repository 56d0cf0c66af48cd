package metrics

import app.actions.support.AppContextHelper
import app.settings3.BaseFeature
import com.motorola.actions.core.ActionsApplication

/**
 * The features the daily check-in reports, one instance of each, built from the application on
 * first use.
 */
class MetricsManager private constructor() {
    private val features = HashMap<Class<*>, BaseFeature>()

    /** Null for a feature class that cannot be built from the application. */
    @Synchronized
    fun getMetrics(featureClass: Class<out BaseFeature>): BaseFeature? {
        features[featureClass]?.let { return it }
        val feature = try {
            featureClass.getConstructor(ActionsApplication::class.java)
                .newInstance(AppContextHelper.getActionsApplication())
        } catch (e: ReflectiveOperationException) {
            return null
        }
        features[featureClass] = feature
        return feature
    }

    companion object {
        private val INSTANCE = MetricsManager()

        @JvmStatic
        fun getInstance(): MetricsManager = INSTANCE
    }
}
