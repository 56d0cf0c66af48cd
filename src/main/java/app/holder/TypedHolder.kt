package app.holder

import app.actions.support.FeatureType
import app.config.ConfigHolder
import app.taptap3.TapTapFeatureManager

/**
 * Holds one value whose meaning depends on kind. Kind 15 holds the tap tap feature manager and
 * builds the tap tap hero's row.
 */
class TypedHolder {
    var kind: Int
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * This constructor leaves target null.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    fun resolveHeroFeatures(featureNames: Array<String>): ArrayList<Any> {
        val features = ArrayList<Any>()
        for (name in featureNames) {
            val value: Any?
            when (name) {
                "HERO_ID" -> value = "tap_tap"
                "HERO_EXTRA_NAME" -> value = "settings"
                "HERO_ACTION_PACKAGE" -> value = ConfigHolder.buildTag
                "HERO_ACTION" -> value = "com.motorola.actions.ui.settings.START"
                "HERO_CTA_TEXT" -> value = 2131952195
                "HERO_HEADER_TEXT" -> value = 2131952206
                "HERO_IS_ENABLED" -> value = if ((target as TapTapFeatureManager).isEnabled()) 1 else 2
                "HERO_PRIORITY" -> value = 1
                "HERO_VERSION" -> value = 1
                "HERO_BACKGROUND" -> value = 2131231101
                "DISPLAY_TYPE" -> value = 1
                "HERO_SUPPORT_TEXT" -> value = 2131952225
                "HERO_EXTRA_VALUE" -> value = FeatureType.TAP_TAP.ordinal
                else -> value = ""
            }
            // Unknown names add an empty value, so the result lines up with the names.
            if (value != null) {
                features.add(value)
            }
        }
        return features
    }
}
