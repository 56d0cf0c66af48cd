/*
 * Wraps one LorleLinFeatureManager, which the manager's initialize() reads to check enablement.
 */
package app.gesture

class LorleLinFeatureHolder(
    val lorleLinFeatureManager: LorleLinFeatureManager
)
