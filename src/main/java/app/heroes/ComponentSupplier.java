/*
 * Builds a settings container object on every get() call, choosing its class by a fixed variant:
 * SettingsCursorProvider for variant 0, SettingsContainerProvider for any other value. Each build
 * first fetches twelve items from the application's AppComponent, then assigns every field again
 * from the matching positional Provider passed to the constructor, so the returned object holds
 * the positional providers' values. The constructor only stores the providers and the variant;
 * nothing is fetched until get() runs, and each call returns a new instance. The media-control,
 * TalriZa and DalnoNor fields take different classes in the two branches, so the sixth, eighth and
 * tenth providers must be wired per variant.
 */
package app.heroes;

import app.actions.support.AppContextHelper;
import actions.display.settings.TalriZaProviderItem;
import actions.display.settings.DalnoNorProviderItem;
import app.actions.settings.ApproachToSilenceSettings;
import app.actions.settings.FocItemProvider;
import app.actions.settings.FtmItemProvider;
import app.actions.settings.MiteTiaItemProvider;
import app.actions.settings.LtsItemProvider;
import app.actions.settings.QuickControlItemProvider;
import app.actions.settings.LorleLinItemProvider;
import app.actions.settings.SplitScreenSettings;
import app.actions.settings.TapTapSettings;
import app.defaults.MediaControlSettingsProvider;
import javax.inject.Provider;
import dagger.internal.Factory;
import app.displaysettings.TalriZaSettings;
import app.displaysettings.DalnoNorSettings;
import app.provider3.SettingsContainerProvider;
import app.provider4.AppComponent;

import mediacontrol.MediaControlProvider;

/**
 * Implements Dagger's raw Factory, so get() returns Object and callers must cast to whichever
 * class the variant selects.
 */
public final class ComponentSupplier implements Factory {

    /**
     * Positions one to five feed the FOC, QC, LTS, FTM and LorleLin fields, with the same type
     * expected in both branches.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    /**
     * Position six feeds the media-control field: it must yield a MediaControlProvider for variant
     * 0 and a MediaControlSettingsProvider for any other variant.
     */
    public final Provider sixthProvider;
    /**
     * Position seven feeds the MiteTia field and yields a MiteTiaItemProvider in both branches.
     */
    public final Provider seventhProvider;
    /**
     * Position eight feeds the TalriZa field: a TalriZaProviderItem for variant 0, a
     * TalriZaSettings otherwise.
     */
    public final Provider eighthProvider;
    /**
     * Position nine feeds the split-screen field and yields a SplitScreenSettings in both
     * branches.
     */
    public final Provider ninthProvider;
    /**
     * Position ten feeds the DalnoNor field: a DalnoNorProviderItem for variant 0, a
     * DalnoNorSettings otherwise.
     */
    public final Provider tenthProvider;
    /**
     * Position eleven feeds the TapTap field and yields a TapTapSettings in both branches.
     */
    public final Provider eleventhProvider;
    /**
     * Position twelve feeds the ATS field and yields an ApproachToSilenceSettings in both
     * branches.
     */
    public final Provider twelfthProvider;

    /**
     * Providers are positional: the nth provider fills the nth item field, in the order get()
     * assigns them. Each position must yield the type its variant's branch casts to, so one
     * position carries different types per variant. For example, firstProvider must give a
     * FocItemProvider for variant 0 and a FocItemProvider for any other variant. A mismatch throws
     * ClassCastException, but only when get() runs.
     */
    public ComponentSupplier(
        Provider firstProvider,
        Provider secondProvider,
        Provider thirdProvider,
        Provider fourthProvider,
        Provider fifthProvider,
        Provider sixthProvider,
        Provider seventhProvider,
        Provider eighthProvider,
        Provider ninthProvider,
        Provider tenthProvider,
        Provider eleventhProvider,
        Provider twelfthProvider,
        int variant) {
        // No provider is called here, so a null provider is accepted and only fails with
        // NullPointerException when get() calls it.
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
        this.eighthProvider = eighthProvider;
        this.ninthProvider = ninthProvider;
        this.tenthProvider = tenthProvider;
        this.eleventhProvider = eleventhProvider;
        this.twelfthProvider = twelfthProvider;
    }

