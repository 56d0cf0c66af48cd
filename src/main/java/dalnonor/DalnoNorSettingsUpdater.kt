package dalnonor

import app.feature.FeatureBase

/** Applies edge lights toggles coming from the enable sources to the edge lights setting. */
object DalnoNorSettingsUpdater : FeatureBase() {
    val instance: DalnoNorSettingsUpdater
        get() = this

    override fun isFeatureSupported(): Boolean = DalnoNor.isFeatureSupported()

    override fun getEnableSourceKey(): String = "actions_edge_lights_enable_source"

    override fun isEnabled(): Boolean = DalnoNor.isServiceEnabled()

    override fun setEnabled(sourceEnabled: String, status: Boolean) {
        setEnabledSource(sourceEnabled, status)
        DalnoNor.setServiceEnabled(status)
    }

    /** Toggles from here use source "m". */
    override fun resolveValue(status: Boolean): Int {
        setEnabled("m", status)
        return 1
    }
}
