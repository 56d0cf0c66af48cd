package app.gesture;

import android.os.Handler;

import app.binding.SwitchingProvider;
import app.compose.view.DispatchRunnable;
import app.provider.GestureHandler;
import app.provider.ProviderFactory;
import app.tutorial2.ServiceTask;

/**
 * Tap and press tracking state. The handler and the other values are created lazily on first
 * access.
 */
public final class GestureTimer {
    public final m8.l_2 tapLazy = a6.e_2.D(new ProviderFactory(27));
    public final m8.l_2 handlerLazy = a6.e_2.D(new ProviderFactory(28));
    public float startX;
    public float startY;
    public int pointerId;
    public boolean isPending;
    public boolean active = true;
    public boolean pendingStart = true;
    public int tapCount;
    public int pressCount;
    public final ServiceTask timeoutTask = new ServiceTask(15);
    public final DispatchRunnable startRunnable = new DispatchRunnable(22, this);
    public final m8.l_2 providerLazy = a6.e_2.D(new SwitchingProvider(29, this));
    public final GestureHandler gestureHandler = new GestureHandler(this);

    /**
     * Posts startRunnable 300 ms ahead only while pendingStart is set, then clears the flag. A
     * flagged timeoutTask is cancelled once. Repeated calls therefore never double-post.
     */
    public static final void startTimer(GestureTimer timer) {
        if (timer.pendingStart) {
            timer.getHandler().postDelayed(timer.startRunnable, 300L);
            timer.pendingStart = false;
        }
        if (timer.isPending) {
            timer.getHandler().removeCallbacks(timer.timeoutTask);
            timer.isPending = false;
        }
    }

    public final Handler getHandler() {
        return (Handler) handlerLazy.getValue();
    }
}
