package app.heroes;

import app.actions.AppComponents;
import app.actions.display.TalriZaItemProvider;
import app.actions.display.DalnoNorItemProvider;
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
import app.di.ValueProvider;
import app.di.internal.ValueFactory;
import app.displaysettings.TalriZaSettings;
import app.displaysettings.DalnoNorSettings;
import app.gesture.cards.BelneTraCard;
import app.gesture.cards.FlipToMuteCard;
import app.gesture.cards.WelvaRelCard;
import app.gesture.cards.MiteTiaCard;
import app.gesture.cards.QuickCaptureCard;
import app.gesture.cards.LorleLinCard;
import app.gesture.cards.SplitScreenCard;
import app.gesture.cards.TapTapCard;
import app.provider3.SettingsContainerProvider;
import app.provider4.AppComponent;

import mediacontrol.MediaControlProvider;

/**
 * Builds one of two settings objects, chosen by variant, and fills twelve item fields on it. Every
 * call to get() creates and fills a new target.
 */
public final class ComponentSupplier implements ValueFactory {

    public final ValueProvider firstProvider;
    public final ValueProvider secondProvider;
    public final ValueProvider thirdProvider;
    public final ValueProvider fourthProvider;
    public final ValueProvider fifthProvider;
    public final ValueProvider sixthProvider;
    public final ValueProvider seventhProvider;
    public final ValueProvider eighthProvider;
    public final ValueProvider ninthProvider;
    public final ValueProvider tenthProvider;
    public final ValueProvider eleventhProvider;
    public final ValueProvider twelfthProvider;

