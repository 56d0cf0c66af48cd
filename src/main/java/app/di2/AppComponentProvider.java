package app.di2;

import app.inject.ValueSource;
import app.inject.factory.ComponentFactory;

/**
 * Every get() builds a new FeatureHandlers from one get() on each of its fourteen sources.
 */
public final class AppComponentProvider implements ComponentFactory {
    public final ValueSource sessionProvider;
    public final ValueSource settingsProvider;
    public final ValueSource contextProvider;
    public final ValueSource clockProvider;
    public final ValueSource storageProvider;
    public final ValueSource preferencesProvider;
    public final ValueSource networkProvider;
    public final ValueSource scheduleProvider;
    public final ValueSource batteryProvider;
    public final ValueSource notificationProvider;
    public final ValueSource loggerProvider;
    public final ValueSource analyticsProvider;
    public final ValueSource resourceProvider;
    public final ValueSource listenerProvider;

    /**
     * Argument position decides which handler each source must supply. The field names do not
     * describe those handlers. listenerProvider is stored in a ValueSource field, so
     * ComponentFactory must be a subtype of ValueSource.
     */
    public AppComponentProvider(ValueSource sessionProvider, ValueSource settingsProvider,
                                ValueSource contextProvider, ValueSource clockProvider, ValueSource storageProvider,
                                ValueSource preferencesProvider, ValueSource networkProvider, ValueSource scheduleProvider,
                                ValueSource batteryProvider, ValueSource notificationProvider, ValueSource loggerProvider,
                                ValueSource analyticsProvider, ValueSource resourceProvider, ComponentFactory listenerProvider) {
        this.sessionProvider = sessionProvider;
        this.settingsProvider = settingsProvider;
        this.contextProvider = contextProvider;
        this.clockProvider = clockProvider;
        this.storageProvider = storageProvider;
        this.preferencesProvider = preferencesProvider;
        this.networkProvider = networkProvider;
        this.scheduleProvider = scheduleProvider;
        this.batteryProvider = batteryProvider;
        this.notificationProvider = notificationProvider;
        this.loggerProvider = loggerProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourceProvider = resourceProvider;
        this.listenerProvider = listenerProvider;
    }

    @Override
    public Object get() {
        // The casts fix the mapping in order. sessionProvider supplies
        // QuickCaptureSettingsHandler, settingsProvider supplies BelneTraHandler, and so on
        // through listenerProvider, which supplies ElvaTorSettingsHandler. A source that
        // yields another type throws ClassCastException here. The order must match the
        // FeatureHandlers constructor.
        return new FeatureHandlers(((QuickCaptureSettingsHandler) this.sessionProvider.get()), ((BelneTraHandler) this.settingsProvider.get()),
                ((FlipToMuteHandler) this.contextProvider.get()), ((WelvaRelHandler) this.clockProvider.get()), ((LorleLinSettingsHandler) this.storageProvider.get()), ((MediaControlSettingsHandler) this.preferencesProvider.get()), ((MiteTiaSettingsHandler) this.networkProvider.get()), ((DalnoNorHandler) this.scheduleProvider.get()), ((SplitScreenSettingsHandler) this.batteryProvider.get()), ((TapTapSettingsHandler) this.notificationProvider.get()), ((TalriZaHandler) this.loggerProvider.get()),
                ((ApproachToSilenceHandler) this.analyticsProvider.get()), ((LanviNoHandler) this.resourceProvider.get()), ((ElvaTorSettingsHandler) this.listenerProvider.get()));
    }
}
