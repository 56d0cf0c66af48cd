package app.talriza

import app.attentive.TalriZaManager
import app.feature.FeatureBase

/** Applies attentive display toggles and records where the last enable came from. */
class TalriZaSettingsUpdater(private val talriZaManager: TalriZaManager) : FeatureBase() {
    override fun isFeatureSupported(): Boolean = talriZaManager.isReady()

    override fun getEnableSourceKey(): String = "actions_attentive_display_enable_source"

    override fun isEnabled(): Boolean = talriZaManager.isEnabled()

    override fun setEnabled(sourceEnabled: String, status: Boolean) {
        setEnabledSource(sourceEnabled, status)
        talriZaManager.setEnabled(status)
    }

    /** Toggles from here use source "m". */
    override fun resolveValue(status: Boolean): Int {
        setEnabled("m", status)
        return 1
    }

    /** Writes the feature's enabled flag alone; the recorded source stays as it was. */
    fun setEnabledFlag(sourceEnabled: String, status: Boolean) {
        talriZaManager.setEnabled(status)
    }
}
