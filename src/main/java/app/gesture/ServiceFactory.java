/*
 * Implements a Kotlin Function0 whose invoke builds or fetches one dependency, chosen by the id
 * given at construction. One class can thus back many no-argument suppliers, such as those handed
 * to LazyKt.lazy. Many ids build a new object on each invoke. Others return the application
 * Context, a system service, a coroutine scope, or an object from the app's generated AppComponent
 * providers. Id 10 builds the FeatureKey-to-discovery map and wires each discovery's fields from
 * those providers before storing it.
 */
package app.gesture;

import android.content.ContentResolver;
import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import actions.TalriZaDiscovery;

import actions.mediacontrol.MediaControlFeature;
import app.attentive.TalriZaManager;
import app.actions.support.AppContextHelper;
import app.device.FoldableStateReceiver;
import app.device.Logger2;
import app.discovery.DiscoveryKey;
import app.discovery.chop.ChopTwiceCancelDiscovery;
import app.discovery.media.MediaControlDiscovery;
import app.discovery.quickcapture.QuickCaptureDiscovery;
import app.discovery.lorlelin.LorleLinDiscovery;
import app.discovery.splitscreen.SplitScreenDiscovery;
import app.zalbero.DalnoNorFdnManager;
import app.features.AnalyticsRecorder;
import app.features.FeatureKey;
import app.features.UserUnlockReceiverHolder;
import app.flash.BelneTraFeatureManager;
import welvarel.WelvaRelFeature;
import app.log.settings.QuickCaptureFeatureManager;
import app.provider4.AppComponent;
import app.quickcapture.QuickCaptureChooseCameraFeature;
import app.quickcapture2.QuickCaptureCliDiscovery;
import app.quicksettings.ScreenshotGestureListener;
import app.taptap3.TapTapActionSelector;
import app.telephony.PickupToStopRinging;
import theme.AppColors;
import app.tracking.TapTapSensorListener;
import app.tutorial.pages.TutorialPage;

import com.motorola.actions.core.ActionsApplication;
import com.motorola.actions.core.gamemode.GameModeActiveStatusObserver;

import discovery.DisplayModeMonitor;

import flip.DndSettingsObserver;
import flip.FlipToDndAction;
import app.feature.state.FlipToMuteController;
import flip.FlipToMuteVibrationAction;

import gesture.taptap.TapTapInstrumentation;

import java.util.EnumMap;
import java.util.List;

public final class ServiceFactory implements kotlin.jvm.functions.Function0<Object> {

    /**
     * The id is fixed for the instance, so every invoke takes the same branch. Any id without a
     * case, negative ones included, falls to the default logger.
     */
    public final int id;

