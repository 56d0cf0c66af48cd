/*
 * Holds the state of one tracked gesture: a start point, an edge size, the screen size and three
 * flags. It also holds a Handler and other collaborators that are built lazily on first use.
 * startTimer posts and cancels runnables on that one Handler and flips the flags so that each post
 * or cancel happens at most once.
 */
package app.gesture;

import android.os.Handler;

import app.binding.SwitchingProvider;
import app.compose.view.DispatchRunnable;
import app.provider.GestureHandler;
import app.provider.ServiceFactory;
import kotlin.Lazy;
import kotlin.LazyKt;
import app.tutorial2.ServiceTask;

public final class GestureTimer {
    public final Lazy<Object> contextLazy = LazyKt.lazy(new ServiceFactory(27));
    public final Lazy<Object> handlerLazy = LazyKt.lazy(new ServiceFactory(28));
    public float startX;
    public float startY;
    public int edgeSize;
    public boolean isPending;
    public boolean active = true;
    public boolean tracking = true;
    public int screenWidth;
    public int screenHeight;
    public final ServiceTask timeoutTask = new ServiceTask(15);
    public final DispatchRunnable startRunnable = new DispatchRunnable(22, this);
    public final Lazy<Object> providerLazy = LazyKt.lazy(new SwitchingProvider(29, this));
    public final GestureHandler gestureHandler = new GestureHandler(this);

    /**
     * Posts startRunnable 300 ms ahead only while tracking is set, then clears the flag. A
     * flagged timeoutTask is cancelled once. Repeated calls therefore never double-post.
     */
    public static final void startTimer(GestureTimer timer) {
        if (timer.tracking) {
            timer.getHandler().postDelayed(timer.startRunnable, 300L);
            timer.tracking = false;
        }
        if (timer.isPending) {
            timer.getHandler().removeCallbacks(timer.timeoutTask);
            timer.isPending = false;
        }
    }

    public final Handler getHandler() {
        // Kotlin's lazy computes the Handler on the first getValue and reuses it afterwards. Every
        // postDelayed and removeCallbacks therefore goes through the same Handler, which removal
        // needs in order to find the posted task.
        return (Handler) handlerLazy.getValue();
    }
}
