/*
 * Derives the window's orientation from the current window metrics, and a three-state screen and
 * lock status from the power and keyguard state. The window manager comes from one lazily created
 * value shared by every call.
 */
package app.device;

import android.graphics.Rect;
import android.os.PowerManager;
import android.view.WindowManager;
import android.view.WindowMetrics;

import app.actions.support.AppContextHelper;
import app.display.ContextExtensionsKt;
import app.provider.ServiceFactory;

public abstract class ScreenUtils {

    public static final kotlin.Lazy windowManagerLazy = kotlin.LazyKt.lazy(new ServiceFactory(22));

    // 1 when the window is taller than wide, 2 when wider than tall, otherwise 0
    public static int getWindowOrientation() {
        kotlin.Lazy windowManagerHolder = windowManagerLazy;

        // Width and height come from separate lookups. If the manager, metrics or bounds are
        // missing for either one, that side stays null and the result is 0.
        WindowManager window0 = (WindowManager) windowManagerHolder.getValue();
        Integer width = null;
        Integer height = null;

        if (window0 != null) {
            WindowMetrics metrics0 = window0.getCurrentWindowMetrics();
            if (metrics0 != null) {
                Rect bounds0 = metrics0.getBounds();
                if (bounds0 != null) {
                    width = Integer.valueOf(bounds0.width());
                }
            }
        }

        WindowManager window1 = (WindowManager) windowManagerHolder.getValue();
        if (window1 != null) {
            WindowMetrics metrics1 = window1.getCurrentWindowMetrics();
            if (metrics1 != null) {
                Rect bounds1 = metrics1.getBounds();
                if (bounds1 != null) {
                    height = Integer.valueOf(bounds1.height());
                }
            }
        }

        int orientationFlag = 0;

        // Example: bounds of 1080 by 2400 give 1, 2400 by 1080 give 2, and a square 1000 by 1000
        // gives 0.
        if (width != null && height != null) {
            if (height > width) {
                orientationFlag = 1;
            } else if (width > height) {
                orientationFlag = 2;
            }
        }

        return orientationFlag;
    }


    // 2 when the user is unlocked, 1 when the screen is interactive but locked, otherwise 0
    public static final int isScreenInteractive() {
        PowerManager powerManager = ContextExtensionsKt.getPowerManagerForDisplay(
                AppContextHelper.getAppContext()
        );

        // UserState.isUserUnlocked already requires an interactive screen with no keyguard locked.
        // So 1 means an interactive screen still behind the keyguard, and 0 means a screen that is
        // off or has no power manager.
        boolean unlocked = UserState.isUserUnlocked();
        if (!unlocked && powerManager != null && powerManager.isInteractive()) {
            return 1;
        } else {
            return unlocked ? 2 : 0;
        }
    }
}
