/*
 * Holds a StowedScreenshotController and a LorleLinFeatureManager, plus two lazies built from
 * factories in two different packages that resolve only on first value access.
 */
package app.gesture

import app.keys.LazyUtils
import app.provider.ServiceFactory
import app.telvolio.StowedScreenshotController

class LorleLinController(
    val eventController: StowedScreenshotController,
    val lorleLinFeatureManager: LorleLinFeatureManager
) {
    val gestureDetectorLazy: Lazy<*> = LazyUtils.createLazy(
        ServiceFactory(29)
    )
    val lidStateHolderLazy: Lazy<*> = LazyUtils.createLazy(
        app.gesture.ServiceFactory(0)
    )
}
