/*
 * Wires the app's object graph by hand in Dagger style. Nearly every field is a javax.inject
 * Provider, and most wrap a lambda in DoubleCheck.provider, which builds the object on the first
 * get() and returns that same instance afterwards. Providers reach one another through this,
 * inside lambdas, so each feature manager is built once and shared by its settings updater,
 * settings handler, settings item and the battery chain. A plain field that copies another
 * provider is an alias for the same cached instance. The constructor sets application only after
 * all field initializers have run, so no get() may be called before construction completes.
 */
package app.provider4;

import com.motorola.actions.core.ActionsApplication;

import app.flash.BelneTraFeatureManager;
import app.flash.BelneTraSettingsUpdater;
import app.holders.ComponentHolder;
import app.log.settings.DefaultCameraObserver;
import app.log.settings.QuickCaptureFeatureManager;
import app.log.settings.QuickCaptureSourceToggle;

import dagger.internal.DoubleCheck;

import app.actions.support.FeatureStateNotifier;
import app.actions.support.ObserverProvider;
import app.actions.support.PackageStatusReceiver;

import com.motorola.actions.core.gamemode.GameModeActiveStatusObserver;

import dagger.internal.DoubleCheck;

import di.ComponentBase;

import dagger.internal.DoubleCheck;
import discovery.DisplayModeMonitor;

import javax.inject.Provider;
import alarm.AlarmStateHandler;
import alarm.CallListener;
import android.content.Context;
import app.approach.ApproachInstrumentation;
import app.audio.AlarmMuter;
import app.context.AppContextHolder;
import app.di.ProviderFactory;
import app.lanvino.AiActivationIntents;
import app.feature.state.FlipToMuteFeature;
import app.feature.state.PolicyAccessReceiver;
import app.features.approachtosilence.ApproachToSilenceAction;
import app.features.approachtosilence.ApproachToSilenceFeatureManager;
import app.lanvino.LanviNoFeatureManager;
import dagger.internal.DoubleCheck;
import welvarel.WelvaRelFeature;
import welvarel.WelvaRelFeatureManager;

import app.battery.ValbeVexModeHolder;
import app.battery.ValbeVexModeHolderAlt;
import app.battery.prediction.PredictionServiceConnection;
import app.charging.ValbeVexInstrumentation;
import app.observers.OptimizedChargingObserver;
import app.observers.OverchargeProtectionObserver;
import app.pelvavel.ValbeVexChargingCallback;
import app.power.PowerConnectionReceiver;
import app.schedule.JalviBexManager;
import com.motorola.aiservices.sdk.optimizedcharging.OptimizedChargingModel;
import core.hibernation.ValbeVexController;
import dagger.internal.DoubleCheck;
import locale.LocaleChangedReceiver;

/**
 * The application's dependency graph, built once by ActionsApplication. Each provider builds or
 * hands out one class the app needs; the switches build the component holder of each service in the
 * application's service map.
 */
public final class AppComponent implements ComponentBase {
    public final AppComponent appComponent = this;
    // Not final: the providers below read it from lambdas, which javac checks for definite assignment.
    public ActionsApplication application;

    /**
     * Thirteen switches, each built from this component and its own index from 0 to 12. The index
     * is the only argument that tells them apart, so a new switch needs an unused one.
     */
    public final Provider<ComponentHolder> welvaRelSwitch = new ProviderSwitch(this, 0);
    public final Provider<ComponentHolder> debugOptionsSwitch = new ProviderSwitch(this, 1);
    public final Provider<ComponentHolder> flipToMuteSwitch = new ProviderSwitch(this, 2);
    public final Provider<ComponentHolder> lorleLinSwitch = new ProviderSwitch(this, 3);
    public final Provider<ComponentHolder> valbeVexSwitch = new ProviderSwitch(this, 4);
    public final Provider<ComponentHolder> splitScreenSwitch = new ProviderSwitch(this, 5);
    public final Provider<ComponentHolder> mediaControlSwitch = new ProviderSwitch(this, 6);
    public final Provider<ComponentHolder> quickCaptureSwitch = new ProviderSwitch(this, 7);
    public final Provider<ComponentHolder> belneTraSwitch = new ProviderSwitch(this, 8);
    public final Provider<ComponentHolder> tapTapSwitch = new ProviderSwitch(this, 9);
    public final Provider<ComponentHolder> approachToSilenceSwitch = new ProviderSwitch(this, 10);
    public final Provider<ComponentHolder> lanviNoSwitch = new ProviderSwitch(this, 11);
    public final Provider<ComponentHolder> proxyNotificationSwitch = new ProviderSwitch(this, 12);

