package app.state.transition;

import z8.k;

/**
 * Holds one k state, and the reference never changes after construction.
 */
public final class StateBox {

    public final k state;

    public StateBox(k state) {
        this.state = state;
    }
}
