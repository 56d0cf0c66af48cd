package app.animation2;

import java.util.List;

import v2.e_2;

/**
 * Contract for animatable properties: build a value, expose keyframes, report static.
 */
public interface Animatable {
    e_2 createValue();

    List getKeyframes();

    boolean isStatic();
}