    @Override
    public final Object get() {
        // The fields are copied into locals once, and every read below in the chosen branch uses
        // these locals.
        int variant = this.variant;

        Provider twelfthProvider = this.twelfthProvider;
        Provider eleventhProvider = this.eleventhProvider;
        Provider tenthProvider = this.tenthProvider;
        Provider ninthProvider = this.ninthProvider;
        Provider eighthProvider = this.eighthProvider;
        Provider seventhProvider = this.seventhProvider;
        Provider sixthProvider = this.sixthProvider;
        Provider fifthProvider = this.fifthProvider;
        Provider fourthProvider = this.fourthProvider;
        Provider thirdProvider = this.thirdProvider;
        Provider secondProvider = this.secondProvider;
        Provider firstProvider = this.firstProvider;

        Object target;

        // Variant 0 selects SettingsCursorProvider; every other int, including negative values,
        // falls to default and selects SettingsContainerProvider.
        switch (variant) {
            case 0:
                SettingsCursorProvider target0 = new SettingsCursorProvider();

                // The component is looked up again on every get(), through the application that
                // AppContextHelper returns at call time.
                AppComponent component = AppContextHelper.getActionsApplication().getAppComponent();

                // Every component provider's get() runs here, in this field order, before any
                // positional provider is asked for a value.
                FocItemProvider componentFoc = component.focItemProvider.get();
                target0.containerProviderItemFOC = componentFoc;

                QuickControlItemProvider componentQuickControl = component.quickControlItemProvider.get();
                target0.containerProviderItemQC = componentQuickControl;

                LtsItemProvider componentLts = component.ltsItemProvider.get();
                target0.containerProviderItemLTS = componentLts;

                FtmItemProvider componentFtm = component.ftmItemProvider.get();
                target0.containerProviderItemFTM = componentFtm;

                LorleLinItemProvider componentLorleLin = component.lorleLinItemProvider.get();
                target0.containerProviderItemLorleLin = componentLorleLin;

                // This branch reads the component's mediaControlProvider, whose
                // MediaControlProvider type matches SettingsCursorProvider's field.
                MediaControlProvider componentMediaControl = component.mediaControlProvider.get();
                target0.containerProviderItemMediaControl = componentMediaControl;

                MiteTiaItemProvider componentMiteTia = component.miteTiaItemProvider.get();
                target0.containerProviderItemMiteTia = componentMiteTia;

                TalriZaProviderItem componentTalriZa = component.talriZaItemProvider.get();
                target0.containerProviderItemTalriZa = componentTalriZa;

                SplitScreenSettings componentSplitScreen = component.splitScreenSettings.get();
                target0.containerProviderItemSplitScreen = componentSplitScreen;

                DalnoNorProviderItem componentDalnoNor = component.dalnoNorProviderItemProvider.get();
                target0.containerProviderItemDalnoNor = componentDalnoNor;

                TapTapSettings componentTapTap = component.tapTapSettings.get();
                target0.containerProviderItemTapTap = componentTapTap;

                ApproachToSilenceSettings componentAts = component.approachToSilenceSettings.get();
                target0.containerProviderItemATS = componentAts;

                // From here on, each field is assigned again from the positional providers, so the
                // final containerProviderItemFOC is whatever firstProvider.get() returned, not the
                // component's FocItemProvider.
                FocItemProvider providedFoc = (FocItemProvider) firstProvider.get();
                target0.containerProviderItemFOC = providedFoc;

                QuickControlItemProvider providedQuickControl = (QuickControlItemProvider) secondProvider.get();
                target0.containerProviderItemQC = providedQuickControl;

                LtsItemProvider providedLts = (LtsItemProvider) thirdProvider.get();
                target0.containerProviderItemLTS = providedLts;

                FtmItemProvider providedFtm = (FtmItemProvider) fourthProvider.get();
                target0.containerProviderItemFTM = providedFtm;

                LorleLinItemProvider providedLorleLin = (LorleLinItemProvider) fifthProvider.get();
                target0.containerProviderItemLorleLin = providedLorleLin;

                // Cast to MediaControlProvider; the default branch casts the same sixthProvider to
                // MediaControlSettingsProvider, so one wiring cannot serve both variants.
                MediaControlProvider providedMediaControl = (MediaControlProvider) sixthProvider.get();
                target0.containerProviderItemMediaControl = providedMediaControl;

                MiteTiaItemProvider providedMiteTia = (MiteTiaItemProvider) seventhProvider.get();
                target0.containerProviderItemMiteTia = providedMiteTia;

                // Cast to TalriZaProviderItem here, where the default branch expects
                // TalriZaSettings from the same eighthProvider.
                TalriZaProviderItem providedTalriZa = (TalriZaProviderItem) eighthProvider.get();
                target0.containerProviderItemTalriZa = providedTalriZa;

                SplitScreenSettings providedSplitScreen = (SplitScreenSettings) ninthProvider.get();
                target0.containerProviderItemSplitScreen = providedSplitScreen;

                // Cast to DalnoNorProviderItem here, where the default branch expects
                // DalnoNorSettings from the same tenthProvider.
                DalnoNorProviderItem providedDalnoNor = (DalnoNorProviderItem) tenthProvider.get();
                target0.containerProviderItemDalnoNor = providedDalnoNor;

                TapTapSettings providedTapTap = (TapTapSettings) eleventhProvider.get();
                target0.containerProviderItemTapTap = providedTapTap;

                ApproachToSilenceSettings providedAts = (ApproachToSilenceSettings) twelfthProvider.get();
                target0.containerProviderItemATS = providedAts;

                // The break keeps control from falling into the default branch, which would build
                // a second object.
                target = target0;
                break;

            default:
                // Reached for any variant other than 0, for example 1 or -1.
                SettingsContainerProvider target1 = new SettingsContainerProvider();

                AppComponent component1 = AppContextHelper.getActionsApplication().getAppComponent();

                FocItemProvider componentFocItem = component1.focItemProvider.get();
                target1.containerProviderItemFOC = componentFocItem;

                QuickControlItemProvider componentQuickCaptureItem = component1.quickControlItemProvider.get();
                target1.containerProviderItemQC = componentQuickCaptureItem;

                LtsItemProvider componentLtsItem = component1.ltsItemProvider.get();
                target1.containerProviderItemLTS = componentLtsItem;

                FtmItemProvider componentFtmItem = component1.ftmItemProvider.get();
                target1.containerProviderItemFTM = componentFtmItem;

                LorleLinItemProvider componentLorleLinItem = component1.lorleLinItemProvider.get();
                target1.containerProviderItemLorleLin = componentLorleLinItem;

                // Reads mediaControlSettingsProvider rather than mediaControlProvider, matching
                // this class's media-control field type.
                MediaControlSettingsProvider componentMediaControlItem = component1.mediaControlSettingsProvider.get();
                target1.containerProviderItemMediaControl = componentMediaControlItem;

                MiteTiaItemProvider componentMiteTiaItem = component1.miteTiaItemProvider.get();
                target1.containerProviderItemMiteTia = componentMiteTiaItem;

                // Reads talriZaSettings rather than talriZaItemProvider, so the field holds a
                // TalriZaSettings.
                TalriZaSettings componentTalriZaItem = component1.talriZaSettings.get();
                target1.containerProviderItemTalriZa = componentTalriZaItem;

                SplitScreenSettings componentSplitScreenItem = component1.splitScreenSettings.get();
                target1.containerProviderItemSplitScreen = componentSplitScreenItem;

                // Reads dalnoNorSettings rather than dalnoNorProviderItemProvider, so the field
                // holds a DalnoNorSettings.
                DalnoNorSettings componentDalnoNorItem = component1.dalnoNorSettings.get();
                target1.containerProviderItemDalnoNor = componentDalnoNorItem;

                TapTapSettings componentTapTapItem = component1.tapTapSettings.get();
                target1.containerProviderItemTapTap = componentTapTapItem;

                ApproachToSilenceSettings componentAtsItem = component1.approachToSilenceSettings.get();
                target1.containerProviderItemATS = componentAtsItem;

                // As in the first branch, each component value is now replaced by the matching
                // positional provider's value.
                FocItemProvider providedFocItem = (FocItemProvider) firstProvider.get();
                target1.containerProviderItemFOC = providedFocItem;

                QuickControlItemProvider providedQuickCaptureItem = (QuickControlItemProvider) secondProvider.get();
                target1.containerProviderItemQC = providedQuickCaptureItem;

                LtsItemProvider providedLtsItem = (LtsItemProvider) thirdProvider.get();
                target1.containerProviderItemLTS = providedLtsItem;

                FtmItemProvider providedFtmItem = (FtmItemProvider) fourthProvider.get();
                target1.containerProviderItemFTM = providedFtmItem;

                LorleLinItemProvider providedLorleLinItem = (LorleLinItemProvider) fifthProvider.get();
                target1.containerProviderItemLorleLin = providedLorleLinItem;

                // If sixthProvider was wired for variant 0 and yields an object that is not a
                // MediaControlSettingsProvider, this cast throws ClassCastException and get()
                // returns nothing.
                MediaControlSettingsProvider providedMediaControlItem = (MediaControlSettingsProvider) sixthProvider.get();
                target1.containerProviderItemMediaControl = providedMediaControlItem;

                MiteTiaItemProvider providedMiteTiaItem = (MiteTiaItemProvider) seventhProvider.get();
                target1.containerProviderItemMiteTia = providedMiteTiaItem;

                TalriZaSettings providedTalriZaItem = (TalriZaSettings) eighthProvider.get();
                target1.containerProviderItemTalriZa = providedTalriZaItem;

                SplitScreenSettings providedSplitScreenItem = (SplitScreenSettings) ninthProvider.get();
                target1.containerProviderItemSplitScreen = providedSplitScreenItem;

                DalnoNorSettings providedDalnoNorItem = (DalnoNorSettings) tenthProvider.get();
                target1.containerProviderItemDalnoNor = providedDalnoNorItem;

                TapTapSettings providedTapTapItem = (TapTapSettings) eleventhProvider.get();
                target1.containerProviderItemTapTap = providedTapTapItem;

                ApproachToSilenceSettings providedAtsItem = (ApproachToSilenceSettings) twelfthProvider.get();
                target1.containerProviderItemATS = providedAtsItem;

                target = target1;
                break;
        }

        // The same variable carries either branch's object out, so callers receive a distinct
        // instance per call.
        return target;
    }

    /**
     * Fixed at construction; it selects the branch in get() and never changes afterwards.
     */
    public final int variant;
}
