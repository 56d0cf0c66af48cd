/*
 * Supplies a single settings-card row for the edge-lights feature as a MatrixCursor. query picks
 * the projection, either the caller's columns or the full SETTINGS_COLUMNS_V3 set, and buildRow
 * fills one value per requested column in the same order. Values come from DalnoNor's support and
 * service state, the ActionFeature.EDGE_LIGHTS entry, a stored card priority and the analytics
 * discovery status, plus fixed resource ids and strings.
 */
package app.settings2

import app.preferences.PreferenceStore
import android.database.MatrixCursor
import app.actions.support.AppContextHelper
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import com.motorola.actions.R
import app.features.AnalyticsRecorder
import app.features.FeatureKey
import dalnonor.DalnoNor
import app.actions.catalog.ActionFeature

class DalnoNorSettingsProvider : HeroProviderBase() {
    override fun getProjection(): List<*> = CardProjections.SETTINGS_COLUMNS_V3

    override fun buildRow(ss: Array<String>): Array<Any?> {
        // Support is encoded as 1 when supported and 2 otherwise, not 1 and 0 as VALUE is.
        val enabled = if (DalnoNor.isFeatureSupported()) 1 else 2
        val feature = ActionFeature.EDGE_LIGHTS
        val value = if (DalnoNor.isServiceEnabled()) 1 else 0

        // The card priority is read from the "com.motorola.actions_preferences" store under
        // "card_priority_edge_lights", falling back to 3 when nothing is stored.
        val defaultPriority =
            PreferenceStore.getInt(
                "com.motorola.actions_preferences",
                3,
                "card_priority_edge_lights"
            )
        val instance = AnalyticsRecorder.logger
        val actionCardStatus =
            AnalyticsRecorder.getInstance().getDiscoveryStatus(FeatureKey.EDGE_LIGHTS)
        val priority = feature.priority
        val type = feature.type

        val list = ArrayList<Any?>()
        // The row is built in the order of ss, so value i belongs to column ss[i]; for
        // ["VALUE","_ID"] the row is [value, feature.id].
        for (projection in ss) {
            when (projection) {
                "FAMILY_ID" -> list.add("display")
                "_ID" -> list.add(feature.id)
                "TYPE" -> list.add(1)
                "VERSION" -> list.add(1)
                "TITLE" -> list.add(R.string.module_feature_edge_lights)
                "DESCRIPTION" -> list.add(R.string.module_feature_edge_lights_description)
                "ICON" -> list.add(R.drawable.uei_category_carousel_edge_lights)
                "FEATURE_ICON" -> list.add(R.drawable.uei_categorydetails_carousel_edge_lights)
                "VALUE" -> list.add(value)
                "ACTION_INTENT" -> list.add("com.motorola.actions.dalnonor.SETTINGS")
                "ACTION_PACKAGE" -> list.add(AppContextHelper.appContext().packageName)
                "LINK_ACTION" -> list.add(R.string.module_action_open_settings)
                "ACTION_EXTRA" -> list.add("settings")
                "ACTION_EXTRA_VALUE" -> list.add(type.ordinal)
                "STYLE" -> list.add(0)
                "FEATURE_CARD_ICON" -> list.add(R.drawable.uei_jump_carousal_edge_lights)
                "FEATURE_CARD_PRIORITY" -> list.add(defaultPriority)
                "PRIORITY" -> list.add(priority)
                "DISCOVERY_ICON" -> list.add(R.drawable.ic_glassmorphism_button_check)
                "DISCOVERY_STATUS" -> list.add(actionCardStatus)
                "DISCOVERY_HEADER_TEXT" -> list.add(R.string.action_discovery_header)
                "DISCOVERY_SUPPORT_TEXT" -> list.add(R.string.action_discovery_EDGE_LIGHTS_support)
                "DISCOVERY_CTA_TEXT" -> list.add(R.string.action_discovery_cta)
                "ENABLED" -> list.add(enabled)
                "URI" -> list.add("content://com.motorola.actions.settings.provider/displaycontainer/edge_lights")
                "DISPLAY_TYPE" -> list.add(1)
                else -> {
                    // An unknown column still gets a null entry so the later values stay aligned
                    // with their columns.
                    HeroProviderBase.logger.debug("invalid column")
                    list.add(null)
                }
            }
        }

        return list.toTypedArray()
    }

    override fun query(ss: Array<String>?): MatrixCursor {
        // A null or empty projection is replaced by every V3 column, so the cursor always has at
        // least one column.
        val actionCardProjection = if (ss.isNullOrEmpty()) {
            CardProjections.SETTINGS_COLUMNS_V3.toTypedArray()
        } else ss

        val matrixCursor = MatrixCursor(actionCardProjection)
        // The cursor holds exactly one row, built with the same projection the cursor was created
        // with.
        val buildRow = this.buildRow(actionCardProjection)
        HeroProviderBase.addRow(matrixCursor, buildRow)
        return matrixCursor
    }
}
