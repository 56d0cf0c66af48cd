/*
 * Tutorial page for the torch-off step of the flash-on-chop feature. While resumed, it keeps a
 * TutorialReceiver registered with LocalBroadcastManager for the tutorial torch-off action and a
 * DelayedAction posted on the root view for 5 seconds. onPause removes both. When
 * finishActivityOnStop is true, which is the default, pausing also starts FlashOnChopService and
 * finishes the hosting activity.
 */
package app.belnetra.tutorial;

import app.device.DeviceConfig;
import app.device.Logger2;
import app.ui.loading.TutorialReceiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.device.ServiceController;

import com.motorola.actions.features.flashonchop.gesture.service.FlashOnChopService;

import debugsettings.DelayedAction;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * Tutorial page controller for when the torch is turned off.
 */
public class TorchOffTutorialPage extends BelneTraTutorialPage {

    public static final Logger2 LOG = new Logger2(TorchOffTutorialPage.class, "");
    /**
     * When true, onPause restarts the service and finishes the activity. When false, it only unregisters.
     */
    public boolean finishActivityOnStop = true;
    /**
     * One instance per page, so removeCallbacks in onPause matches the exact runnable posted in
     * onResume.
     */
    public final DelayedAction hideRunnable = new DelayedAction(5, this);
    /**
     * Kept as a single instance so onPause unregisters the same receiver that onResume registered.
     */
    public final TutorialReceiver torchReceiver = new TutorialReceiver(6, this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        setTitleRes(2131951984);
        setDescriptionRes(2131951983);
        setMode(1);
        return view;
    }

    @Override
    public final void onPause() {
        super.onPause();
        // This cancels the hide step posted by onResume, so it cannot run after onPause.
        this.rootView.removeCallbacks(this.hideRunnable);

        try {
            FragmentActivity activity = getActivity();

            if (activity != null) {
                LocalBroadcastManager receiverRegistry = LocalBroadcastManager.getInstance(activity);
                // If any step in this block throws IllegalArgumentException, it is logged and the
                // remaining steps, including the service start and finish, are skipped.
                receiverRegistry.unregisterReceiver(torchReceiver);

                if (finishActivityOnStop) {
                    Context applicationContext = activity.getApplicationContext();
                    Logger2 logger = FlashOnChopService.LOG;
                    // The intent is built on the application context, which stays valid after the
                    // activity is finished on the next line.
                    ServiceController.startServiceSafely(
                            new Intent(applicationContext, FlashOnChopService.class));
                    activity.finish();
                }
            }

        } catch (IllegalArgumentException exception) {
            LOG.errorWithThrowable("Unable to unregister receiver.", exception);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // hideRunnable runs 5000 ms after onResume unless onPause removes it first.
        rootView.postDelayed(hideRunnable, 5000L);
        IntentFilter filter = new IntentFilter();
        // Only this action reaches torchReceiver; TorchOnTutorialPage filters its own action with
        // a separate receiver.
        filter.addAction("com.motorola.ACTION_TUTORIAL_TORCH_OFF");

        FragmentActivity activity = getActivity();

        // Without an activity nothing is registered, and onPause likewise skips unregistering.
        if (activity != null) {
            LocalBroadcastManager receiverRegistry = LocalBroadcastManager.getInstance(activity);
            receiverRegistry.registerReceiver(this.torchReceiver, filter);
        }
    }

    @Override
    public final int getAnimationResId() {
        // Returns the shared DeviceConfig.summaryRes, the same value TorchOnTutorialPage returns.
        return DeviceConfig.summaryRes;
    }
}
