package motorola.wrap.android.hardware.face;

import android.content.Context;

/**
 * Stand-in for the vendor's wrapper of the face unlock manager (the device's face hardware and its
 * enrolment are not on this machine). It keeps the enrolled face templates of this process:
 * enrolling adds one, removing clears them, and the app asks whether any is enrolled.
 */
public class FaceManager_wrap {
    private static FaceManager_wrap instance;
    private int enrolledTemplates;

    public static synchronized FaceManager_wrap getInstance(Context context) {
        if (instance == null) {
            instance = new FaceManager_wrap();
        }
        return instance;
    }

    public synchronized boolean hasEnrolledTemplatesWrap() {
        return enrolledTemplates > 0;
    }

    public synchronized void enroll() {
        enrolledTemplates++;
    }

    public synchronized void removeAll() {
        enrolledTemplates = 0;
    }
}
