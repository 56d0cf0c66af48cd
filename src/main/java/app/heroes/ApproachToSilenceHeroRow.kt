/*
 * Builds one hero card row for a cursor-style query. Each requested column name maps to its value
 * in the projection's order, and unknown names become an empty string.
 */
package app.heroes

import app.actions.support.FeatureType
import app.config.ConfigHolder
import app.features.approachtosilence.ApproachToSilenceFeatureManager
import com.motorola.actions.R

/** The hero card row of approach to silence, in the projection's column order. */
class ApproachToSilenceHeroRow {
    /**
     * Must be set before buildRow meets HERO_IS_ENABLED, or the lateinit read throws.
     */
    lateinit var approachToSilenceFeatureManager: ApproachToSilenceFeatureManager

    /**
     * No branch yields null, so every column gives a value. HERO_IS_ENABLED is 1 when the manager
     * is ready, else 2. For example, projection [HERO_ID, FOO] gives ["approach_to_silence", ""].
     */
    fun buildRow(projection: Array<out String>): List<Any> = projection.mapNotNull { column ->
        when (column) {
            "HERO_ID" -> "approach_to_silence"
            "HERO_ACTION" -> "com.motorola.actions.ui.settings.START"
            "HERO_ACTION_PACKAGE" -> ConfigHolder.buildTag
            "HERO_BACKGROUND" -> R.drawable.ic_hero_approach_to_silence
            "HERO_CTA_TEXT" -> R.string.actions_hero_approach_to_silence_cta_text
            "HERO_EXTRA_NAME" -> "settings"
            "HERO_EXTRA_VALUE" -> FeatureType.APPROACH_TO_SILENCE.ordinal
            "HERO_HEADER_TEXT" -> R.string.actions_hero_approach_to_silence_short_description
            "HERO_IS_ENABLED" -> if (approachToSilenceFeatureManager.isReady()) 1 else 2
            "HERO_PRIORITY" -> 1
            "HERO_VERSION" -> 1
            "HERO_SUPPORT_TEXT" -> R.string.actions_hero_approach_to_silence_support_text
            "DISPLAY_TYPE" -> 1
            else -> ""
        }
    }
}
