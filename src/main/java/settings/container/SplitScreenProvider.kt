/*
 * Produces the settings row for the split-screen feature from the feature manager's ready and
 * enabled flags, a stored card priority and a discovery status. It does not override buildRow, so
 * the arguments passed here go to HeroProviderBase's version unchanged.
 */
package settings.container

import app.features.AnalyticsRecorder
import app.features.FeatureKey
import app.cards.columns.CardProjections
import app.cards.columns.HeroProviderBase
import app.actions.catalog.ActionFeature
import app.splitscreen.SplitScreenFeatureManager
import app.preferences.PreferenceStore as ActionsStore
import com.motorola.actions.R
import javax.inject.Inject

class SplitScreenProvider: HeroProviderBase() {

    /**
     * Injected; must be set before getRowValues reads it.
     */
    @Inject
    lateinit var splitScreenSettings: SplitScreenFeatureManager

    override fun getColumns(): List<String> = CardProjections.SETTINGS_COLUMNS_V2
    
    public override fun getRowValues(projection: Array<String>?): Array<Any>? {
        // 1 when the manager reports ready, 2 when it does not.
        var status = 1

        if (!splitScreenSettings.isReady) {
            status = 2
        }

        val action = ActionFeature.SPLIT_SCREEN
        val enabled = if (splitScreenSettings.isEnabled) 1 else 0
        // Card priority read from the shared actions preferences under the split-screen key.
        val priority = ActionsStore.getInt("com.motorola.actions_preferences", 10, "card_priority_split_screen")
        val discoveryStatus = AnalyticsRecorder.instance.getDiscoveryStatus(FeatureKey.SPLIT_SCREEN)

        // Unlike the approach-to-silence row, this one passes the generic discovery card title and
        // text, a split-screen call-to-action and a static card icon.
        return buildRow(
            projection,
            status,
            R.string.split_screen_title,
            R.string.split_screen_description,
            R.drawable.stat_par_gesture_notification_icon,
            enabled,
            "content://com.motorola.actions.settings.provider/actionscontainer/split_screen",
            discoveryStatus,
            priority,
            R.drawable.ic_hero_card_action,
            R.drawable.ic_discovery_card_action,
            R.string.discovery_card_title,
            R.string.discovery_card_text,
            R.string.split_screen_discovery_cta,
            R.drawable.ic_static_card_action,
            action.priority,
            action.id,
            "gestures",
            action.actionType.ordinal
        ).toTypedArray()
    }
}