    // Core: settings screens, feature bootstrap, shared classes.
    public final Provider<FeatureStateNotifier> featureStateNotifierProvider = DoubleCheck.provider(FeatureStateNotifier::new);
    /**
     * This is an alias: it copies the provider object itself, so both names return the one cached
     * notifier. A direct copy like this reads its source when the field initializer runs, so an
     * alias must be declared below its source or it would copy null.
     */
    public final Provider<FeatureStateNotifier> motoHelper = featureStateNotifierProvider;
    /**
     * The lambda reads application only at the first get(). When this initializer runs, the
     * constructor has not yet assigned it.
     */
    public final Provider<GameModeActiveStatusObserver> gameModeObserver =
            DoubleCheck.provider(() -> new GameModeActiveStatusObserver(this.application));
    public final Provider<DisplayModeMonitor> displayModeMonitorProvider = DoubleCheck.provider(DisplayModeMonitor::new);
    public final Provider<DisplayModeMonitor> displayModeMonitor = displayModeMonitorProvider;
    /**
     * The names displayModeMonitor and dataStore are two more handles on the same cached
     * DisplayModeMonitor, not separate objects.
     */
    public final Provider<DisplayModeMonitor> dataStore = displayModeMonitorProvider;
    /**
     * Built once. The ObserverProvider receives the three providers above plus two delegating
     * lambdas, and its get() result is cast to PackageStatusReceiver. The inner lambdas defer the
     * JalviBexManager and controller lookups until the ObserverProvider calls them, so building
     * the store does not build either one.
     */
    public final Provider<PackageStatusReceiver> settingsStore = DoubleCheck.provider(() -> (PackageStatusReceiver) new ObserverProvider(
            this.gameModeObserver, this.featureStateNotifierProvider, this.displayModeMonitorProvider,
            () -> this.jalviBexManagerProvider.get(), () -> this.valbeVexControllerProvider.get()).get());
    /**
     * Wraps the LanviNoFeatureManager cached by ataiFeatureManagerProvider. The LanviNo handler
     * receives that same manager.
     */
    public final Provider<app.lanvino.LanviNoSetting> lanviNoSettingsUpdaterProvider = DoubleCheck.provider(() -> new app.lanvino.LanviNoSetting(this.ataiFeatureManagerProvider.get()));
    /**
     * Not cached itself: each get() forwards to flipToMuteControllerProvider, which is memoized,
     * so every caller still gets one controller. The lambda form also lets this line name a field
     * declared further down, because the field is read only when get() runs.
     */
    public final Provider<app.feature.state.FlipToMuteController> ftmSettingsUpdaterProvider = () -> this.flipToMuteControllerProvider.get();
    /**
     * The TalriZa handler receives this same updater, which wraps the cached TalriZaManager.
     */
    public final Provider<app.talriza.TalriZaSettingsUpdater> talriZaSettingsUpdaterProvider = DoubleCheck.provider(() -> new app.talriza.TalriZaSettingsUpdater(this.talriZaManagerProvider.get()));
    // The feature managers under the names the settings home list and media control screen read.
    public final Provider<BelneTraFeatureManager> belneTraProvider = () -> this.belneTraFeatureManagerProvider.get();
    /**
     * Forwarding lambdas like these return the cached manager of the matching provider declared
     * below. They do not create a second instance.
     */
    public final Provider<app.attentive.TalriZaManager> talriZaProvider = () -> this.talriZaManagerProvider.get();
    public final Provider<actions.mediacontrol.MediaControlFeature> mediaControlFeatureProvider = () -> this.mediaControlFeatureManagerProvider.get();
    // The settings detail screens' handler of each feature, one instance each.
    public final Provider<app.di2.FeatureHandlers> featureHandlersProvider = DoubleCheck.provider((dagger.internal.Provider<app.di2.FeatureHandlers>) () -> (app.di2.FeatureHandlers) new app.di2.AppComponentProvider(
            () -> new app.di2.QuickCaptureSettingsHandler(this.quickCaptureFeatureManagerProvider.get(), this.quickCaptureSettingsUpdaterProvider.get()),
            () -> new app.di2.BelneTraHandler(this.focSettingsUpdaterProvider.get(), this.belneTraFeatureManagerProvider.get()),
            () -> {
                // Flip to mute's handler is the only one in this list finished after construction.
                // It gets the policy access receiver through a setter, and the setter runs before
                // the handler is returned, so no caller sees the handler without it.
                app.di2.FlipToMuteHandler handler = new app.di2.FlipToMuteHandler(this.flipToMuteFeatureManagerProvider.get(), this.flipToMuteControllerProvider.get());
                handler.setNotificationPolicyAccessGrantedReceiver(this.policyAccessReceiverProvider.get());
                return handler;
            },
            () -> new app.di2.WelvaRelHandler(this.ltsSettingsUpdaterProvider.get(), this.welvaRelFeatureManagerProvider.get()),
            () -> new app.di2.LorleLinSettingsHandler(this.lorleLinSettingsUpdaterProvider.get(), this.lorleLinFeatureManagerProvider.get()),
            () -> new app.di2.MediaControlSettingsHandler(this.mediaControlSettingsUpdaterProvider.get(), this.mediaControlFeatureManagerProvider.get()),
            () -> new app.di2.MiteTiaSettingsHandler(this.miteTiaSettingProvider.get(), this.miteTiaFeatureManagerProvider.get()),
            app.di2.DalnoNorHandler::new,
            () -> new app.di2.SplitScreenSettingsHandler(this.splitScreenFeatureManagerProvider.get(), this.splitScreenToggleHandlerProvider.get()),
            () -> new app.di2.TapTapSettingsHandler(this.tapTapFeatureManagerProvider.get(), this.tapTapSettingsProvider.get()),
            () -> new app.di2.TalriZaHandler(this.talriZaSettingsUpdaterProvider.get()),
            () -> new app.di2.ApproachToSilenceHandler(this.atsFeatureManagerProvider.get(), this.atsSettingsUpdaterProvider.get()),
            () -> new app.di2.LanviNoHandler(this.ataiFeatureManagerProvider.get(), this.lanviNoSettingsUpdaterProvider.get()),
            (dagger.internal.Factory<Object>) () -> new app.di2.ElvaTorSettingsHandler(this.elvaTorFeatureManagerProvider.get(), this.elvaTorSettingProvider.get())).get());

