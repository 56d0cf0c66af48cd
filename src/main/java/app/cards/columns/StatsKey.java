/*
 * Builds nine fixed, read-only lists of upper-case string keys, one per card kind, all at class
 * initialization. Each list is made by wrapping a local array with Arrays.asList and then
 * Collections.unmodifiableList. Order within each array is kept, so index positions follow the
 * array literals. Several lists share a common prefix of keys.
 */
package app.cards.columns;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Has only static members and is abstract, so it cannot be instantiated directly; the lists are
 * read through the class.
 */
public abstract class StatsKey {

    /**
     * The fields are raw List types, but every element is a String, so callers that cast elements
     * to String get no ClassCastException from these lists.
     */
    public static final List drawerFamilyProjection;
    public static final List cardProjection;
    public static final List familyCardProjection;
    public static final List familyCardDisplayProjection;
    public static final List discoveryCardProjection;
    public static final List actionCardProjection;
    public static final List featureCardProjection;
    public static final List splitScreenCardProjection;
    public static final List heroCardProjection;

    static {
        // The array is local to the static block and is wrapped without being copied, so the list
        // is its only remaining reference.
        String[] drawerFamilyArgs = {
            "ENABLED", "TITLE", "DESCRIPTION",
            "ICON", "TYPE", "VALUE", "FAMILY_IMAGE", "FAMILY_HEADER_TEXT", "FAMILY_SUPPORT_TEXT",
            "DRAWER_FAMILY_ICON", "SETTINGS_SUBTITLE"
        };
        // Any add, remove or set on the wrapped list throws UnsupportedOperationException, so the
        // 11 entries stay fixed for the life of the class.
        drawerFamilyProjection = Collections.unmodifiableList(Arrays.asList(drawerFamilyArgs));

        String[] cardArgs = {
            "_ID", "VERSION", "PRIORITY",
            "TITLE", "DESCRIPTION", "ENABLED",
            "FAMILY_IMAGE", "ICON", "FAMILY_HEADER_TEXT",
            "FAMILY_SUPPORT_TEXT", "SETTINGS_SUBTITLE", "ACTION_INTENT",
            "VALUE_PROP_TITLE", "VALUE_PROP_DESC", "VALUE_PROP_IMAGE", "DISPLAY_TYPE"
        };
        cardProjection = Collections.unmodifiableList(Arrays.asList(cardArgs));

        String[] familyCardArgs = {
            "_ID", "VERSION", "PRIORITY",
            "TITLE", "DESCRIPTION", "ENABLED",
            "FAMILY_IMAGE", "FAMILY_COLOR", "ICON",
            "FAMILY_HEADER_TEXT", "FAMILY_SUPPORT_TEXT", "SETTINGS_SUBTITLE",
            "ACTION_INTENT", "DISPLAY_TYPE"
        };
        // The 14 family-card keys are identical, in the same order, to the family-card display
        // keys below, but the two are separate list objects.
        familyCardProjection = Collections.unmodifiableList(Arrays.asList(familyCardArgs));

        String[] familyCardDisplayArgs = {
            "_ID", "VERSION", "PRIORITY",
            "TITLE", "DESCRIPTION", "ENABLED",
            "FAMILY_IMAGE", "FAMILY_COLOR", "ICON",
            "FAMILY_HEADER_TEXT", "FAMILY_SUPPORT_TEXT", "SETTINGS_SUBTITLE",
            "ACTION_INTENT", "DISPLAY_TYPE"
        };
        familyCardDisplayProjection = Collections.unmodifiableList(Arrays.asList(familyCardDisplayArgs));

        String[] discoveryArgs = {
            "ENABLED", "TITLE", "DESCRIPTION",
            "ICON", "TYPE", "VALUE",
            "URI", "LINK_ACTION", "DISCOVERY_STATUS",
            "FEATURE_CARD_PRIORITY", "FEATURE_CARD_ICON",
            "DISCOVERY_ICON", "DISCOVERY_HEADER_TEXT", "DISCOVERY_SUPPORT_TEXT",
            "DISCOVERY_CTA_TEXT", "FEATURE_ICON", "DISPLAY_TYPE"
        };
        discoveryCardProjection = Collections.unmodifiableList(Arrays.asList(discoveryArgs));

        String[] actionCardArgs = {
            "_ID", "FAMILY_ID", "VERSION",
            "PRIORITY", "URI", "TITLE",
            "DESCRIPTION", "ENABLED", "TYPE",
            "VALUE", "STYLE", "FEATURE_ICON",
            "FEATURE_CARD_ICON", "ACTION_INTENT", "ACTION_EXTRA",
            "ACTION_EXTRA_VALUE", "ACTION_PACKAGE", "DISPLAY_TYPE"
        };
        actionCardProjection = Collections.unmodifiableList(Arrays.asList(actionCardArgs));

        // Repeats the 18 action-card keys in the same order, with FEATURE_COLOR inserted after
        // FEATURE_CARD_ICON, for 19 entries.
        String[] featureCardArgs = {
            "_ID", "FAMILY_ID", "VERSION",
            "PRIORITY", "URI", "TITLE",
            "DESCRIPTION", "ENABLED", "TYPE",
            "VALUE", "STYLE", "FEATURE_ICON",
            "FEATURE_CARD_ICON", "FEATURE_COLOR", "ACTION_INTENT",
            "ACTION_EXTRA", "ACTION_EXTRA_VALUE", "ACTION_PACKAGE", "DISPLAY_TYPE"
        };
        featureCardProjection = Collections.unmodifiableList(Arrays.asList(featureCardArgs));

        // Equals the feature-card keys plus SPLIT_SCREEN_ENABLED appended last, so shared keys
        // keep the same indices 0 to 18 and the new key sits at index 19.
        String[] splitScreenCardArgs = {
            "_ID", "FAMILY_ID", "VERSION",
            "PRIORITY", "URI", "TITLE",
            "DESCRIPTION", "ENABLED", "TYPE",
            "VALUE", "STYLE", "FEATURE_ICON",
            "FEATURE_CARD_ICON", "FEATURE_COLOR", "ACTION_INTENT",
            "ACTION_EXTRA", "ACTION_EXTRA_VALUE", "ACTION_PACKAGE", "DISPLAY_TYPE",
            "SPLIT_SCREEN_ENABLED"
        };
        splitScreenCardProjection = Collections.unmodifiableList(Arrays.asList(splitScreenCardArgs));

        // Unlike the other lists, every key except DISPLAY_TYPE carries the HERO_ prefix, which
        // gives 13 entries.
        String[] heroCardArgs = {
            "HERO_ID", "HERO_ACTION", "HERO_BACKGROUND",
            "HERO_CTA_TEXT", "HERO_EXTRA_NAME", "HERO_EXTRA_VALUE",
            "HERO_HEADER_TEXT", "HERO_SUPPORT_TEXT", "HERO_PRIORITY",
            "HERO_VERSION", "HERO_IS_ENABLED", "HERO_ACTION_PACKAGE",
            "DISPLAY_TYPE"
        };
        heroCardProjection = Collections.unmodifiableList(Arrays.asList(heroCardArgs));
    }
}
