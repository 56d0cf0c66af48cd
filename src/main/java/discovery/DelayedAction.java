/*
 * Runnable whose behaviour is chosen by the integer kind. Kind 0 shows the discovery notification
 * for an FdnExperience; any other kind drives a TourDemoActivity, which it reaches through a
 * FaceDetectCallback's detector state. The target is cast according to kind, so each caller must
 * pair kind and target correctly, or run throws ClassCastException. FdnExperience.launch posts a
 * kind 0 action on the main looper after its launch delay.
 */
package discovery;

import android.os.Handler;

import app.attentive.camera.FaceDetectCallback;

import com.motorola.actions.ui.tutorial.ad.TourDemoActivity;

import app.preferences.PreferenceStore;

import timer.TourTimer;
import tour.TourOverlay;
import tour.TourTimeoutRunnable;

public final class DelayedAction implements Runnable {
    // 0 shows the FDN notification, any other value updates the tour demo
    public final int kind;
    /**
     * For kind 0 this is the visibility passed to the card; for other kinds true starts the demo
     * and false may stop it.
     */
    public final boolean flag;
    public final Object target;

    public DelayedAction(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.flag = z;
    }

    @Override
    public final void run() {
        int i = this.kind;
        boolean z = this.flag;
        Object obj = this.target;
        switch (i) {
            case 0:
                FdnExperience fdnExperience = (FdnExperience) obj;
                DiscoveryCard discoveryCard = fdnExperience.activeNotification;
                // The card is built only once, and an already active card is reused, so repeated
                // runs do not stack notifications.
                if (discoveryCard == null) {
                    fdnExperience.activeNotification = fdnExperience.createNotification();
                }
                FdnExperience.LOG.debug("setFDNVisible for ".concat(fdnExperience.getExperienceKey()));
                // Marks the experience key true; dismissNotification is what sets it back to
                // false.
                PreferenceStore.setBoolean(fdnExperience.getExperienceKey(), true);
                fdnExperience.activeNotification.setVisible(z);
                fdnExperience.onLaunchAborted();
                return;
            default:
                TourDemoActivity tourDemoActivity = (TourDemoActivity) ((FaceDetectCallback) obj).detector.detectionState;
                // Nothing happens unless the tour is active, whatever the flag says.
                if (tourDemoActivity.tourActive) {
                    if (z) {
                        tourDemoActivity.startDemo();
                        Handler handler = tourDemoActivity.demoHandler;
                        TourTimeoutRunnable tourTimeoutRunnable = tourDemoActivity.demoTimeoutRunnable;
                        // Removing the pending timeout before posting keeps at most one timeout
                        // queued and restarts its countdown at DEMO_DELAY.
                        handler.removeCallbacks(tourTimeoutRunnable);
                        tourDemoActivity.demoHandler.postDelayed(tourTimeoutRunnable, TourDemoActivity.DEMO_DELAY);
                        TourTimer tourTimer = tourDemoActivity.timer;
                        if (tourTimer != null) {
                            tourTimer.reset();
                        }
                        TourOverlay tourOverlay = tourDemoActivity.overlay;
                        if (tourOverlay != null) {
                            tourOverlay.show();
                            return;
                        }
                        return;
                    } else if (tourDemoActivity.paused && tourDemoActivity.wasVisible) {
                        tourDemoActivity.stopDemo();
                        return;
                    } else {
                        return;
                    }
                }
                return;
        }
    }
}
