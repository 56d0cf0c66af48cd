package app.animation2;

import app.ripple.ScheduleMode;

import java.util.List;

import v2.e_2;
import v2.i_2;

/**
 * Keyframe value whose animation is always an i_2 over its keyframes.
 */
public final class AnimatablePathValue extends ScheduleMode {
    @Override
    public final e_2 createValue() {
        return new i_2((List) this.keyframes);
    }

    public AnimatablePathValue(List list) {
        super(list);
    }
}
