/*
 * Passes a keyframe list to ScheduleMode and, on each createValue call, wraps the inherited
 * keyframes in a new Lottie FloatKeyframeAnimation.
 */
package app.animation2;

import app.ripple.ScheduleMode;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

public final class AnimatablePathValue extends ScheduleMode {
    @Override
    public final BaseKeyframeAnimation createValue() {
        return new FloatKeyframeAnimation((List) this.keyframes);
    }

    public AnimatablePathValue(List list) {
        super(list);
    }
}
