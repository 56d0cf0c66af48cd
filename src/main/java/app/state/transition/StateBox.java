/*
 * Holds one Kotlin Function1 reference, which is set once at construction.
 */
package app.state.transition;

import kotlin.jvm.functions.Function1;

public final class StateBox {

    public final Function1 state;

    public StateBox(Function1 state) {
        this.state = state;
    }
}
