package app.features

import app.actions.support.FeatureType
import app.feature2.FeatureItem
import app.util2.AppUtils

/** The tutorial item of the feature, as its settings screen shows it. */
val FeatureType.tutorialConfig: FeatureItem
    get() = AppUtils.getTutorialConfig(this)
