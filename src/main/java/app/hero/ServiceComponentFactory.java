package app.hero;

import app.actions.support.AppContextHelper;
import app.provider4.AppComponent;
import app.settings2.DalnoNorSettingsProvider;

import actions.display.settings.TalriZaProviderItem;

import com.motorola.actions.core.ActionsApplication;

import m8.l_2;

import mediacontrol.MediaControlItemProvider;

import settings.container.FocItemProvider;
import settings.container.FtmItemProvider;
import settings.container.MiteTiaItemProvider;
import settings.container.LtsItemProvider;
import settings.container.QcProviderItem;
import settings.container.LorleLinItemProvider;
import settings.container.SplitScreenProvider;
import settings.container.TapTapItemProvider;

/**
 * Builds a SettingsCursorProvider, filling each of its eleven item providers from an injected
 * l8.a_2.
 */
public final class ServiceComponentFactory implements X7.b_2 {
    public final l8.a_2 cardProvider;
    public final l8.a_2 chargeProvider;
    public final l8.a_2 flagProvider;
    public final l8.a_2 hookProvider;
    public final l8.a_2 modeProvider;
    public final l8.a_2 prefsProvider;
    public final l8.a_2 radioProvider;
    public final l8.a_2 sensorProvider;
    public final l8.a_2 stateProvider;
    public final l8.a_2 timerProvider;
    public final l8.a_2 voiceProvider;

    /**
     * Argument position decides which item provider each argument fills, not the field name. The
     * first fills focItemProvider, the second quickControlItemProvider, and so on, with the
     * eleventh filling tapTapItemProvider.
     */
    public ServiceComponentFactory(l8.a_2 provider, l8.a_2 provider2, l8.a_2 provider3, l8.a_2 provider4, l8.a_2 provider5, l8.a_2 provider6, l8.a_2 provider7, l8.a_2 provider8, l8.a_2 provider9, l8.a_2 provider10, l8.a_2 provider11) {
        this.cardProvider = provider;
        this.stateProvider = provider2;
        this.modeProvider = provider3;
        this.timerProvider = provider4;
        this.prefsProvider = provider5;
        this.sensorProvider = provider6;
        this.radioProvider = provider7;
        this.voiceProvider = provider8;
        this.flagProvider = provider9;
        this.chargeProvider = provider10;
        this.hookProvider = provider11;
    }

    // Fills the providers from the app component first, then overrides them with this factory's providers.
    @Override
    public final Object get() {
        SettingsCursorProvider settingsCursorProvider = new SettingsCursorProvider();
        l_2 lazyInstance = ActionsApplication.lazyInstance;
        ActionsApplication component = AppContextHelper.getActionsApplication();
        // getComponent() must return an AppComponent, or this cast throws ClassCastException.
        AppComponent appComponent = (AppComponent) component.getComponent();
        // Every one of these values is overwritten below. Each get() still runs, so the app
        // component's providers are still invoked.
        settingsCursorProvider.focItemProvider = (FocItemProvider) appComponent.focItemProvider.get();
        settingsCursorProvider.quickControlItemProvider = (QcProviderItem) appComponent.quickControlItemProvider.get();
        settingsCursorProvider.ltsItemProvider = (LtsItemProvider) appComponent.ltsItemProvider.get();
        settingsCursorProvider.ftmItemProvider = (FtmItemProvider) appComponent.ftmItemProvider.get();
        settingsCursorProvider.lorleLinItemProvider = (LorleLinItemProvider) appComponent.lorleLinItemProvider.get();
        settingsCursorProvider.mediaControlItemProvider = (MediaControlItemProvider) appComponent.mediaControlItemProvider.get();
        settingsCursorProvider.miteTiaItemProvider = (MiteTiaItemProvider) appComponent.miteTiaItemProvider.get();
        settingsCursorProvider.talriZaItemProvider = (TalriZaProviderItem) appComponent.talriZaItemProvider.get();
        settingsCursorProvider.splitScreenItemProvider = (SplitScreenProvider) appComponent.splitScreenItemProvider.get();
        settingsCursorProvider.dalnoNorItemProvider = (DalnoNorSettingsProvider) appComponent.dalnoNorItemProvider.get();
        settingsCursorProvider.tapTapItemProvider = (TapTapItemProvider) appComponent.tapTapItemProvider.get();
        // These assignments are the ones the returned object keeps. Any provider returning the
        // wrong type throws ClassCastException here.
        settingsCursorProvider.focItemProvider = (FocItemProvider) this.cardProvider.get();
        settingsCursorProvider.quickControlItemProvider = (QcProviderItem) this.stateProvider.get();
        settingsCursorProvider.ltsItemProvider = (LtsItemProvider) this.modeProvider.get();
        settingsCursorProvider.ftmItemProvider = (FtmItemProvider) this.timerProvider.get();
        settingsCursorProvider.lorleLinItemProvider = (LorleLinItemProvider) this.prefsProvider.get();
        settingsCursorProvider.mediaControlItemProvider = (MediaControlItemProvider) this.sensorProvider.get();
        settingsCursorProvider.miteTiaItemProvider = (MiteTiaItemProvider) this.radioProvider.get();
        settingsCursorProvider.talriZaItemProvider = (TalriZaProviderItem) this.voiceProvider.get();
        settingsCursorProvider.splitScreenItemProvider = (SplitScreenProvider) this.flagProvider.get();
        settingsCursorProvider.dalnoNorItemProvider = (DalnoNorSettingsProvider) this.chargeProvider.get();
        settingsCursorProvider.tapTapItemProvider = (TapTapItemProvider) this.hookProvider.get();
        return settingsCursorProvider;
    }
}
