package util;

import android.os.Build;

/** What the running build is: its type and whether it is a newer platform release. */
public final class BuildInfo {
    /** Android 14 (API 34) and later: the newer settings UI (version 5) by default. */
    public static final boolean isNewerBuild = Build.VERSION.SDK_INT >= 34;

    private BuildInfo() {
    }

    public static boolean isUserBuild() {
        return "user".equals(Build.TYPE);
    }
}
