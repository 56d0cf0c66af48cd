/*
 * Describes one segment of a Lottie animation track: the values at its start and end, the frame
 * where it starts and optionally ends, and either one interpolator or separate X and Y ones. The
 * two progress getters map frames onto the 0 to 1 span of the composition's frame range. They
 * compute on first call and cache the result in startProgress and endProgress. Keyframes built
 * without a composition always report the full 0 to 1 range.
 */
package app.animation;

import android.graphics.PointF;
import android.view.animation.Interpolator;

import com.airbnb.lottie.LottieComposition;

public class Keyframe {
    public final LottieComposition composition;
    public final Interpolator interpolator;
    public final Interpolator interpolatorX;
    public final Interpolator interpolatorY;
    public final float startFrame;
    /**
     * Mutable and may be null, which makes end progress 1. Set it before the first getEndProgress
     * call, because that result is cached and is not recomputed.
     */
    public Float endFrame;
    public final Object startValue;
    public Object endValue;
    public float cachedStartValue = -3987645.8f;
    public float cachedEndValue = -3987645.8f;
    public int cachedStartIndex = 784923401;
    public int cachedEndIndex = 784923401;
    // Float.MIN_VALUE marks a progress that has not been computed yet.
    public float startProgress = Float.MIN_VALUE;
    public float endProgress = Float.MIN_VALUE;
    public PointF startPointCache = null;
    public PointF endPointCache = null;

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.interpolatorX = null;
        this.interpolatorY = null;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Split-axis form: X and Y interpolators with no shared one, and a null endFrame, so end
     * progress is 1 unless endFrame is assigned before it is first read.
     */
    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolatorX, Interpolator interpolatorY, float startFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = null;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        this.endFrame = null;
    }

    public Keyframe(LottieComposition composition, Object startValue, Object endValue, Interpolator interpolator, Interpolator interpolatorX, Interpolator interpolatorY, float startFrame, Float endFrame) {
        this.composition = composition;
        this.startValue = startValue;
        this.endValue = endValue;
        this.interpolator = interpolator;
        this.interpolatorX = interpolatorX;
        this.interpolatorY = interpolatorY;
        this.startFrame = startFrame;
        this.endFrame = endFrame;
    }

    /**
     * Constant keyframe with no composition: start and end hold the same value, the progress
     * getters return 0 and 1, and isStatic is true because no interpolator exists.
     */
    public Keyframe(Object value) {
        composition = null;
        startValue = value;
        endValue = value;
        interpolator = null;
        interpolatorX = null;
        interpolatorY = null;
        startFrame = Float.MIN_VALUE;
        endFrame = Float.MAX_VALUE;
    }

    public final float getStartProgress() {
        if (composition == null) {
            return 0f;
        }
        if (startProgress == Float.MIN_VALUE) {
            // Example: composition frames 0 to 100 and startFrame 25 give (25 - 0) / (100 - 0) =
            // 0.25. Equal composition start and end frames make the divisor zero, which gives
            // infinity or NaN instead of an exception.
            startProgress = (startFrame - composition.getStartFrame())
                    / (composition.getEndFrame() - composition.getStartFrame());
        }
        return startProgress;
    }

    public final float getEndProgress() {
        if (composition == null) {
            return 1f;
        }
        if (endProgress == Float.MIN_VALUE) {
            if (endFrame == null) {
                endProgress = 1f;
            } else {
                // Adds the keyframe's own frame length, scaled the same way: frames 25 to 75 in a
                // 0 to 100 composition give 0.25 + 50 / 100 = 0.75.
                float startProgress = getStartProgress();
                float frameDelta = endFrame - startFrame;
                float progressDelta = frameDelta / (composition.getEndFrame() - composition.getStartFrame());
                endProgress = startProgress + progressDelta;
            }
        }
        return endProgress;
    }

    /**
     * True only when all three interpolators are null, as with the single-value constructor.
     * Setting any one of them makes the keyframe non-static.
     */
    public final boolean isStatic() {
        return interpolator == null && interpolatorX == null && interpolatorY == null;
    }

    @Override
    public final String toString() {
        return "Keyframe{" + "startValue=" + startValue + ", endValue=" + endValue + ", startFrame=" + startFrame + ", endFrame=" + endFrame + ", interpolator=" + interpolator + '}';
    }
}
