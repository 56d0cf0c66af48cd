/*
 * Groups a composition reference with the animated parts of a transform: one general Animatable,
 * two ValueFactory properties and five AnimatablePathValue properties, each kept in a final field
 * exactly as passed in.
 */
package app.animation2;

import n2.g_2;

import s2.t_2;

public final class AnimatableTransform implements A2.b_2 {
    public final g_2 lottieComposition;
    public final Animatable animatable;
    public final ValueFactory opacity;
    public final AnimatablePathValue rotation;
    public final ValueFactory position;
    public final AnimatablePathValue anchor;
    public final AnimatablePathValue startOpacity;
    public final AnimatablePathValue scale;
    public final AnimatablePathValue skew;

    /**
     * Arguments are stored in order with no null checks, so a property absent from the source data
     * stays null and readers of these fields must allow for that.
     */
    public AnimatableTransform(g_2 composition, Animatable animatable, ValueFactory opacity, AnimatablePathValue rotation, ValueFactory position, AnimatablePathValue anchor, AnimatablePathValue startOpacity, AnimatablePathValue scale, AnimatablePathValue skew) {
        this.lottieComposition = composition;
        this.animatable = animatable;
        this.opacity = opacity;
        this.rotation = rotation;
        this.position = position;
        this.anchor = anchor;
        this.startOpacity = startOpacity;
        this.scale = scale;
        this.skew = skew;
    }

    @Override
    public final u2.c_2 a(t_2 drawable, B2.b_2 layer) {
        return null;
    }
}
