package app.feature.settings;

/** The state of a feature's switch on its settings screen. */
public enum ToggleState {
    ENABLED,
    DISABLED,
    UNAVAILABLE
}
