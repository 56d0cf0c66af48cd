package app.provider4;

import com.motorola.actions.core.ActionsApplication;

import app.flash.BelneTraFeatureManager;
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

/**
 * The application's dependency graph, built once by ActionsApplication. Each provider builds or
 * hands out one class the app needs; the switches build the component holder of each service in the
 * application's service map.
 */
public final class AppComponent implements ComponentBase {
    public final AppComponent appComponent = this;
    public final ActionsApplication application;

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
    public final Provider<FeatureStateNotifier> motoHelper = featureStateNotifierProvider;
    public final Provider<GameModeActiveStatusObserver> gameModeObserver =
            DoubleCheck.provider(() -> new GameModeActiveStatusObserver(this.application));
    public final Provider<DisplayModeMonitor> displayModeMonitorProvider = DoubleCheck.provider(DisplayModeMonitor::new);
    public final Provider<DisplayModeMonitor> displayModeMonitor = displayModeMonitorProvider;
    public final Provider<DisplayModeMonitor> dataStore = displayModeMonitorProvider;
    public final Provider<PackageStatusReceiver> settingsStore = DoubleCheck.provider(() -> (PackageStatusReceiver) new ObserverProvider(
            this.gameModeObserver, this.featureStateNotifierProvider, this.displayModeMonitorProvider,
            () -> this.jalviBexManagerProvider.get(), () -> this.valbeVexControllerProvider.get()).get());

    // Tap tap and media control.
    public final Provider<keyguard.KeyguardUnlockManager> keyguardUnlockManager = DoubleCheck.provider((dagger.internal.Provider<keyguard.KeyguardUnlockManager>) keyguard.KeyguardUnlockManager::new);
    public final Provider<app.taptap3.TapTapActionSelector> tapTapActionSelectorProvider = DoubleCheck.provider((dagger.internal.Provider<app.taptap3.TapTapActionSelector>) () -> new app.taptap3.TapTapActionSelector(new app.security.SignatureChecker(this.application)));
    public final Provider<app.taptap3.TapTapFeatureManager> tapTapFeatureManagerProvider = DoubleCheck.provider((dagger.internal.Provider<app.taptap3.TapTapFeatureManager>) () -> new app.taptap3.TapTapFeatureManager(this.application));
    public final Provider<app.taptap3.TapTapEnableSetting> tapTapSettingsProvider = DoubleCheck.provider((dagger.internal.Provider<app.taptap3.TapTapEnableSetting>) () -> new app.taptap3.TapTapEnableSetting(tapTapFeatureManagerProvider.get()));
    public final Provider<gesture.taptap.TapTapInstrumentation> tapTapInstrumentationProvider = DoubleCheck.provider((dagger.internal.Provider<gesture.taptap.TapTapInstrumentation>) gesture.taptap.TapTapInstrumentation::new);
    public final Provider<actions.mediacontrol.MediaControlFeature> mediaControlFeatureManagerProvider = DoubleCheck.provider((dagger.internal.Provider<actions.mediacontrol.MediaControlFeature>) () -> new actions.mediacontrol.MediaControlFeature(this.application));

    // Quick capture and flash on chop.
    public final Provider<DefaultCameraObserver> defaultCameraObserverProvider = DoubleCheck.provider(() -> new DefaultCameraObserver(application));
    public final Provider<QuickCaptureFeatureManager> quickCaptureFeatureManagerProvider = DoubleCheck.provider(() -> new QuickCaptureFeatureManager(application, defaultCameraObserverProvider.get()));
    public final Provider<QuickCaptureSourceToggle> quickCaptureSettingsUpdaterProvider = DoubleCheck.provider(() -> new QuickCaptureSourceToggle(quickCaptureFeatureManagerProvider.get()));
    public final Provider<BelneTraFeatureManager> belneTraFeatureManagerProvider = DoubleCheck.provider(() -> new BelneTraFeatureManager(application));

    // Quick screenshot and split screen.
    public final Provider<app.gesture.LorleLinFeatureManager> lorleLinFeatureManagerProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.gesture.LorleLinFeatureManager>) () -> new app.gesture.LorleLinFeatureManager(application));
    public final Provider<app.splitscreen.SplitScreenFeatureManager> splitScreenFeatureManagerProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.splitscreen.SplitScreenFeatureManager>) () -> new app.splitscreen.SplitScreenFeatureManager(application));
    public final Provider<app.splitscreen.SplitScreenToggleHandler> splitScreenToggleHandlerProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.splitscreen.SplitScreenToggleHandler>) () -> new app.splitscreen.SplitScreenToggleHandler(application, splitScreenFeatureManagerProvider.get()));
    public final Provider<app.shutdown.ShutdownReceiver> shutdownReceiverProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.shutdown.ShutdownReceiver>) app.shutdown.ShutdownReceiver::new);
    public final Provider<screenstate.UserLockUnlockReceiver> userLockUnlockReceiverProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<screenstate.UserLockUnlockReceiver>) screenstate.UserLockUnlockReceiver::new);
    public final Provider<app.device.FoldableStateReceiver> foldableStateReceiverProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.device.FoldableStateReceiver>) app.device.FoldableStateReceiver::new);

    public final Provider<app.splitscreen.SplitScreenToggleHandler> splitScreenToggleProvider = splitScreenToggleHandlerProvider;
    public final Provider<app.splitscreen.SplitScreenToggleHandler> splitScreenToggleHandler = splitScreenToggleHandlerProvider;
    public final Provider<app.splitscreen.SplitScreenFeatureManager> splitScreenFeatureManager = splitScreenFeatureManagerProvider;
    public final Provider<splitscreen.SplitScreenInstrumentation> splitScreenInstrumentationProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<splitscreen.SplitScreenInstrumentation>) splitscreen.SplitScreenInstrumentation::new);
    public final Provider<app.gesture.LorleLinFeatureManager> lorleLinFeatureManager = lorleLinFeatureManagerProvider;
    public final Provider<app.gesture.LorleLinFeatureManager> lorleLinFeatureProvider = lorleLinFeatureManagerProvider;
    public final Provider<app.gesture.ScreenshotAnalytics> screenshotAnalyticsProvider = dagger.internal.DoubleCheck.provider((dagger.internal.Provider<app.gesture.ScreenshotAnalytics>) () -> new app.gesture.ScreenshotAnalytics(this.lorleLinFeatureManagerProvider.get()));
    public final Provider<app.gesture.ScreenshotAnalytics> screenshotAnalytics = screenshotAnalyticsProvider;
    public final Provider<app.gesture.ScreenshotAnalytics> lorleLinSettingsUpdaterProvider = screenshotAnalyticsProvider;

    // Flip to mute, lift to silence, approach to silence and approach to AI.

    // Smart battery, battery protection and optimized charging.

    // Edge lights, attentive display, lift to unlock, look and talk; Settings integration; discovery.

    // AI services and context engine.

    public AppComponent(ActionsApplication application) {
        this.application = application;
    }
}