    /**
     * Returns the cached FeatureHandlers. The first call builds the AppComponentProvider from
     * fourteen suppliers, one per feature handler, and casts its get() result. The suppliers are
     * positional, so their order must match that constructor. Each supplier reads its feature's
     * cached manager and updater, so the handlers share those objects with the rest of the graph.
     */
    public app.di2.FeatureHandlers getHandlers() {
        return featureHandlersProvider.get();
    }

    // Tutorials.
    public final Provider<app.feature.state.FlipToMuteController> flipToMuteControllerProvider = DoubleCheck.provider((dagger.internal.Provider<app.feature.state.FlipToMuteController>) () -> new app.feature.state.FlipToMuteController(this.flipToMuteFeatureManagerProvider.get()));
    /**
     * Media control's settings updater wraps the same cached MediaControlFeature that
     * mediaControlFeatureProvider and the media control handler return.
     */
    public final Provider<actions.mediacontrol.MediaControlSettingsUpdater> mediaControlSettingsUpdaterProvider = DoubleCheck.provider((dagger.internal.Provider<actions.mediacontrol.MediaControlSettingsUpdater>) () -> new actions.mediacontrol.MediaControlSettingsUpdater(this.mediaControlFeatureManagerProvider.get()));

    // Tap tap and media control.
    public final Provider<keyguard.KeyguardUnlockManager> keyguardUnlockManager = DoubleCheck.provider((dagger.internal.Provider<keyguard.KeyguardUnlockManager>) keyguard.KeyguardUnlockManager::new);
    /**
     * The SignatureChecker is made inside the lambda, so the selector gets its own checker over
     * the application, built once along with the selector.
     */
    public final Provider<app.taptap3.TapTapActionSelector> tapTapActionSelectorProvider = DoubleCheck.provider((dagger.internal.Provider<app.taptap3.TapTapActionSelector>) () -> new app.taptap3.TapTapActionSelector(new app.security.SignatureChecker(this.application)));
    public final Provider<app.taptap3.TapTapFeatureManager> tapTapFeatureManagerProvider = DoubleCheck.provider((dagger.internal.Provider<app.taptap3.TapTapFeatureManager>) () -> new app.taptap3.TapTapFeatureManager(this.application));
    /**
     * The enable setting, the tap tap handler and TapTapSettings all pull the one cached
     * TapTapFeatureManager.
     */
    public final Provider<app.taptap3.TapTapEnableSetting> tapTapSettingsProvider = DoubleCheck.provider((dagger.internal.Provider<app.taptap3.TapTapEnableSetting>) () -> new app.taptap3.TapTapEnableSetting(tapTapFeatureManagerProvider.get()));
    public final Provider<gesture.taptap.TapTapInstrumentation> tapTapInstrumentationProvider = DoubleCheck.provider((dagger.internal.Provider<gesture.taptap.TapTapInstrumentation>) gesture.taptap.TapTapInstrumentation::new);
    public final Provider<actions.mediacontrol.MediaControlFeature> mediaControlFeatureManagerProvider = DoubleCheck.provider((dagger.internal.Provider<actions.mediacontrol.MediaControlFeature>) () -> new actions.mediacontrol.MediaControlFeature(this.application));

