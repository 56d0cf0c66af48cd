/*
 * Each call to get() creates a new SettingsCursorProvider and assigns all eleven of its container
 * items twice. Because the second pass writes every one of the eleven fields, the returned object
 * holds only values from this factory's providers, although the AppComponent values are still
 * fetched. Constructor arguments are stored in an order unrelated to the field names, and each
 * provider's value is cast to the item type of the field it fills.
 */
package app.hero;

import app.actions.support.AppContextHelper;
import app.provider4.AppComponent;
import app.settings2.DalnoNorSettingsProvider;

import actions.display.settings.TalriZaProviderItem;

import com.motorola.actions.core.ActionsApplication;


import app.defaults.MediaControlSettingsProvider;

import app.actions.settings.FocItemProvider;
import app.actions.settings.FtmItemProvider;
import app.actions.settings.MiteTiaItemProvider;
import app.actions.settings.LtsItemProvider;
import app.actions.settings.QuickControlItemProvider;
import app.actions.settings.LorleLinItemProvider;
import app.actions.settings.TapTapSettings;
import settings.container.SplitScreenProvider;

/**
 * Builds a SettingsCursorProvider, filling each of its eleven item providers from an injected
 * javax.inject.Provider.
 */
public final class ServiceComponentFactory implements dagger.internal.Factory {
    public final javax.inject.Provider cardProvider;
    public final javax.inject.Provider chargeProvider;
    public final javax.inject.Provider flagProvider;
    public final javax.inject.Provider hookProvider;
    public final javax.inject.Provider modeProvider;
    public final javax.inject.Provider prefsProvider;
    public final javax.inject.Provider radioProvider;
    public final javax.inject.Provider sensorProvider;
    public final javax.inject.Provider stateProvider;
    public final javax.inject.Provider timerProvider;
    public final javax.inject.Provider voiceProvider;

    /**
     * Argument order: 1 FOC (card), 2 QC (state), 3 LTS (mode), 4 FTM (timer), 5 LorleLin (prefs),
     * 6 MediaControl (sensor), 7 MiteTia (radio), 8 TalriZa (voice), 9 SplitScreen (flag), 10
     * DalnoNor (charge), 11 TapTap (hook). Swapping two arguments makes a cast in get() throw
     * ClassCastException.
     */
    public ServiceComponentFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7, javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10, javax.inject.Provider provider11) {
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
        // The component is reached through the application; if either is null, a
        // NullPointerException is thrown before any field is set.
        ActionsApplication application = AppContextHelper.getActionsApplication();
        AppComponent appComponent = application.getAppComponent();
        // First pass, one item read from the component per field.
        settingsCursorProvider.containerProviderItemFOC = appComponent.focItemProvider.get();
        settingsCursorProvider.containerProviderItemQC = appComponent.quickControlItemProvider.get();
        settingsCursorProvider.containerProviderItemLTS = appComponent.ltsItemProvider.get();
        settingsCursorProvider.containerProviderItemFTM = appComponent.ftmItemProvider.get();
        settingsCursorProvider.containerProviderItemLorleLin = appComponent.lorleLinItemProvider.get();
        settingsCursorProvider.containerProviderItemMediaControl = appComponent.mediaControlSettingsProvider.get();
        settingsCursorProvider.containerProviderItemMiteTia = appComponent.miteTiaItemProvider.get();
        settingsCursorProvider.containerProviderItemTalriZa = appComponent.talriZaItemProvider.get();
        settingsCursorProvider.containerProviderItemSplitScreen = appComponent.splitScreenItemProvider.get();
        settingsCursorProvider.containerProviderItemDalnoNor = appComponent.dalnoNorItemProvider.get();
        settingsCursorProvider.containerProviderItemTapTap = appComponent.tapTapSettings.get();
        // Second pass: each cast must match its field, e.g. cardProvider must yield a
        // FocItemProvider, or a ClassCastException is thrown and nothing is returned.
        settingsCursorProvider.containerProviderItemFOC = (FocItemProvider) this.cardProvider.get();
        settingsCursorProvider.containerProviderItemQC = (QuickControlItemProvider) this.stateProvider.get();
        settingsCursorProvider.containerProviderItemLTS = (LtsItemProvider) this.modeProvider.get();
        settingsCursorProvider.containerProviderItemFTM = (FtmItemProvider) this.timerProvider.get();
        settingsCursorProvider.containerProviderItemLorleLin = (LorleLinItemProvider) this.prefsProvider.get();
        settingsCursorProvider.containerProviderItemMediaControl = (MediaControlSettingsProvider) this.sensorProvider.get();
        settingsCursorProvider.containerProviderItemMiteTia = (MiteTiaItemProvider) this.radioProvider.get();
        settingsCursorProvider.containerProviderItemTalriZa = (TalriZaProviderItem) this.voiceProvider.get();
        settingsCursorProvider.containerProviderItemSplitScreen = (SplitScreenProvider) this.flagProvider.get();
        settingsCursorProvider.containerProviderItemDalnoNor = (DalnoNorSettingsProvider) this.chargeProvider.get();
        settingsCursorProvider.containerProviderItemTapTap = (TapTapSettings) this.hookProvider.get();
        // A new object on every call; nothing is cached here.
        return settingsCursorProvider;
    }
}
