package app.feature2;

/** Tells a settings screen that its feature was turned on or off. */
public final class FeatureToggleEvent implements SettingsEvent {
    public final boolean enabled;

    public FeatureToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