    /**
     * Providers are positional: the nth provider fills the nth item field, in the order get()
     * assigns them. Each position must yield the type its variant's branch casts to, so one
     * position carries different types per variant. For example, firstProvider must give a
     * FocItemProvider for variant 0 and a BelneTraCard for any other variant. A mismatch throws
     * ClassCastException, but only when get() runs.
     */
    public ComponentSupplier(
        ValueProvider firstProvider,
        ValueProvider secondProvider,
        ValueProvider thirdProvider,
        ValueProvider fourthProvider,
        ValueProvider fifthProvider,
        ValueProvider sixthProvider,
        ValueProvider seventhProvider,
        ValueProvider eighthProvider,
        ValueProvider ninthProvider,
        ValueProvider tenthProvider,
        ValueProvider eleventhProvider,
        ValueProvider twelfthProvider,
        int variant) {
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

    /**
     * Every provider's get() is called on each invocation, so whether items are shared or new each
     * time depends on the providers.
     */
    @Override
    public final Object get() {
        int variant = this.variant;

        ValueProvider twelfthProvider = this.twelfthProvider;
        ValueProvider eleventhProvider = this.eleventhProvider;
        ValueProvider tenthProvider = this.tenthProvider;
        ValueProvider ninthProvider = this.ninthProvider;
        ValueProvider eighthProvider = this.eighthProvider;
        ValueProvider seventhProvider = this.seventhProvider;
        ValueProvider sixthProvider = this.sixthProvider;
        ValueProvider fifthProvider = this.fifthProvider;
        ValueProvider fourthProvider = this.fourthProvider;
        ValueProvider thirdProvider = this.thirdProvider;
        ValueProvider secondProvider = this.secondProvider;
        ValueProvider firstProvider = this.firstProvider;

        Object target;

        // Only 0 gets its own branch. Every other value, including negative ones, takes the
        // default branch.
        switch (variant) {
            case 0:
                SettingsCursorProvider target0 = new SettingsCursorProvider();

                // The factory must return an AppComponent, otherwise this cast throws before any
                // field is set.
                AppComponent component = (AppComponent) AppComponents.getComponentFactory().getComponent();

                // All twelve values assigned from the component are reassigned below from the
                // constructor's providers, so the target keeps the provider values. The component
                // getters still run first, in this order.
                FocItemProvider componentFoc = (FocItemProvider) component.focItemProvider.get();
                target0.focItemProvider = componentFoc;

                QuickControlItemProvider componentQuickControl = (QuickControlItemProvider) component.quickControlItemProvider.get();
                target0.qcItemProvider = componentQuickControl;

                LtsItemProvider componentLts = (LtsItemProvider) component.ltsItemProvider.get();
                target0.ltsItemProvider = componentLts;

                FtmItemProvider componentFtm = (FtmItemProvider) component.ftmItemProvider.get();
                target0.ftmItemProvider = componentFtm;

                LorleLinItemProvider componentLorleLin = (LorleLinItemProvider) component.lorleLinItemProvider.get();
                target0.lorleLinItemProvider = componentLorleLin;

                MediaControlProvider componentMediaControl = (MediaControlProvider) component.mediaControlProvider.get();
                target0.mediaControlItemProvider = componentMediaControl;

                MiteTiaItemProvider componentMiteTia = (MiteTiaItemProvider) component.miteTiaItemProvider.get();
                target0.miteTiaItemProvider = componentMiteTia;

                TalriZaItemProvider componentTalriZa = (TalriZaItemProvider) component.talriZaItemProvider.get();
                target0.talriZaItemProvider = componentTalriZa;

                SplitScreenSettings componentSplitScreen = (SplitScreenSettings) component.splitScreenSettings.get();
                target0.splitScreenItemProvider = componentSplitScreen;

                DalnoNorItemProvider componentDalnoNor = (DalnoNorItemProvider) component.dalnoNorItemProvider.get();
                target0.dalnoNorItemProvider = componentDalnoNor;

                TapTapSettings componentTapTap = (TapTapSettings) component.tapTapSettings.get();
                target0.tapTapItemProvider = componentTapTap;

                ApproachToSilenceSettings componentAts = (ApproachToSilenceSettings) component.approachToSilenceSettings.get();
                target0.atsItemProvider = componentAts;

                // From here on each field gets its final value. These assignments must stay after
                // the component ones, or the component values would be what remains.
                FocItemProvider providedFoc = (FocItemProvider) firstProvider.get();
                target0.focItemProvider = providedFoc;

                QuickControlItemProvider providedQuickControl = (QuickControlItemProvider) secondProvider.get();
                target0.qcItemProvider = providedQuickControl;

                LtsItemProvider providedLts = (LtsItemProvider) thirdProvider.get();
                target0.ltsItemProvider = providedLts;

                FtmItemProvider providedFtm = (FtmItemProvider) fourthProvider.get();
                target0.ftmItemProvider = providedFtm;

                LorleLinItemProvider providedLorleLin = (LorleLinItemProvider) fifthProvider.get();
                target0.lorleLinItemProvider = providedLorleLin;

                MediaControlProvider providedMediaControl = (MediaControlProvider) sixthProvider.get();
                target0.mediaControlItemProvider = providedMediaControl;

                MiteTiaItemProvider providedMiteTia = (MiteTiaItemProvider) seventhProvider.get();
                target0.miteTiaItemProvider = providedMiteTia;

                TalriZaItemProvider providedTalriZa = (TalriZaItemProvider) eighthProvider.get();
                target0.talriZaItemProvider = providedTalriZa;

                SplitScreenSettings providedSplitScreen = (SplitScreenSettings) ninthProvider.get();
                target0.splitScreenItemProvider = providedSplitScreen;

                DalnoNorItemProvider providedDalnoNor = (DalnoNorItemProvider) tenthProvider.get();
                target0.dalnoNorItemProvider = providedDalnoNor;

                TapTapSettings providedTapTap = (TapTapSettings) eleventhProvider.get();
                target0.tapTapItemProvider = providedTapTap;

                ApproachToSilenceSettings providedAts = (ApproachToSilenceSettings) twelfthProvider.get();
                target0.atsItemProvider = providedAts;

                target = target0;
                break;

            default:
                // Any variant other than 0 builds a SettingsContainerProvider.
                SettingsContainerProvider target1 = new SettingsContainerProvider();

                AppComponent component1 = (AppComponent) AppComponents.getComponentFactory().getComponent();

                // Same pattern as variant 0: component values first, each then replaced by the
                // provider at the matching position.
                BelneTraCard componentFocItem = (BelneTraCard) component1.belneTraCard.get();
                target1.containerProviderItemFOC = componentFocItem;

                QuickCaptureCard componentQuickCaptureItem = (QuickCaptureCard) component1.quickCaptureCard.get();
                target1.containerProviderItemQC = componentQuickCaptureItem;

                WelvaRelCard componentLtsItem = (WelvaRelCard) component1.welvaRelCard.get();
                target1.containerProviderItemLTS = componentLtsItem;

                FlipToMuteCard componentFtmItem = (FlipToMuteCard) component1.flipToMuteCard.get();
                target1.containerProviderItemFTM = componentFtmItem;

                LorleLinCard componentLorleLinItem = (LorleLinCard) component1.lorleLinCard.get();
                target1.containerProviderItemLorleLin = componentLorleLinItem;

                MediaControlSettingsProvider componentMediaControlItem = (MediaControlSettingsProvider) component1.mediaControlSettingsProvider.get();
                target1.containerProviderItemMediaControl = componentMediaControlItem;

                MiteTiaCard componentMiteTiaItem = (MiteTiaCard) component1.miteTiaCard.get();
                target1.containerProviderItemMiteTia = componentMiteTiaItem;

                TalriZaSettings componentTalriZaItem = (TalriZaSettings) component1.talriZaSettings.get();
                target1.containerProviderItemTalriZa = componentTalriZaItem;

                SplitScreenCard componentSplitScreenItem = (SplitScreenCard) component1.splitScreenCard.get();
                target1.containerProviderItemSplitScreen = componentSplitScreenItem;

                DalnoNorSettings componentDalnoNorItem = (DalnoNorSettings) component1.dalnoNorSettings.get();
                target1.containerProviderItemDalnoNor = componentDalnoNorItem;

                TapTapCard componentTapTapItem = (TapTapCard) component1.tapTapCard.get();
                target1.containerProviderItemTapTap = componentTapTapItem;

                // ApproachToSilenceSettings is the one item type both branches share, so
                // twelfthProvider must yield it for every variant.
                ApproachToSilenceSettings componentAtsItem = (ApproachToSilenceSettings) component1.approachToSilenceSettings.get();
                target1.containerProviderItemATS = componentAtsItem;

                // These provider values replace the component values assigned above.
                BelneTraCard providedFocItem = (BelneTraCard) firstProvider.get();
                target1.containerProviderItemFOC = providedFocItem;

                QuickCaptureCard providedQuickCaptureItem = (QuickCaptureCard) secondProvider.get();
                target1.containerProviderItemQC = providedQuickCaptureItem;

                WelvaRelCard providedLtsItem = (WelvaRelCard) thirdProvider.get();
                target1.containerProviderItemLTS = providedLtsItem;

                FlipToMuteCard providedFtmItem = (FlipToMuteCard) fourthProvider.get();
                target1.containerProviderItemFTM = providedFtmItem;

                LorleLinCard providedLorleLinItem = (LorleLinCard) fifthProvider.get();
                target1.containerProviderItemLorleLin = providedLorleLinItem;

                MediaControlSettingsProvider providedMediaControlItem = (MediaControlSettingsProvider) sixthProvider.get();
                target1.containerProviderItemMediaControl = providedMediaControlItem;

                MiteTiaCard providedMiteTiaItem = (MiteTiaCard) seventhProvider.get();
                target1.containerProviderItemMiteTia = providedMiteTiaItem;

                TalriZaSettings providedTalriZaItem = (TalriZaSettings) eighthProvider.get();
                target1.containerProviderItemTalriZa = providedTalriZaItem;

                SplitScreenCard providedSplitScreenItem = (SplitScreenCard) ninthProvider.get();
                target1.containerProviderItemSplitScreen = providedSplitScreenItem;

                DalnoNorSettings providedDalnoNorItem = (DalnoNorSettings) tenthProvider.get();
                target1.containerProviderItemDalnoNor = providedDalnoNorItem;

                TapTapCard providedTapTapItem = (TapTapCard) eleventhProvider.get();
                target1.containerProviderItemTapTap = providedTapTapItem;

                ApproachToSilenceSettings providedAtsItem = (ApproachToSilenceSettings) twelfthProvider.get();
                target1.containerProviderItemATS = providedAtsItem;

                target = target1;
                break;
        }

        // The return type is Object, so callers must cast according to the variant they
        // constructed with.
        return target;
    }

    public final int variant;
}
