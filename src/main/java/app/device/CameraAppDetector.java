/*
 * Tells whether a camera app is in front by testing the top activity's name against three fixed
 * package names as prefixes, stopping at the first match and logging the answer.
 */
package app.device;

import logging.LogFormatter;

public abstract class CameraAppDetector {

    public static final Logger2 logger = new Logger2(SystemUtils2.class, "");

    public static final String[] cameraPackages = {
            "com.motorola.cameraone",
            "com.motorola.camera2",
            "com.motorola.camera3"
    };

    public static final boolean isCameraAppOnForeground() {
        String topActivityName = DeviceUtils.getTopActivityName();
        boolean isCameraAppOnForeground = false;

        for (String cameraPackageName : cameraPackages) {
            // The false argument makes the match case-sensitive; because it is a prefix test, a
            // name with an activity part after the package still matches.
            boolean isOnForeground = kotlin.text.StringsKt
                    .startsWith(topActivityName, cameraPackageName, false);

            if (isOnForeground) {
                isCameraAppOnForeground = true;
                break;
            }
        }

        logger.debug(LogFormatter.appendBoolean("isCameraAppOnForeground = ", isCameraAppOnForeground));

        return isCameraAppOnForeground;
    }

}
