/*
 * Discovery experience for the quick-capture CLI feature. When eligible, it subscribes itself to
 * the foldable-state observer as a BooleanCallback; a true result triggers the feature, and
 * completion unsubscribes it. Both lateinit fields must be set before isEligible or onCompleted
 * runs, or those calls throw.
 */
package app.quickcapture2

import actions.ConfigItem
import actions.support.FeatureHelper
import app.device.BooleanCallback
import app.device.CliStateHelper
import app.device.FoldableStateReceiver
import app.device.Logger2
import app.log.settings.QuickCaptureFeatureManager
import discovery.DiscoveryCard
import discovery.FdnExperience
import app.features.FeatureKey
import app.features.FeatureManager

class QuickCaptureCliDiscovery : FdnExperience(), BooleanCallback  {

    lateinit var cliObserver: FoldableStateReceiver
    lateinit var quickCaptureFeatureManager: QuickCaptureFeatureManager

    override fun createNotification(): DiscoveryCard = ConfigItem(FeatureKey.QUICK_CAPTURE_CLI, 9)

    override fun getCompletionKey(): String =
        "quick_capture_cli_discovery_cancel"

    override fun onResult(result: Boolean) {
        if (result) {
            LOG9.debug("Trigger QC CLI event")
            FeatureManager.instance.trigger(FeatureKey.QUICK_CAPTURE_CLI, 0)
        }
    }

    override fun getFeatureKey(): FeatureKey =
        FeatureKey.QUICK_CAPTURE_CLI

    override fun getExperienceKey(): String =
        "quick_capture_cli_discovery_visible"

    override fun isEligible(): Boolean {
        // The conditions short-circuit in order, so missing camera gesture support skips the lid
        // check. The let block ignores the manager, but reading the manager still requires it to
        // be initialized. Each eligible call adds this observer again.
        val eligible = quickCaptureFeatureManager.let { FeatureHelper.isCameraGestureSupported() } &&
                CliStateHelper.isLidPresent &&
                !isCompleted
        if (eligible) {
            LOG9.debug("register trigger CLI observer")
            cliObserver.addObserver(this)
        }
        return eligible
    }

    override fun handleKey(key: Int): Boolean {
        // Returns true once the FDN day count reaches 3, whatever the key; the key is only logged.
        val ignoredQuickFdnCount = FeatureManager.instance.fdnDaysCount() >= 3L
        LOG9.debug("shouldIgnoreFdnDaysCount: $ignoredQuickFdnCount - $key")
        return ignoredQuickFdnCount
    }

    override fun onCompleted() {
        cliObserver.removeObserver(this)
    }

    companion object {
        private val LOG9 = Logger2(QuickCaptureCliDiscovery::class.java, FeatureKey.QUICK_CAPTURE.key)
    }
}
