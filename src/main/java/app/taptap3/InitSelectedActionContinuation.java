/*
 * Holds the suspend state for TapTapActionSelector.initSelectedAction, keeping the resume result
 * and a label, and re-enters that method when resumed.
 */
package app.taptap3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InitSelectedActionContinuation extends ContinuationImpl {
    public int label;
    public TapTapActionSelector manager;
    public Object result;
    public final TapTapActionSelector selector;

    public InitSelectedActionContinuation(TapTapActionSelector tapTapActionSelector, Continuation continuation) {
        super(continuation);
        this.selector = tapTapActionSelector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit on label tells initSelectedAction it is being resumed with this
        // object rather than called fresh.
        this.label |= Integer.MIN_VALUE;
        return this.selector.initSelectedAction(this);
    }
}
