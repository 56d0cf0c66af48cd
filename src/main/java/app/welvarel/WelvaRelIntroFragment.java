package app.welvarel;

import app.actions.support.AppContextHelper;
import app.device.DeviceUtils;
import app.device.Logger2;
import app.features.FeatureKey;
import A0.y_2;

import L1.q_2;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.motorola.actions.ui.tutorial.lts.WelvaRelTutorialActivity;

/**
 * Intro page that shows different text depending on whether either flat sensor reports.
 */
public class WelvaRelIntroFragment extends q_2 {
    public static final Logger2 log = new Logger2(WelvaRelIntroFragment.class, FeatureKey.PICKUP_TO_STOP_RINGING.tag);
    public WelvaRelTutorialActivity activity;
    public ImageButton actionButton;
    public View animatedView;
    public View fragmentView;
    public p7.c_2 progressBackground;
    /**
     * N resets this to 8000 on every call.
     */
    public long timeoutMillis = 8000;
    public SensorManager sensorManager;
    public boolean flatUpDetected = false;
    public boolean flatDownDetected = false;
    public final y_2 timeoutTask;
    public final FlatPositionSensorListener flatUpListener;
    public final FlatPositionSensorListener flatDownListener;
    public WelvaRelIntroFragment() {
        this.timeoutTask = new y_2(26, this);

        this.flatUpListener = new FlatPositionSensorListener(this, 0);
        this.flatDownListener = new FlatPositionSensorListener(this, 1);
    }

    /**
     * If either flag is set, the second text pair is shown. Otherwise the first pair is shown,
     * which is also the pair G uses initially.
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
    public final View G(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        this.fragmentView = layoutInflater.inflate(2131558566, viewGroup, false);
        this.activity = (WelvaRelTutorialActivity) r();


        this.sensorManager = (SensorManager) AppContextHelper.getAppContext().getSystemService("sensor");


        // Starts with the both-false texts, matching refreshStatusText before any sensor event.
        this.setTitleAndInfo(2131952054, 2131952049);

        WelvaRelTutorialActivity tutorialActivity = this.activity;
        // The background and button are created only when r() returned the tutorial activity.
        if (tutorialActivity != null) {
            this.progressBackground = new p7.c_2(tutorialActivity);
            this.actionButton = (ImageButton) this.fragmentView.findViewById(2131361944);
            ImageButton imageButton = this.actionButton;
            if (imageButton != null) {
                imageButton.setColorFilter(tutorialActivity.getColor(2131100844));
            }
        }
        this.actionButton.setOnClickListener(new X1.l_2(6, this));
        this.animatedView = this.fragmentView.findViewById(2131362488);
        this.animatedView.setBackground(this.progressBackground);
        return this.fragmentView;
    }

    @Override 
    public final void L() {
        super.L();
        // Both are unregistered unconditionally, even if N skipped a missing sensor.
        this.sensorManager.unregisterListener(this.flatUpListener);
        this.sensorManager.unregisterListener(this.flatDownListener);
        // Cancels a still-pending timeoutTask so it cannot run after this point.
        this.animatedView.removeCallbacks(this.timeoutTask);
    }

    @Override 
    public final void N() {
        super.N();
        this.timeoutMillis = 8000L;
        // A delay of 0 still queues the task on the view's message queue rather than running it
        // inline.
        this.animatedView.postDelayed(this.timeoutTask, 0L);
        // Flags are cleared so states from an earlier visit do not carry over.
        this.flatUpDetected = false;
        this.flatDownDetected = false;
        // A missing sensor is skipped and its flag stays false. Rate 3 is
        // SensorManager.SENSOR_DELAY_NORMAL.
        Sensor sensor = DeviceUtils.getSensor(65537);
        if (sensor != null) {
            this.sensorManager.registerListener(this.flatUpListener, sensor, 3);
        }
        Sensor sensor2 = DeviceUtils.getSensor(65538);
        if (sensor2 != null) {
            this.sensorManager.registerListener(this.flatDownListener, sensor2, 3);
        }
    }

    /**
     * Does nothing while fragmentView is null.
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
