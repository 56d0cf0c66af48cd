package app.di2;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Every get() builds a new FeatureHandlers from one get() on each of its fourteen sources.
 */
public final class AppComponentProvider implements Factory<Object> {
    public final Provider sessionProvider;
    public final Provider settingsProvider;
    public final Provider contextProvider;
    public final Provider clockProvider;
    public final Provider storageProvider;
    public final Provider preferencesProvider;
    public final Provider networkProvider;
    public final Provider scheduleProvider;
    public final Provider batteryProvider;
    public final Provider notificationProvider;
    public final Provider loggerProvider;
    public final Provider analyticsProvider;
    public final Provider resourceProvider;
    public final Provider listenerProvider;

    /**
     * Argument position decides which handler each source must supply. The field names do not
     * describe those handlers. listenerProvider is stored in a Provider field, so
     * Factory must be a subtype of Provider.
     */
    public AppComponentProvider(Provider sessionProvider, Provider settingsProvider,
                                Provider contextProvider, Provider clockProvider, Provider storageProvider,
                                Provider preferencesProvider, Provider networkProvider, Provider scheduleProvider,
                                Provider batteryProvider, Provider notificationProvider, Provider loggerProvider,
                                Provider analyticsProvider, Provider resourceProvider, Factory<?> listenerProvider) {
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
