/*
 * Pairs two AnimatablePathValue instances, one per axis, so x and y animate independently;
 * createValue builds each axis animation and joins them into one
 * SplitDimensionPathKeyframeAnimation.
 */
package app.animation2;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;
import com.airbnb.lottie.animation.keyframe.SplitDimensionPathKeyframeAnimation;

public final class AnimatableSplitDimensionPathValue implements Animatable {
    public final AnimatablePathValue xPath;
    public final AnimatablePathValue yPath;

    public AnimatableSplitDimensionPathValue(AnimatablePathValue animatablePathValue, AnimatablePathValue animatablePathValue2) {
        this.xPath = animatablePathValue;
        this.yPath = animatablePathValue2;
    }

    @Override
    public final BaseKeyframeAnimation createValue() {
        // The casts hold because AnimatablePathValue.createValue always builds a
        // FloatKeyframeAnimation.
        return new SplitDimensionPathKeyframeAnimation((FloatKeyframeAnimation) this.xPath.createValue(), (FloatKeyframeAnimation) this.yPath.createValue());
    }

    @Override
    public final List getKeyframes() {
        // Each axis keeps its own keyframes, so there is no single list to return and callers must
        // read xPath or yPath instead.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        // Static only when both axes are; one moving axis makes the whole value animated.
        return this.xPath.isStatic() && this.yPath.isStatic();
    }
}
