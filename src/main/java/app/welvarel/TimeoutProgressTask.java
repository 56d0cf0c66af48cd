package app.welvarel;

/**
 * The intro page's countdown: each run takes one tick off the fragment's remaining time, draws the
 * elapsed part on its progress ring and runs again after the tick; when no time is left the
 * timeout shows the failure result.
 */
public final class TimeoutProgressTask implements Runnable {
    private static final long TICK_MILLIS = 100L;
    public final WelvaRelIntroFragment owner;

    public TimeoutProgressTask(WelvaRelIntroFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public final void run() {
        WelvaRelIntroFragment fragment = this.owner;
        if (fragment.timeoutMillis <= 0L) {
            new TutorialTimeoutTask(fragment, 0).run();
            return;
        }
        fragment.timeoutMillis -= TICK_MILLIS;
        if (fragment.progressBackground != null) {
            long duration = fragment.progressBackground.duration;
            // progress is the ring's sweep in degrees.
            fragment.progressBackground.progress = (duration - fragment.timeoutMillis) * 360L / duration;
            fragment.progressBackground.invalidateSelf();
        }
        fragment.animatedView.postDelayed(this, TICK_MILLIS);
    }
}