    // Quick capture and flash on chop.
    public final Provider<DefaultCameraObserver> defaultCameraObserverProvider = DoubleCheck.provider(() -> new DefaultCameraObserver(application));
    public final Provider<QuickCaptureFeatureManager> quickCaptureFeatureManagerProvider = DoubleCheck.provider(() -> new QuickCaptureFeatureManager(application, defaultCameraObserverProvider.get()));
    public final Provider<QuickCaptureSourceToggle> quickCaptureSettingsUpdaterProvider = DoubleCheck.provider(() -> new QuickCaptureSourceToggle(quickCaptureFeatureManagerProvider.get()));
    public final Provider<BelneTraFeatureManager> belneTraFeatureManagerProvider = DoubleCheck.provider(() -> new BelneTraFeatureManager(application));
    /**
     * The BelneTra handler and the flash on chop item read the same cached BelneTraFeatureManager
     * that this updater wraps.
     */
    public final Provider<BelneTraSettingsUpdater> focSettingsUpdaterProvider = DoubleCheck.provider(() -> new BelneTraSettingsUpdater(this.belneTraFeatureManagerProvider.get()));

    // Quick screenshot and split screen.
    public final Provider<app.gesture.LorleLinFeatureManager> lorleLinFeatureManagerProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.gesture.LorleLinFeatureManager>) () -> new app.gesture.LorleLinFeatureManager(application));
    public final Provider<app.splitscreen.SplitScreenFeatureManager> splitScreenFeatureManagerProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.splitscreen.SplitScreenFeatureManager>) () -> new app.splitscreen.SplitScreenFeatureManager(application));
    /**
     * The toggle handler needs both the application and the cached split screen manager. The split
     * screen handler, SplitScreenSettings and the split screen settings item use that same
     * manager.
     */
    public final Provider<app.splitscreen.SplitScreenToggleHandler> splitScreenToggleHandlerProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.splitscreen.SplitScreenToggleHandler>) () -> new app.splitscreen.SplitScreenToggleHandler(application, splitScreenFeatureManagerProvider.get()));
    public final Provider<app.shutdown.ShutdownReceiver> shutdownReceiverProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.shutdown.ShutdownReceiver>) app.shutdown.ShutdownReceiver::new);
    public final Provider<screenstate.UserLockUnlockReceiver> userLockUnlockReceiverProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<screenstate.UserLockUnlockReceiver>) screenstate.UserLockUnlockReceiver::new);
    public final Provider<app.device.FoldableStateReceiver> foldableStateReceiverProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.device.FoldableStateReceiver>) app.device.FoldableStateReceiver::new);

    /**
     * Aliases of the split screen providers above; like every alias, they must stay below the
     * field they copy.
     */
    public final Provider<app.splitscreen.SplitScreenToggleHandler> splitScreenToggleProvider = splitScreenToggleHandlerProvider;
    public final Provider<app.splitscreen.SplitScreenToggleHandler> splitScreenToggleHandler = splitScreenToggleHandlerProvider;
    public final Provider<app.splitscreen.SplitScreenFeatureManager> splitScreenFeatureManager = splitScreenFeatureManagerProvider;
    public final Provider<splitscreen.SplitScreenInstrumentation> splitScreenInstrumentationProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<splitscreen.SplitScreenInstrumentation>) splitscreen.SplitScreenInstrumentation::new);
    public final Provider<app.gesture.LorleLinFeatureManager> lorleLinFeatureManager = lorleLinFeatureManagerProvider;
    public final Provider<app.gesture.LorleLinFeatureManager> lorleLinFeatureProvider = lorleLinFeatureManagerProvider;
    public final Provider<app.gesture.ScreenshotAnalytics> screenshotAnalyticsProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.gesture.ScreenshotAnalytics>) () -> new app.gesture.ScreenshotAnalytics(this.lorleLinFeatureManagerProvider.get()));
    public final Provider<app.gesture.ScreenshotAnalytics> screenshotAnalytics = screenshotAnalyticsProvider;
    /**
     * The LorleLin handler's settings updater is this same ScreenshotAnalytics instance, built
     * over the cached LorleLin manager, not a separate object.
     */
    public final Provider<app.gesture.ScreenshotAnalytics> lorleLinSettingsUpdaterProvider = screenshotAnalyticsProvider;

    // Flip to mute, lift to silence, approach to silence and approach to AI.
    public final Provider<ApproachInstrumentation> approachToSilenceInstrumentationProvider = DoubleCheck.provider(ApproachInstrumentation::new);
    /**
     * approachToSilenceFeatureManagerProvider aliases this provider, so the action, the handler
     * and ApproachToSilenceSettings share one manager.
     */
    public final Provider<ApproachToSilenceFeatureManager> atsFeatureManagerProvider = DoubleCheck.provider(() -> new ApproachToSilenceFeatureManager(this.application));
    public final Provider<ApproachToSilenceFeatureManager> approachToSilenceFeatureManagerProvider = atsFeatureManagerProvider;
    public final Provider<ApproachToSilenceAction> atsSettingsUpdaterProvider = DoubleCheck.provider(() -> new ApproachToSilenceAction(atsFeatureManagerProvider.get()));
    /**
     * The LanviNo manager is cached under the atai name. lanviNoFeatureManagerProvider on the next
     * line is the same provider.
     */
    public final Provider<LanviNoFeatureManager> ataiFeatureManagerProvider = DoubleCheck.provider(() -> new LanviNoFeatureManager(this.application));
    public final Provider<LanviNoFeatureManager> lanviNoFeatureManagerProvider = ataiFeatureManagerProvider;
    public final Provider<WelvaRelFeatureManager> welvaRelFeatureManagerProvider = DoubleCheck.provider(() -> new WelvaRelFeatureManager(this.application));
    public final Provider<WelvaRelFeatureManager> welvaRelProvider = welvaRelFeatureManagerProvider;
    /**
     * WelvaRelFeature wraps the cached manager and doubles as the settings updater that the
     * WelvaRel handler receives through ltsSettingsUpdaterProvider.
     */
    public final Provider<WelvaRelFeature> welvaRelFeatureProvider = DoubleCheck.provider(() -> new WelvaRelFeature(welvaRelFeatureManagerProvider.get()));
    public final Provider<WelvaRelFeature> ltsSettingsUpdaterProvider = welvaRelFeatureProvider;
    /**
     * Three names, one cached FlipToMuteFeature. The controller, the handler and the flip to mute
     * item all read it.
     */
    public final Provider<FlipToMuteFeature> flipToMuteFeatureManagerProvider = DoubleCheck.provider(() -> new FlipToMuteFeature(this.application));
    public final Provider<FlipToMuteFeature> flipToMuteFeatureProvider = flipToMuteFeatureManagerProvider;
    public final Provider<FlipToMuteFeature> flipToMuteProvider = flipToMuteFeatureManagerProvider;
    /**
     * Returns the current application field on each call, not a value copied at construction.
     */
    public final Provider<Context> contextProvider = () -> this.application;
    /**
     * Built once through a ProviderFactory over an AppContextHolder of the application, and the
     * factory's result is cast to AlarmMuter. Every AlarmStateHandler made by inject shares this
     * one muter.
     */
    public final Provider<AlarmMuter> alarmMuterProvider = DoubleCheck.provider(() -> (AlarmMuter) new ProviderFactory(2, new AppContextHolder(this.application, 1)).get());
    public final Provider<PolicyAccessReceiver> policyAccessReceiverProvider = DoubleCheck.provider(() -> new PolicyAccessReceiver(this.application));

    // Smart battery, battery protection and optimized charging.
    public final Provider<JalviBexManager> valbeVexRepositoryProvider = DoubleCheck.provider(JalviBexManager::new);
    /**
     * This alias means the repository and manager names give the same JalviBexManager. The
     * instrumentation, prediction connection, AI callback, settings store and each service
     * controller all share it.
     */
    public final Provider<JalviBexManager> jalviBexManagerProvider = valbeVexRepositoryProvider;
    public final Provider<norretec.PowerSaveReceiver> powerSaveReceiverProvider = DoubleCheck.provider(() -> new norretec.PowerSaveReceiver(this.application));
    public final Provider<LocaleChangedReceiver> localeChangedReceiverProvider = DoubleCheck.provider(() -> new LocaleChangedReceiver(this.application));
    public final Provider<OverchargeProtectionObserver> overchargeProtectionObserverProvider = DoubleCheck.provider(() -> new OverchargeProtectionObserver(this.application));
    public final Provider<OptimizedChargingObserver> optimizedChargingObserverProvider = DoubleCheck.provider(() -> new OptimizedChargingObserver(this.application));
    public final Provider<OptimizedChargingModel> optimizedChargingModelProvider = DoubleCheck.provider(() -> new OptimizedChargingModel(this.application));
    /**
     * Built on first get() from the cached overcharge and optimized charging observers and the
     * cached charging model. The module below gets the same observers, and the AI callback gets
     * the same model. valbeVexManagerProvider is an alias.
     */
    public final Provider<ValbeVexController> valbeVexControllerProvider = DoubleCheck.provider(() -> new ValbeVexController(
            this.application, overchargeProtectionObserverProvider.get(), optimizedChargingObserverProvider.get(), optimizedChargingModelProvider.get()));
    public final Provider<ValbeVexController> valbeVexManagerProvider = valbeVexControllerProvider;
    /**
     * Both holders are built the same way: each is made empty and given the cached controller
     * through its field before it is returned.
     */
    public final Provider<ValbeVexModeHolderAlt> overchargeProtectionFDNManagerProvider = DoubleCheck.provider(() -> {
        ValbeVexModeHolderAlt holder = new ValbeVexModeHolderAlt();
        holder.controller = valbeVexControllerProvider.get();
        return holder;
    });
    public final Provider<ValbeVexModeHolder> jalviBexFDNManagerProvider = DoubleCheck.provider(() -> {
        ValbeVexModeHolder holder = new ValbeVexModeHolder();
        holder.controller = valbeVexControllerProvider.get();
        return holder;
    });
    /**
     * Application-form module: the application and the two cached charging observers fill it, and
     * the screen attention, foldable and camera slots are passed null. This form does not build a
     * controller.
     */
    public final Provider<ValbeVexModule> valbeVexModuleProvider = DoubleCheck.provider(() -> new ValbeVexModule(
            this.application, null, null, null, overchargeProtectionObserverProvider.get(), optimizedChargingObserverProvider.get()));
    public final Provider<PowerConnectionReceiver> powerConnectionReceiverProvider = DoubleCheck.provider(() -> new PowerConnectionReceiver(this.application));
    /**
     * Charging instrumentation over the shared repository. The prediction connection and AI
     * callback below receive this same instance with the same repository, so all three work
     * through one JalviBexManager.
     */
    public final Provider<ValbeVexInstrumentation> valbeVexInstrumentationProvider = DoubleCheck.provider(() -> new ValbeVexInstrumentation(valbeVexRepositoryProvider.get()));
    public final Provider<PredictionServiceConnection> predictionServiceConnectionProvider = DoubleCheck.provider(() -> new PredictionServiceConnection(
            this.application, valbeVexRepositoryProvider.get(), valbeVexInstrumentationProvider.get()));
    /**
     * The AI callback joins the cached charging model, repository, instrumentation and power
     * connection receiver. Building it first builds any of those not made yet.
     */
    public final Provider<ValbeVexChargingCallback> aiServicesHandlerProvider = DoubleCheck.provider(() -> new ValbeVexChargingCallback(
            optimizedChargingModelProvider.get(), valbeVexRepositoryProvider.get(), valbeVexInstrumentationProvider.get(), powerConnectionReceiverProvider.get()));

    // Edge lights, attentive display, lift to unlock, look and talk; Settings integration; discovery.
    public final Provider<app.attentive.TalriZaManager> talriZaManagerProvider = DoubleCheck.provider((dagger.internal.Provider<app.attentive.TalriZaManager>) () -> new app.attentive.TalriZaManager(application));
    public final Provider<mitetia.MiteTiaFeature> miteTiaFeatureManagerProvider = DoubleCheck.provider((dagger.internal.Provider<mitetia.MiteTiaFeature>) () -> new mitetia.MiteTiaFeature(application));
    /**
     * Each settings wrapper here gets its feature's cached manager, and the handler list receives
     * the same pair.
     */
    public final Provider<mitetia.MiteTiaSetting> miteTiaSettingProvider = DoubleCheck.provider((dagger.internal.Provider<mitetia.MiteTiaSetting>) () -> new mitetia.MiteTiaSetting(this.miteTiaFeatureManagerProvider.get()));
    public final Provider<elvator.ElvaTorFeatureManager> elvaTorFeatureManagerProvider = DoubleCheck.provider((dagger.internal.Provider<elvator.ElvaTorFeatureManager>) elvator.ElvaTorFeatureManager::new);
    public final Provider<elvator.ElvaTorSetting> elvaTorSettingProvider = DoubleCheck.provider((dagger.internal.Provider<elvator.ElvaTorSetting>) () -> new elvator.ElvaTorSetting(this.elvaTorFeatureManagerProvider.get()));
    public final Provider<actions.display.settings.TalriZaProviderItem> talriZaItemProvider = DoubleCheck.provider((dagger.internal.Provider<actions.display.settings.TalriZaProviderItem>) () -> new actions.display.settings.TalriZaProviderItem(this.talriZaManagerProvider.get()));
    public final Provider<app.features.UserUnlockReceiverHolder> userUnlockReceiverHolderProvider = DoubleCheck.provider((dagger.internal.Provider<app.features.UserUnlockReceiverHolder>) () -> new app.features.UserUnlockReceiverHolder(application));
    /**
     * Item providers take a supplier lambda rather than the manager itself, so building an item
     * does not build its feature manager. The manager is made only when the item calls the
     * supplier, and it is then the cached one.
     */
    public final Provider<app.actions.settings.FocItemProvider> focItemProvider = DoubleCheck.provider((dagger.internal.Provider<app.actions.settings.FocItemProvider>) () -> new app.actions.settings.FocItemProvider(() -> this.belneTraFeatureManagerProvider.get()));
    public final Provider<app.actions.settings.QuickControlItemProvider> quickControlItemProvider = DoubleCheck.provider((dagger.internal.Provider<app.actions.settings.QuickControlItemProvider>) () -> new app.actions.settings.QuickControlItemProvider(() -> this.quickCaptureFeatureManagerProvider.get()));
    public final Provider<app.actions.settings.LtsItemProvider> ltsItemProvider = DoubleCheck.provider((dagger.internal.Provider<app.actions.settings.LtsItemProvider>) () -> new app.actions.settings.LtsItemProvider(() -> this.welvaRelFeatureManagerProvider.get()));
    public final Provider<app.actions.settings.FtmItemProvider> ftmItemProvider = DoubleCheck.provider((dagger.internal.Provider<app.actions.settings.FtmItemProvider>) () -> new app.actions.settings.FtmItemProvider(() -> this.flipToMuteFeatureManagerProvider.get()));
    public final Provider<app.actions.settings.LorleLinItemProvider> lorleLinItemProvider = DoubleCheck.provider((dagger.internal.Provider<app.actions.settings.LorleLinItemProvider>) () -> new app.actions.settings.LorleLinItemProvider(() -> this.lorleLinFeatureManagerProvider.get()));
    public final Provider<app.actions.settings.MiteTiaItemProvider> miteTiaItemProvider = DoubleCheck.provider((dagger.internal.Provider<app.actions.settings.MiteTiaItemProvider>) () -> new app.actions.settings.MiteTiaItemProvider(() -> this.miteTiaFeatureManagerProvider.get()));
    /**
     * These settings classes are built empty and receive their manager by field assignment before
     * being returned, so callers never get one whose featureManager is unset.
     */
    public final Provider<app.actions.settings.SplitScreenSettings> splitScreenSettings = DoubleCheck.provider((dagger.internal.Provider<app.actions.settings.SplitScreenSettings>) () -> {
        app.actions.settings.SplitScreenSettings settings = new app.actions.settings.SplitScreenSettings();
        settings.featureManager = this.splitScreenFeatureManagerProvider.get();
        return settings;
    });
    public final Provider<app.actions.settings.TapTapSettings> tapTapSettings = DoubleCheck.provider((dagger.internal.Provider<app.actions.settings.TapTapSettings>) () -> {
        app.actions.settings.TapTapSettings settings = new app.actions.settings.TapTapSettings();
        settings.featureManager = this.tapTapFeatureManagerProvider.get();
        return settings;
    });
    public final Provider<mediacontrol.MediaControlProvider> mediaControlProvider = DoubleCheck.provider((dagger.internal.Provider<mediacontrol.MediaControlProvider>) mediacontrol.MediaControlProvider::new);
    public final Provider<app.actions.settings.ApproachToSilenceSettings> approachToSilenceSettings = DoubleCheck.provider((dagger.internal.Provider<app.actions.settings.ApproachToSilenceSettings>) () -> {
        app.actions.settings.ApproachToSilenceSettings settings = new app.actions.settings.ApproachToSilenceSettings();
        settings.featureManager = this.approachToSilenceFeatureManagerProvider.get();
        return settings;
    });
    /**
     * The split screen settings item gets the split screen feature manager through its
     * splitScreenSettings field.
     */
    public final Provider<settings.container.SplitScreenProvider> splitScreenItemProvider = DoubleCheck.provider((dagger.internal.Provider<settings.container.SplitScreenProvider>) () -> {
        settings.container.SplitScreenProvider provider = new settings.container.SplitScreenProvider();
        provider.splitScreenSettings = this.splitScreenFeatureManagerProvider.get();
        return provider;
    });
    public final Provider<app.settings2.DalnoNorSettingsProvider> dalnoNorItemProvider = DoubleCheck.provider((dagger.internal.Provider<app.settings2.DalnoNorSettingsProvider>) app.settings2.DalnoNorSettingsProvider::new);
    /**
     * Not wrapped in DoubleCheck: every get() constructs a new ComponentSupplier and returns its
     * get() cast to SettingsCursorProvider. The twelve item providers passed in are cached, so
     * repeated calls reuse the same items. They are positional, so their order must match the
     * constructor.
     */
    public final Provider<app.heroes.SettingsCursorProvider> settingsCursorProvider = () -> (app.heroes.SettingsCursorProvider) new app.heroes.ComponentSupplier(
            focItemProvider, quickControlItemProvider, ltsItemProvider, ftmItemProvider, lorleLinItemProvider,
            mediaControlProvider, miteTiaItemProvider, talriZaItemProvider, splitScreenSettings,
            this.dalnoNorProviderItemProvider, tapTapSettings, approachToSilenceSettings, 0).get();
    public final Provider<app.defaults.MediaControlSettingsProvider> mediaControlSettingsProvider = DoubleCheck.provider((dagger.internal.Provider<app.defaults.MediaControlSettingsProvider>) app.defaults.MediaControlSettingsProvider::new);
    public final Provider<app.displaysettings.TalriZaSettings> talriZaSettings = DoubleCheck.provider((dagger.internal.Provider<app.displaysettings.TalriZaSettings>) () -> new app.displaysettings.TalriZaSettings(this.talriZaManagerProvider.get()));
    public final Provider<app.displaysettings.DalnoNorSettings> dalnoNorSettings = DoubleCheck.provider((dagger.internal.Provider<app.displaysettings.DalnoNorSettings>) app.displaysettings.DalnoNorSettings::new);
    /**
     * settingsCursorProvider above names this field before its declaration. That works because its
     * lambda reads the field at get() time, after every initializer has run.
     */
    public final Provider<actions.display.settings.DalnoNorProviderItem> dalnoNorProviderItemProvider = DoubleCheck.provider((dagger.internal.Provider<actions.display.settings.DalnoNorProviderItem>) actions.display.settings.DalnoNorProviderItem::new);

    // AI services and context engine.

    // Flip to mute, lift to silence, approach to silence and approach to AI: members injection.
    public void inject(AiActivationIntents target) {
        // Each injection makes a new AlarmStateHandler and CallListener, while the AlarmMuter
        // inside the handler is the one cached instance.
        target.alarmListener = new AlarmStateHandler(alarmMuterProvider.get());
        target.callListener = new CallListener(this.application);
    }

    /**
     * Field initializers have already run when this body starts, but they only wrap lambdas, so
     * nothing has read application yet. It must be set here before any provider's get().
     */
    public AppComponent(ActionsApplication application) {
        this.application = application;
    }

    // The graph as the component switch builds it, from the application's holders.
    public AppComponent(app.valbevex4.MultiTypeHandler handler, AppContextHolder contextHolder, ValbeVexModule module) {
        // Only the handler's application is used, and it must be an ActionsApplication or the cast
        // throws ClassCastException. contextHolder and module are not read.
        this((ActionsApplication) handler.application);
    }
}
