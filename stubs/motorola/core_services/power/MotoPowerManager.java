package motorola.core_services.power;

import android.content.Context;

/**
 * Stand-in for the vendor power manager. The app only asks for the instance bound to its context
 * (AppContextHolder); one instance per process is kept.
 */
public final class MotoPowerManager {
    private static MotoPowerManager instance;

    public final Context context;

    private MotoPowerManager(Context context) {
        this.context = context;
    }

    public static synchronized MotoPowerManager getInstance(Context context) {
        if (instance == null) {
            instance = new MotoPowerManager(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return instance;
    }
}
