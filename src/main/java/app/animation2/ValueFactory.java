/*
 * Keeps a keyframe list together with an integer type code, and createValue turns the code into
 * one of several keyframe animation classes built over the inherited keyframes.
 */
package app.animation2;

import app.ripple.ScheduleMode;

import java.util.List;

import v2.e_2;
import v2.f_2;
import v2.j_2;
import v2.n_2;

public final class ValueFactory extends ScheduleMode {
    public final int type;

    /**
     * The list goes to ScheduleMode; the code i is kept unchanged and read only by createValue.
     */
    public ValueFactory(int i, List list) {
        super(list);
        this.type = i;
    }

    // Picks the keyframe animation that matches this value's type
    @Override
    public final e_2 createValue() {
        int valueType = this.type;
        if (valueType == 0) {
            return new f_2(0, (List) this.keyframes);
        }
        if (valueType == 1) {
            return new j_2(0, (List) this.keyframes);
        }
        if (valueType == 2) {
            return new f_2(1, (List) this.keyframes);
        }
        if (valueType == 3) {
            return new j_2(1, (List) this.keyframes);
        }
        if (valueType == 4) {
            return new j_2(2, (List) this.keyframes);
        }
        // Anything outside 0 to 5 lands here, so type 7 or -1 both build f_2 with argument 2,
        // while type 3 earlier builds j_2 with argument 1.
        if (valueType != 5) {
            return new f_2(2, (List) this.keyframes);
        }
        return new n_2((List) this.keyframes);
    }
}
