package app.viewport;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import z0.a0_2;

public interface RectRequester {
    /**
     * Takes a continuation, so the call may suspend before the request completes.
     */
    Object bringIntoView(a0_2 coordinates, Function0 rectProvider, Continuation continuation);
}
