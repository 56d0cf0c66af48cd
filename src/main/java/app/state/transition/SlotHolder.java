/*
 * Wraps an Integer and, at construction, builds from it two k objects, paired with -2 and -1, and
 * two j_2 objects, paired with 0 and 1.
 */
package app.state.transition;

import Z0.j_2;
import Z0.k;

public final class SlotHolder {
    public final Object value;
    public final k keyMinusTwo;
    public final j_2 nodeMinusTwo;
    public final k keyMinusOne;
    public final j_2 nodeMinusOne;

    public SlotHolder(Integer value) {
        this.value = value;
        this.keyMinusTwo = new k(value, -2);
        this.nodeMinusTwo = new j_2(value, 0);
        this.keyMinusOne = new k(value, -1);
        this.nodeMinusOne = new j_2(value, 1);
    }
}
