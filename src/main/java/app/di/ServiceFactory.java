/*
 * Builds one of thirteen feature managers or models, choosing which by an integer kind fixed at
 * construction. Most products are built from the Android context held by the shared module host.
 * So each factory instance always yields the same product type, and each get() call creates a
 * fresh object.
 */
package app.di;

import android.content.Context;

import app.lanvino.LanviNoFeatureManager;
import app.feature.state.FlipToMuteFeature;
import app.features.approachtosilence.ApproachToSilenceFeatureManager;
import app.flash.BelneTraFeatureManager;
import app.gesture.LorleLinFeatureManager;
import app.log.settings.DefaultCameraObserver;
import app.log.settings.QuickCaptureFeatureManager;
import app.provider4.ValbeVexModule;
import app.splitscreen.SplitScreenFeatureManager;
import app.taptap3.TapTapFeatureManager;

import com.motorola.aiservices.sdk.optimizedcharging.OptimizedChargingModel;

import welvarel.WelvaRelFeatureManager;
import mitetia.MiteTiaFeature;
import elvator.ElvaTorFeatureManager;
import actions.mediacontrol.MediaControlFeature;

public final class ServiceFactory implements dagger.internal.Factory<Object> {

    /**
     * Picks the product: 0 to 11 each map to one class, and any other value falls to the default
     * branch.
     */
    public final int kind;
    /**
     * Supplies the context and, for kind 9, the camera observer. It is read on each get() call
     * rather than at construction.
     */
    public final ValbeVexModule host;

    public ServiceFactory(ValbeVexModule host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final Object get() {
        Object object;
        switch (kind) {
            case 0: {
                ValbeVexModule module = host;
                   // The cast throws ClassCastException if the module's context is not an Android
                   // Context, and the same holds for every context-based case.
                   object = new LanviNoFeatureManager((Context) module.context);
                break;
            }
            case 1: {
                ValbeVexModule module = host;
                   object = new ApproachToSilenceFeatureManager((Context) module.context);
                break;
            }
            case 2: {
                ValbeVexModule module = host;
                   object = new BelneTraFeatureManager((Context) module.context);
                break;
            }
            case 3: {
                ValbeVexModule module = host;
                   object = new FlipToMuteFeature((Context) module.context);
                break;
            }
            case 4: {
                ValbeVexModule module = host;
                   object = new WelvaRelFeatureManager((Context) module.context);
                break;
            }
            case 5: {
                ValbeVexModule module = host;
                   object = new MiteTiaFeature((Context) module.context);
                break;
            }
            case 6: {
                   // ElvaTorFeatureManager is the only product built without the host's
                   // context.
                   object = new ElvaTorFeatureManager();
                break;
            }
            case 7: {
                ValbeVexModule module = host;
                   object = new MediaControlFeature((Context) module.context);
                break;
            }
            case 8: {
                ValbeVexModule module = host;
                   // Kind 8 builds an optimized charging model rather than a feature manager.
                   object = new OptimizedChargingModel((Context) module.context);
                break;
            }
            case 9: {
                ValbeVexModule module = host;
                // Kind 9 is the only case that also needs the module's camera observer. Both casts
                // must hold, or construction fails with ClassCastException.
                object = new QuickCaptureFeatureManager((Context) module.context, (DefaultCameraObserver) module.cameraObserver);
                break;
            }
            case 10: {
                ValbeVexModule module = host;
                   object = new LorleLinFeatureManager((Context) module.context);
                break;
            }
            case 11: {
                ValbeVexModule module = host;
                   object = new SplitScreenFeatureManager((Context) module.context);
                break;
            }
            // Every kind outside 0 to 11, including negative or too-large values, builds a TapTap
            // manager. A mistyped kind therefore yields this product instead of failing.
            default: {
                ValbeVexModule module = host;
                   object = new TapTapFeatureManager((Context) module.context);
                break;
                }
            }
        return object;
        }
}
