/*
 * Contract for animated properties: build a keyframe animation, list keyframes, report whether the
 * value is static.
 */
package app.animation2;

import java.util.List;

import com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation;

public interface Animatable {
    BaseKeyframeAnimation createValue();

    List getKeyframes();

    boolean isStatic();
}
