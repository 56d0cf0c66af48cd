/*
 * Adapts a Kotlin Function1 to java.util.function.Function by calling it on the input and casting
 * the result to Boolean.
 */
package action.open;

import java.util.function.Function;

/**
 * Wraps a Function1 as a Function. Every kind invokes it the same way.
 */
public final class PredicateAdapter implements Function {
    public final int kind;
    public final kotlin.jvm.functions.Function1 function;

    public PredicateAdapter(int kind, kotlin.jvm.functions.Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.kind) {
            case 0:
                // A null result passes the cast and is returned as null. Any non-Boolean result
                // throws ClassCastException.
                return (Boolean) this.function.invoke(input);
            case 1:
                return (Boolean) this.function.invoke(input);
            default:
                return (Boolean) this.function.invoke(input);
        }
    }
}
