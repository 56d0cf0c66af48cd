/*
 * Finds which required runtime permissions the app lacks; the list holds only CAMERA. It also
 * offers a lazily created shared instance.
 */
package app.feature.settings;

import android.content.Context;

import app.device.Logger2;

import java.util.ArrayList;

public final class PermissionUtils {
    public static final Logger2 LOG = new Logger2(PermissionUtils.class, "");
    public static final String[] PERMISSIONS = new String[]{"android.permission.CAMERA"};
    public static PermissionUtils instance;

    public static PermissionUtils getInstance() {
        if (instance == null) {
            instance = new PermissionUtils();
        }

        return instance;
    }

    /**
     * Any check result other than 0, which is PERMISSION_GRANTED, counts as missing. The returned
     * list follows the order of PERMISSIONS and is empty when all are granted.
     */
    public static ArrayList getMissingPermissions(Context context) {
        LOG.debug("checkPermissions");
        ArrayList<String> missingPermissions = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (context.checkSelfPermission(permission) != 0) {
                missingPermissions.add(permission);
            }
        }
        return missingPermissions;
    }
}
