package app.feature2;

/** The group a feature item belongs to. */
public enum FeatureFamily {
    ACTIONS,
    DISPLAY,
    PLAY
}
