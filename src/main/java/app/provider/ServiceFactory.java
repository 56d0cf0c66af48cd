/*
 * One Function0 implementation serves many lazily created dependencies. invoke switches on the id
 * fixed at construction, and each case either builds a new object on every call or returns an
 * existing one (the application, FaceManager_wrap, ServiceLocator, CLIManager). The system-service
 * cases return null when the service lookup gives an unexpected type, and case 19 returns null
 * when CLIManager throws. Ids 0 to 28 have their own case; every other id, negative ones included,
 * gets a new GestureTimer.
 */
package app.provider;

import app.valvitia.SharedHelpers;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.WindowManager;

import app.device.DeviceUtils;
import app.device.BooleanFlag;
import app.device.CliStateHelper;
import app.device.LogTagConstants;
import app.device.Logger2;

import app.gesture.GestureAction;
import app.gesture.GestureActionHandler;
import app.gesture.GestureTimer;

import app.settings.MotoGlobalSettings;
import app.settings.MotoSecureSettings;
import app.settings3.ServiceLocator;
import app.actions.support.AppContextHelper;
import app.tutorial.BaseFragment;

import com.motorola.actions.core.ActionsApplication;

import java.util.concurrent.Executors;


import motorola.core_services.cli.CLIManager;
import motorola.wrap.android.hardware.face.FaceManager_wrap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.features.FeatureKey;
import logging.LogFormatter;
import app.provider4.AppComponent;
import app.state.StateManager;
import app.service.ServiceRegistry;
import app.gestureprovider.GestureActionProvider;
import app.geometry.OffsetUtils;

/**
 * Supplies the value of the lazily created dependency selected by {@link #id}.
 */
public final class ServiceFactory implements Function0<Object> {

    public final int id;

    public ServiceFactory(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        // Stays null and is returned as it is by cases 1, 19, 22 and 24 when their lookup fails.
        Object result = null;
        switch (this.id) {
            case 0: {
                ActionsApplication application = AppContextHelper.getApplication();
                // A new AppComponent is built around the application on every call.
                return new AppComponent(application);
            }
            case 1: {
                Object systemService = AppContextHelper.getApplication().getSystemService("audio");
                if (systemService instanceof AudioManager) {
                    result = (AudioManager) systemService;
                }
                return result;
            }
            case 2: {
                Class<BaseFragment> fragmentClass = BaseFragment.class;
                String tag = FeatureKey.QUICK_SCREENSHOT.tag;
                return new Logger2(fragmentClass, tag);
            }
            case 3:
                return new SparseArray<>();
            case 4:
                // A new main-looper Handler on each call; cases 18, 26 and 28 do the same.
                return new Handler(Looper.getMainLooper());
            case 5: {
                // Each call starts a separate single-thread scheduled executor, whose thread lives
                // until it is shut down.
                return Executors.newSingleThreadScheduledExecutor();
            }
            case 6: {
                return FaceManager_wrap.getInstance(AppContextHelper.getApplication());
            }
            case 7: {
                MotoGlobalSettings globalSettings = new MotoGlobalSettings();
                // The resolver is assigned after construction, so the settings object has none
                // until this line runs.
                globalSettings.resolver = AppContextHelper.getApplication().getContentResolver();
                return globalSettings;
            }
            case 8: {
                MotoSecureSettings secureSettings = new MotoSecureSettings();
                secureSettings.resolver = AppContextHelper.getApplication().getContentResolver();
                return secureSettings;
            }
            case 9: {
                return AppContextHelper.getApplication();
            }
            case 10:
                return new ServiceRegistry();
            case 11: {
                Context context = AppContextHelper.getApplication();
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealMetrics(metrics);
                float centerX = metrics.widthPixels / 2.0F;
                Context heightContext = AppContextHelper.getApplication();
                DisplayMetrics heightMetrics = new DisplayMetrics();
                ((WindowManager) heightContext.getSystemService("window")).getDefaultDisplay().getRealMetrics(heightMetrics);
                // Packs the centre point into a long. For a 1080x2400 display this gives (540,
                // 1200); case 17 gives (540, 800), one third of the height.
                long position = OffsetUtils.pack(centerX, heightMetrics.heightPixels / 2.0F);
                return OffsetUtils.box(position);
            }
            case 12:
                return DeviceUtils.getSensor(65554);
            case 13:
                return Unit.INSTANCE;
            case 14:
                return new AudioAttributes.Builder().setUsage(6).setContentType(0).build();
            case 15: {
                return AppContextHelper.getApplication().getPackageName();
            }
            case 16: {
                // The check-in registry, loaded before it is returned, so callers only ever receive
                // a running manager.
                ServiceLocator serviceManager = ServiceLocator.getInstance();
                // ServiceLocator.getInstance is called on every invocation, and load runs each
                // time before the manager is returned.
                serviceManager.load();
                return serviceManager;
            }
            case 17: {
                Context context = AppContextHelper.getApplication();
                DisplayMetrics metrics = new DisplayMetrics();
                ((WindowManager) context.getSystemService("window")).getDefaultDisplay().getRealMetrics(metrics);
                float centerX = metrics.widthPixels / 2.0F;
                Context heightContext = AppContextHelper.getApplication();
                DisplayMetrics heightMetrics = new DisplayMetrics();
                ((WindowManager) heightContext.getSystemService("window")).getDefaultDisplay().getRealMetrics(heightMetrics);
                long position = OffsetUtils.pack(centerX, heightMetrics.heightPixels / 3.0F);
                return OffsetUtils.box(position);
            }
            case 18:
                return new Handler(Looper.getMainLooper());
            case 19:
                try {
                        // A CLIManager that cannot be obtained is logged as a warning, and null is
                        // returned.
                        result = CLIManager.getInstance(AppContextHelper.getApplication());
                } catch (Exception e) {
                    String message = SharedHelpers.concat("CLIManager not available: ", e.getMessage());
                    CliStateHelper.logger.warn(message);
                }
                return result;
            case 20:
                // Boxed to an Integer: 1 when CLI is supported, otherwise -1.
                return CliStateHelper.isSupported() ? 1 : -1;
            case 21:
                return new StateManager();
            case 22: {
                Object systemService2 = AppContextHelper.getApplication().getSystemService("window");
                if (systemService2 instanceof WindowManager) {
                    result = (WindowManager) systemService2;
                }
                return result;
            }
            case 23: {
                // The feature check is only logged; this case always returns Boolean.FALSE,
                // whatever the check finds.
                String message = LogFormatter.concat("Is feature flag \"com.motorola.three_finger_gesture\" available = ",
                        AppContextHelper.getApplication().getPackageManager().hasSystemFeature("com.motorola.three_finger_gesture"));
                Logger2 flagLog = BooleanFlag.logger;
                flagLog.debug(message);
                flagLog.debug("useNewThreeFingerGesture = false");
                return Boolean.FALSE;
            }
            case 24: {
                Object systemService3 = AppContextHelper.getApplication().getSystemService("vibrator");
                if (systemService3 instanceof Vibrator) {
                    result = (Vibrator) systemService3;
                }
                return result;
            }
            case 25:
                // Reading lazyAction's value here creates that shared action on first use; each
                // call wraps it in a new handler.
                return new GestureActionHandler(GestureActionProvider.lazyAction.getValue());
            case 26:
                return new Handler(Looper.getMainLooper());
            case 27: {
                return AppContextHelper.getApplication();
            }
            case 28:
                return new Handler(Looper.getMainLooper());
            // Reached for every id outside 0 to 28.
            default:
                return new GestureTimer();
        }
    }
}
