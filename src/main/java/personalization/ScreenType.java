package personalization;

/** The kind of screen a settings or personalize shortcut opens for its feature. */
public enum ScreenType {
    SETTINGS,
    CONFIGURATION
}
