/*
 * Runs the intro step of a tutorial that watches two sensors, of types 65537 and 65538. Each
 * onResume clears both flags, registers a FlatPositionSensorListener for each sensor that is
 * present, and posts a TimeoutProgressTask on animatedView; onPause undoes these steps. The
 * listeners write the flags and call refreshStatusText, which picks one of two title and info
 * pairs. onCreateView must run first, because it sets the sensor manager, views and touch handler
 * that resume and pause use.
 */
package app.welvarel;

import app.actions.support.AppContextHelper;
import app.device.DeviceUtils;
import app.device.Logger2;
import app.features.FeatureKey;
import androidx.fragment.app.Fragment;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import app.tutorial.pages.CircularProgressDrawable;
import app.ui.insets.TouchListener;

import com.motorola.actions.ui.tutorial.lts.WelvaRelTutorialActivity;

public class WelvaRelIntroFragment extends Fragment {
    public static final Logger2 log = new Logger2(WelvaRelIntroFragment.class, FeatureKey.PICKUP_TO_STOP_RINGING.tag);
    public WelvaRelTutorialActivity activity;
    public ImageButton actionButton;
    public View animatedView;
    public View fragmentView;
    public CircularProgressDrawable progressBackground;
    /**
     * onResume resets this to 8000 on every call.
     */
    public long timeoutMillis = 8000;
    public SensorManager sensorManager;
    /**
     * Written by the listeners and reset to false on each onResume.
     */
    public boolean flatUpDetected = false;
    public boolean flatDownDetected = false;
    /**
     * A single instance is reused: onResume posts it and onPause removes any pending run.
     */
    public final TimeoutProgressTask timeoutTask;
    public final FlatPositionSensorListener flatUpListener;
    public final FlatPositionSensorListener flatDownListener;
    public WelvaRelIntroFragment() {
        this.timeoutTask = new TimeoutProgressTask(this);

        this.flatUpListener = new FlatPositionSensorListener(this, 0);
        this.flatDownListener = new FlatPositionSensorListener(this, 1);
    }

    /**
     * If either flag is set, the second text pair is shown. Otherwise the first pair is shown,
     * which is also the pair onCreateView uses initially.
     */
    public static void refreshStatusText(WelvaRelIntroFragment welvaRelIntroFragment) {
        log.debug("UpdateText - Checking table status for updating UI");
        if (!welvaRelIntroFragment.flatDownDetected && !welvaRelIntroFragment.flatUpDetected) {
            welvaRelIntroFragment.setTitleAndInfo(2131952054, 2131952049);
        } else {
            welvaRelIntroFragment.setTitleAndInfo(2131952042, 2131952050);
        }
    }

    @Override 
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.fragmentView = layoutInflater.inflate(2131558566, viewGroup, false);
        // The host must be a WelvaRelTutorialActivity or null; any other activity type makes this
        // cast throw.
        this.activity = (WelvaRelTutorialActivity) getActivity();


        this.sensorManager = (SensorManager) AppContextHelper.getAppContext().getSystemService("sensor");


        // Runs after fragmentView is assigned, because setTitleAndInfo does nothing while
        // fragmentView is null.
        this.setTitleAndInfo(2131952054, 2131952049);

        WelvaRelTutorialActivity tutorialActivity = this.activity;
        // The background and button are created only when getActivity() returned the tutorial activity.
        if (tutorialActivity != null) {
            this.progressBackground = new CircularProgressDrawable(tutorialActivity);
            this.actionButton = (ImageButton) this.fragmentView.findViewById(2131361944);
            ImageButton imageButton = this.actionButton;
            if (imageButton != null) {
                // Tints the button with a colour resolved through the activity's theme.
                imageButton.setColorFilter(tutorialActivity.getColor(2131100844));
            }
        }
        // The tinted button closes the tutorial.
        this.actionButton.setOnClickListener(view -> requireActivity().finish());
        this.animatedView = this.fragmentView.findViewById(2131362488);
        // animatedView also carries the timeout task's posts, so its callbacks are what onResume
        // schedules and onPause cancels.
        this.animatedView.setBackground(this.progressBackground);
        // A touch during the test fails it (TouchListener kind 4 shows the failure result).
        this.fragmentView.setOnTouchListener(new TouchListener(4, this));
        return this.fragmentView;
    }

    @Override 
    public final void onPause() {
        super.onPause();
        // Both are unregistered unconditionally, even if onResume skipped a missing sensor.
        this.sensorManager.unregisterListener(this.flatUpListener);
        this.sensorManager.unregisterListener(this.flatDownListener);
        // Cancels a pending timeout run so it cannot fire while paused; the next onResume posts it
        // again.
        this.animatedView.removeCallbacks(this.timeoutTask);
    }

    @Override 
    public final void onResume() {
        super.onResume();
        this.timeoutMillis = 8000L;
        // Even with a zero delay, the task runs on a later pass of the view's message queue, not
        // during onResume.
        this.animatedView.postDelayed(this.timeoutTask, 0L);
        // The flags are cleared before the listeners are registered, so readings from an earlier
        // visit do not carry over.
        this.flatUpDetected = false;
        this.flatDownDetected = false;
        Sensor sensor = DeviceUtils.INSTANCE.getSensor(65537);
        if (sensor != null) {
            // Rate 3 is SensorManager.SENSOR_DELAY_NORMAL; on a device without this sensor type,
            // the flat-up flag simply stays false.
            this.sensorManager.registerListener(this.flatUpListener, sensor, 3);
        }
        Sensor sensor2 = DeviceUtils.INSTANCE.getSensor(65538);
        if (sensor2 != null) {
            this.sensorManager.registerListener(this.flatDownListener, sensor2, 3);
        }
    }

    /**
     * Does nothing before onCreateView. Both IDs must resolve to TextViews in the inflated layout,
     * or the cast or the setText call fails.
     */
    public final void setTitleAndInfo(int textTitle, int textInfo) {
        View rootView = this.fragmentView;
        if (rootView != null) {
            log.debug("UIUpdate - TextItems - Changing title and info texts");
            ((TextView) rootView.findViewById(2131362557)).setText(textTitle);
            ((TextView) rootView.findViewById(2131362548)).setText(textInfo);
        }
    }
}