    public ServiceFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: {
                // Returns a new controller on each invoke; a caller that needs one shared instance
                // must cache the result, for example behind a lazy.
                return new ThreeFingerGestureController();
            }
            case 1: {
                // Returns the observer's getInstance result instead of building a new object.
                return GameModeActiveStatusObserver.getInstance();
            }
            case 2: {
                // Builds a fresh scope on the Default dispatcher each call. Case 18 builds the
                // same kind of scope, and case 7 uses the IO dispatcher instead.
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
            }
            case 3: {
                Context context = AppContextHelper.getApplication();
                ContentResolver contentResolver = context.getContentResolver();
                return contentResolver;
            }
            case 4: {
                return new ScreenshotGestureListener();
            }
            // Cases 5, 6 and 8 all return the application object as a Context.
            case 5: {
                Context context = AppContextHelper.getApplication();
                return context;
            }
            case 6: {
                Context context = AppContextHelper.getApplication();
                return context;
            }
            case 7: {
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO());
            }
            case 8: {
                Context context = AppContextHelper.getApplication();
                return context;
            }
            case 9: {
                return new AnalyticsRecorder();
            }
            case 10: {
                // The keys are FeatureKey constants, so iteration follows the enum's declaration
                // order, not the order of the put calls below.
                EnumMap discoveries = new EnumMap<>(FeatureKey.class);

                QuickCaptureDiscovery quickCaptureDiscovery = new QuickCaptureDiscovery();
                // The cast requires the application's generated component to be an AppComponent;
                // otherwise a ClassCastException is thrown here.
                AppComponent component = (AppComponent) AppContextHelper.getApplication().generatedComponent();
                quickCaptureDiscovery.displayModeMonitor = (DisplayModeMonitor) component.displayModeMonitorProvider.get();
                quickCaptureDiscovery.featureManager = (QuickCaptureFeatureManager) component.quickCaptureFeatureManagerProvider.get();
                discoveries.put(FeatureKey.QUICK_CAPTURE, quickCaptureDiscovery);

                QuickCaptureCliDiscovery cliDiscovery = new QuickCaptureCliDiscovery();
                Context appContext = AppContextHelper.getApplication().getApplicationContext();
                // Here the component is reached through getApplicationContext, and only when that
                // is an ActionsApplication. Otherwise the CLI discovery is still stored, with its
                // three fields left unset.
                if (appContext instanceof ActionsApplication) {
                    ActionsApplication actionsApp = (ActionsApplication) appContext;
                    AppComponent cliComponent = (AppComponent) actionsApp.generatedComponent();
                    cliDiscovery.displayModeMonitor = (DisplayModeMonitor) cliComponent.displayModeMonitorProvider.get();
                    cliDiscovery.cliObserver = (FoldableStateReceiver) cliComponent.foldableStateReceiverProvider.get();
                    cliDiscovery.quickCaptureFeatureManager = (QuickCaptureFeatureManager) cliComponent.quickCaptureFeatureManagerProvider.get();
                }
                discoveries.put(FeatureKey.QUICK_CAPTURE_CLI, cliDiscovery);

                discoveries.put(FeatureKey.QUICK_CAPTURE_CHOOSE_CAMERA, new QuickCaptureChooseCameraFeature());
                discoveries.put(FeatureKey.QUICK_SCREENSHOT, new LorleLinDiscovery());

                ChopTwiceCancelDiscovery chopDiscovery = new ChopTwiceCancelDiscovery();
                AppComponent appComponent = (AppComponent) AppContextHelper.getApplication().generatedComponent();
                chopDiscovery.displayModeMonitor = (DisplayModeMonitor) appComponent.displayModeMonitorProvider.get();
                chopDiscovery.belneTraFeatureManager = (BelneTraFeatureManager) appComponent.belneTraFeatureManagerProvider.get();
                discoveries.put(FeatureKey.FLASH_ON_CHOP, chopDiscovery);

                discoveries.put(FeatureKey.PICKUP_TO_STOP_RINGING, new PickupToStopRinging());
                discoveries.put(FeatureKey.FLIP_TO_DND, new FlipToDndAction());

                TalriZaDiscovery displayDiscovery = new TalriZaDiscovery();
                AppComponent displayComponent = (AppComponent) AppContextHelper.getApplication().generatedComponent();
                displayDiscovery.displayModeMonitor = (DisplayModeMonitor) displayComponent.displayModeMonitorProvider.get();
                displayDiscovery.talriZaManager = (TalriZaManager) displayComponent.talriZaManagerProvider.get();
                discoveries.put(FeatureKey.ATTENTIVE_DISPLAY, displayDiscovery);

                MediaControlDiscovery mediaDiscovery = new MediaControlDiscovery();
                AppComponent mediaComponent = (AppComponent) AppContextHelper.getApplication().generatedComponent();
                mediaDiscovery.displayModeMonitor = (DisplayModeMonitor) mediaComponent.displayModeMonitorProvider.get();
                mediaDiscovery.mediaControlFeature = (MediaControlFeature) mediaComponent.mediaControlFeatureManagerProvider.get();
                discoveries.put(FeatureKey.MEDIA_CONTROL, mediaDiscovery);

                discoveries.put(FeatureKey.FLIP_TO_MUTE_VIBRATION, new FlipToMuteVibrationAction());

                DalnoNorFdnManager edgeDiscovery = new DalnoNorFdnManager();
                Context edgeCtx = AppContextHelper.getApplication().getApplicationContext();
                // Same guarded pattern as the CLI discovery: on any other application class, the
                // edge lights entry is added without its monitor and receiver.
                if (edgeCtx instanceof ActionsApplication) {
                    ActionsApplication actionsApp2 = (ActionsApplication) edgeCtx;
                    AppComponent edgeComponent = (AppComponent) actionsApp2.generatedComponent();
                    edgeDiscovery.displayModeMonitor = (DisplayModeMonitor) edgeComponent.displayModeMonitorProvider.get();
                    edgeDiscovery.userUnlockedReceiver = (UserUnlockReceiverHolder) edgeComponent.userUnlockReceiverHolderProvider.get();
                }
                discoveries.put(FeatureKey.EDGE_LIGHTS, edgeDiscovery);

                discoveries.put(FeatureKey.SPLIT_SCREEN, new SplitScreenDiscovery());
                // Twelve distinct keys are put above, so the map holds twelve entries.
                return discoveries;
            }
            case 11: {
                // Returns an empty map keyed by DiscoveryKey, for the caller to fill.
                return new EnumMap<>(DiscoveryKey.class);
            }
            case 12: {
                Context context = AppContextHelper.getApplication();
                // Arrays.asList gives a fixed-size list: set works, but add and remove throw
                // UnsupportedOperationException. The app's own package name is read at call time
                // and sits second.
                List packages = java.util.Arrays.asList(new String[]{"com.motorola.moto", context.getPackageName(), "com.motorola.motodisplay", "com.motorola.motokey", "com.motorola.audiomonitor"});
                return packages;
            }
            case 13: {
                Context context = AppContextHelper.getApplication();
                Object service = context.getSystemService(Context.DISPLAY_SERVICE);
                // instanceof is false for null, so an absent or differently typed service comes
                // back as null instead of failing the cast.
                if (!(service instanceof DisplayManager)) {
                    service = null;
                }
                DisplayManager displayManager = (DisplayManager) service;
                return displayManager;
            }
            case 14: {
                // The Handler is bound to the main looper, so it is tied to the main thread
                // whichever thread invokes this case.
                return new DndSettingsObserver(new Handler(Looper.getMainLooper()));
            }
            case 15: {
                // Cases 15 and 21 return whatever the component provider yields, with no further
                // setup.
                return ((AppComponent) AppContextHelper.getApplication().generatedComponent()).ftmSettingsUpdaterProvider.get();
            }
            case 16: {
                // Every color slot is unspecified.
                return new AppColors();
            }
            case 17: {
                Context context = AppContextHelper.getApplication();
                Object service = context.getSystemService(Context.TELEPHONY_SERVICE);
                // Same null-on-mismatch guard as case 13, here for the telephony service.
                if (!(service instanceof TelephonyManager)) {
                    service = null;
                }
                TelephonyManager telephonyManager = (TelephonyManager) service;
                return telephonyManager;
            }
            case 18: {
                return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault());
            }
            case 19: {
                // Cases 19 and 20 and the default each create a separate Logger2 for TutorialPage
                // with an empty tag.
                return new Logger2(TutorialPage.class, "");
            }
            case 20: {
                return new Logger2(TutorialPage.class, "");
            }
            case 21: {
                return ((AppComponent) AppContextHelper.getApplication().generatedComponent()).welvaRelFeatureProvider.get();
            }
            case 22: {
                // Returns Kotlin's Unit singleton; this id builds nothing.
                return kotlin.Unit.INSTANCE;
            }
            case 23: {
                // The listener is built directly, then given its action selector, instrumentation
                // and display monitor from the component, so the caller receives it fully wired.
                TapTapSensorListener sensorListener = new TapTapSensorListener();
                AppComponent component = (AppComponent) AppContextHelper.getApplication().generatedComponent();
                sensorListener.tapTapConfig = (TapTapActionSelector) component.tapTapActionSelectorProvider.get();
                sensorListener.tapTapInstrumentation = (TapTapInstrumentation) component.tapTapInstrumentationProvider.get();
                sensorListener.displayListener = (DisplayModeMonitor) component.displayModeMonitorProvider.get();
                return sensorListener;
            }
            default: {
                return new Logger2(TutorialPage.class, "");
            }
        }
    }
}
