/*
 * Turns an integer id into exactly one constructor call whose two arguments come from the two
 * providers, fetched anew on every get(). Ids 0 to 17 each have their own case, and any other id,
 * such as 18 or -1, falls to the default and builds a UserLockUnlockListener. Some cases build
 * types that other cases consume: id 1 yields the FlipToMuteManager that id 0 reads second, id 4
 * the ScreenshotAnalytics that id 3 reads first, and id 17 the SplitScreenToggleHandler that id 13
 * reads second. No result is kept between calls.
 */
package app.feature.state;

import android.content.Context;

import analytics.AnalyticsTracker;
import app.features.approachtosilence.ApproachToSilenceAction;
import app.features.approachtosilence.ApproachToSilenceFeatureManager;
import app.battery.OverchargeNotification;
import core.FeatureSettings;
import app.flash.BelneTraFeatureManager;
import app.flash.BelneTraSettingsUpdater;
import welvarel.WelvaRelFeature;
import welvarel.WelvaRelFeatureManager;
import mitetia.MiteTiaFeature;
import mitetia.MiteTiaSetting;
import elvator.ElvaTorFeatureManager;
import elvator.ElvaTorSetting;
import actions.mediacontrol.MediaControlFeature;
import actions.mediacontrol.MediaControlSettingsUpdater;
import preferences.PreferenceController;
import preferences.PreferenceReader;
import preferences.PreferenceWriter;
import app.log.settings.QuickCaptureFeatureManager;
import app.log.settings.QuickCaptureSourceToggle;
import app.gesture.LorleLinController;
import app.gesture.LorleLinFeatureManager;
import app.telvolio.StowedScreenshotController;
import receivers.ReceiverRegistry;
import receivers.SystemEventReceiver;
import app.gesture.ScreenshotAnalytics;
import screenstate.ScreenStateMonitor;
import settings.SettingsRepository;
import app.di2.ApproachToSilenceHandler;
import app.di2.BelneTraHandler;
import app.di2.WelvaRelHandler;
import app.di2.MiteTiaSettingsHandler;
import app.di2.ElvaTorSettingsHandler;
import app.di2.MediaControlSettingsHandler;
import app.di2.QuickCaptureSettingsHandler;
import app.di2.LorleLinSettingsHandler;
import app.di2.SplitScreenSettingsHandler;
import app.di2.TapTapSettingsHandler;
import app.splitscreen.ScreenEdgeDetector;
import app.splitscreen.SplitScreenFeatureManager;
import app.splitscreen.SplitScreenToggleHandler;
import app.splitscreen.UserLockUnlockListener;
import app.taptap3.TapTapEnableSetting;
import app.taptap3.TapTapFeatureManager;

/**
 * Builds one of several dependencies from two providers; the id selects which one.
 */
public final class FeatureProvider implements dagger.internal.Factory
{
    /**
     * Chooses the branch in get(); it is final, so one instance always builds the same type.
     */
    public final int id;
    /**
     * Supplies the first constructor argument of every case; its object must match the type that
     * case casts it to, or get() throws ClassCastException.
     */
    public final javax.inject.Provider firstProvider;
    /**
     * Supplies the second argument under the same rule, for example the FeatureSettings for id 1
     * or the ReceiverRegistry for id 16.
     */
    public final javax.inject.Provider secondProvider;

    /**
     * Only stores the providers; nothing is fetched until get() runs, so building the factory
     * never triggers a fetch.
     */
    public FeatureProvider(final javax.inject.Provider firstProvider, final javax.inject.Provider secondProvider, final int id) {
        this.id = id;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
    }

