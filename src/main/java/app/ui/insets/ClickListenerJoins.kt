package app.ui.insets

import app.device.Logger2
import app.features.FeatureKey
import com.motorola.actions.ui.tutorialv5.lorlelin.LorleLinTutorialActivityV5

private val lorleLinTutorialLogger = Logger2(LorleLinTutorialActivityV5::class.java, FeatureKey.QUICK_SCREENSHOT.key)

/** The V5 LorleLin tutorial logs under the LorleLin tutorial's feature key (ClickListener kind 14). */
internal val LorleLinTutorialActivityV5.logger: Logger2 get() = lorleLinTutorialLogger
