package app.feature2;

/** A feature's status as its settings handler reports it to the screen. */
public enum FeatureStatus {
    ENABLED,
    DISABLED,
    GREYED_OUT,
    ON,
    OFF
}