    /**
     * Each call reads the first provider, then the second, and returns a new object of the type
     * the id selects; a null from a provider reaches the constructor unchanged, since casting null
     * does not throw.
     */
    @Override
    public final Object get() {
        switch (id) {
            // The zen rule's second input is the same type that id 1 constructs from a Context and
            // FeatureSettings.
            case 0: {
                Context context = (Context) firstProvider.get();
                FlipToMuteManager manager = (FlipToMuteManager) secondProvider.get();
                return new FlipToMuteZenRule(context, manager);
            }
            case 1: {
                Context context = (Context) firstProvider.get();
                FeatureSettings featureSettings = (FeatureSettings) secondProvider.get();
                return new FlipToMuteManager(context, featureSettings);
            }
            // Unlike the other cases, the controller is built empty and its reader and writer
            // fields are assigned afterwards, so its constructor runs before either field is set.
            case 2: {
                PreferenceController controller = new PreferenceController();
                controller.reader = (PreferenceReader) firstProvider.get();
                controller.writer = (PreferenceWriter) secondProvider.get();
                return controller;
            }
            case 3: {
                // Provider order differs between related ids: the LorleLinController is
                // second here but first in id 4.
                ScreenshotAnalytics analytics = (ScreenshotAnalytics) firstProvider.get();
                LorleLinController controller = (LorleLinController) secondProvider.get();
                return new StowedScreenshotController(analytics, controller);
            }
            // Builds the type that id 3 casts its first input to; the tracker comes from the
            // second provider.
            case 4: {
                LorleLinController controller = (LorleLinController) firstProvider.get();
                AnalyticsTracker tracker = (AnalyticsTracker) secondProvider.get();
                return new ScreenshotAnalytics(controller, tracker);
            }
            // Ids 5 to 14 share one shape: a manager or feature object from the first provider and
            // a related object from the second, wrapped in the app.di2 handler with the same
            // prefix.
            case 5: {
                ApproachToSilenceFeatureManager manager = (ApproachToSilenceFeatureManager) firstProvider.get();
                ApproachToSilenceAction action = (ApproachToSilenceAction) secondProvider.get();
                return new ApproachToSilenceHandler(manager, action);
            }
            case 6: {
                BelneTraFeatureManager manager = (BelneTraFeatureManager) firstProvider.get();
                BelneTraSettingsUpdater updater = (BelneTraSettingsUpdater) secondProvider.get();
                return new BelneTraHandler(manager, updater);
            }
            case 7: {
                WelvaRelFeatureManager manager = (WelvaRelFeatureManager) firstProvider.get();
                WelvaRelFeature feature = (WelvaRelFeature) secondProvider.get();
                return new WelvaRelHandler(manager, feature);
            }
            case 8: {
                MiteTiaFeature feature = (MiteTiaFeature) firstProvider.get();
                MiteTiaSetting setting = (MiteTiaSetting) secondProvider.get();
                return new MiteTiaSettingsHandler(feature, setting);
            }
            case 9: {
                ElvaTorFeatureManager manager = (ElvaTorFeatureManager) firstProvider.get();
                ElvaTorSetting setting = (ElvaTorSetting) secondProvider.get();
                return new ElvaTorSettingsHandler(manager, setting);
            }
            case 10: {
                MediaControlFeature feature = (MediaControlFeature) firstProvider.get();
                MediaControlSettingsUpdater updater = (MediaControlSettingsUpdater) secondProvider.get();
                return new MediaControlSettingsHandler(feature, updater);
            }
            case 11: {
                QuickCaptureFeatureManager manager = (QuickCaptureFeatureManager) firstProvider.get();
                QuickCaptureSourceToggle toggle = (QuickCaptureSourceToggle) secondProvider.get();
                return new QuickCaptureSettingsHandler(manager, toggle);
            }
            case 12: {
                LorleLinFeatureManager manager = (LorleLinFeatureManager) firstProvider.get();
                LorleLinController controller = (LorleLinController) secondProvider.get();
                return new LorleLinSettingsHandler(manager, controller);
            }
            // The toggle handler read here is the type id 17 builds, and id 17 itself needs a
            // SplitScreenFeatureManager, the type this case reads first.
            case 13: {
                SplitScreenFeatureManager manager = (SplitScreenFeatureManager) firstProvider.get();
                SplitScreenToggleHandler toggleHandler = (SplitScreenToggleHandler) secondProvider.get();
                return new SplitScreenSettingsHandler(manager, toggleHandler);
            }
            case 14: {
                TapTapFeatureManager manager = (TapTapFeatureManager) firstProvider.get();
                TapTapEnableSetting setting = (TapTapEnableSetting) secondProvider.get();
                return new TapTapSettingsHandler(manager, setting);
            }
            // Ids 15, 16 and 17 each pair a Context from the first provider with one other object
            // from the second.
            case 15: {
                Context context = (Context) firstProvider.get();
                SettingsRepository repository = (SettingsRepository) secondProvider.get();
                return new OverchargeNotification(context, repository);
            }
            case 16: {
                Context context = (Context) firstProvider.get();
                ReceiverRegistry registry = (ReceiverRegistry) secondProvider.get();
                return new SystemEventReceiver(context, registry);
            }
            case 17: {
                Context context = (Context) firstProvider.get();
                SplitScreenFeatureManager manager = (SplitScreenFeatureManager) secondProvider.get();
                return new SplitScreenToggleHandler(context, manager);
            }
            // Reached for id 18 and for any id outside 0 to 17, so an out-of-range id builds this
            // listener instead of failing.
            default: {
                ScreenStateMonitor monitor = (ScreenStateMonitor) firstProvider.get();
                ScreenEdgeDetector detector = (ScreenEdgeDetector) secondProvider.get();
                return new UserLockUnlockListener(monitor, detector);
            }
        }
    }
}
