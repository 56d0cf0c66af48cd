package app.cards.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The column sets the Settings app asks the card providers for, by version. The hero and container
 * sets are the projections of StatsKey; the settings (feature card) sets hold every column a
 * feature card row fills (see HeroProviderBase.buildRow).
 */
public final class CardProjections {
    public static final List<String> HEROES_COLUMNS_V3 = StatsKey.heroCardProjection;
    public static final List<String> CONTAINER_COLUMNS_V3 = StatsKey.cardProjection;
    public static final List<String> CONTAINER_COLUMNS_V4 = StatsKey.familyCardProjection;
    public static final List<String> CONTAINER_COLUMNS_V5 = StatsKey.familyCardDisplayProjection;
    public static final List<String> SETTINGS_COLUMNS_V2 = Collections.unmodifiableList(Arrays.asList(
        "_ID", "FAMILY_ID", "VERSION", "PRIORITY", "URI", "TITLE", "DESCRIPTION", "ENABLED", "TYPE",
        "VALUE", "STYLE", "ACTION_INTENT", "ACTION_EXTRA", "ACTION_EXTRA_VALUE", "ACTION_PACKAGE",
        "DISPLAY_TYPE", "ICON", "LINK_ACTION", "DISCOVERY_STATUS", "FEATURE_CARD_PRIORITY",
        "FEATURE_CARD_ICON", "DISCOVERY_ICON", "DISCOVERY_HEADER_TEXT", "DISCOVERY_SUPPORT_TEXT",
        "DISCOVERY_CTA_TEXT", "FEATURE_ICON"));
    public static final List<String> SETTINGS_COLUMNS_V3 = SETTINGS_COLUMNS_V2;
    public static final List<String> SETTINGS_COLUMNS_V4 = SETTINGS_COLUMNS_V2;
    public static final List<String> SETTINGS_COLUMNS_V5 = SETTINGS_COLUMNS_V2;
    public static final List<String> SETTINGS_COLUMNS = SETTINGS_COLUMNS_V2;

    private CardProjections() {
    }
}
