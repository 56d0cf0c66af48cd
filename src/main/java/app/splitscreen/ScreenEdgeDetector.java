/*
 * Decides whether a touch falls in an enabled side edge of the screen and inside a vertical band.
 * The constructor fills displayMetrics from the default display. Six lazy fields turn those
 * metrics into pixel boundaries through DisplayDimensionSupplier the first time each one is read.
 * isSwipeInEdge combines the public edge flags, which nothing here sets, with these boundaries.
 */
package app.splitscreen;

import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;

import app.actions.support.AppContextHelper;
import app.gesture.GestureDispatcher;
import app.provider.GestureHandler;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ScreenEdgeDetector {
    public boolean leftEdgeEnabled;
    public boolean rightEdgeEnabled;
    public boolean leftSwipeActive;
    public boolean rightSwipeActive;
    /**
     * Each boundary reads displayMetrics when it is first evaluated, so none may be read before
     * the constructor has filled the metrics.
     */
    public final Lazy<Integer> leftEdgeX;
    public final Lazy<Integer> mainPanelX;
    public final Lazy<Integer> rightEdgeX;
    public final Lazy<Integer> midPanelX;
    public final Lazy<Integer> topEdgeY;
    public final Lazy<Integer> bottomEdgeY;
    public final DisplayMetrics displayMetrics;
    public final GestureHandler gestureListener;
    public long lastEventTime = -1L;
    public static GestureDispatcher instance;
    public ScreenEdgeDetector() {
        this.leftEdgeX = LazyKt.lazy(new DisplayDimensionSupplier(this, 0));
        this.mainPanelX = LazyKt.lazy(new DisplayDimensionSupplier(this, 1));
        this.rightEdgeX = LazyKt.lazy(new DisplayDimensionSupplier(this, 2));
        this.midPanelX = LazyKt.lazy(new DisplayDimensionSupplier(this, 3));
        this.topEdgeY = LazyKt.lazy(new DisplayDimensionSupplier(this, 4));
        this.bottomEdgeY = LazyKt.lazy(new DisplayDimensionSupplier(this, 5));
        this.displayMetrics = new DisplayMetrics();
        this.gestureListener = new GestureHandler(this);
        Object systemService = AppContextHelper.getAppContext().getSystemService("window");

        // If the service is not a WindowManager or there is no default display, displayMetrics
        // keeps its freshly constructed values.
        WindowManager windowManager = systemService instanceof WindowManager manager ? manager : null;

        Display display = windowManager != null ? windowManager.getDefaultDisplay() : null;
        if (display != null) {
            display.getRealMetrics(displayMetrics);
            // Real metrics are taken first for the other fields, then width and height are
            // replaced by the current display mode's physical size.
            displayMetrics.heightPixels = display.getMode().getPhysicalHeight();
            displayMetrics.widthPixels = display.getMode().getPhysicalWidth();
        }
    }

    /**
     * On a 1080x2400 display with the left edge enabled, a touch at (100, 1000) returns true,
     * since 100 < 162 and 720 < 1000 < 1680. With both edges disabled it always returns false.
     */
    public static boolean isSwipeInEdge(ScreenEdgeDetector detector, MotionEvent motionEvent) {
        return (detector.leftEdgeEnabled && motionEvent.getX() < (float) ((Number) detector.leftEdgeX.getValue()).intValue() || detector.rightEdgeEnabled && motionEvent.getX() > (float) ((Number) detector.rightEdgeX.getValue()).intValue()) && detector.isWithinVerticalBounds(motionEvent);
    }

    /**
     * Both comparisons are strict, so in the 1080x2400 example a touch at exactly y = 720 or y =
     * 1680 is outside.
     */
    public final boolean isWithinVerticalBounds(MotionEvent motionEvent) {
        return motionEvent.getY() < (float) ((Number) this.bottomEdgeY.getValue()).intValue() && motionEvent.getY() > (float) ((Number) this.topEdgeY.getValue()).intValue();
    }
}
