/*
 * Holds the suspend state for TapTapPackageReceiver.awaitPackage, keeping a package string, the
 * resume result and a label, and calls awaitPackage again when resumed.
 */
package app.taptap3;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TapTapSuspendContinuation extends ContinuationImpl {
    public int label;
    public TapTapPackageReceiver manager;
    public String pkg;
    public Object result;
    public final TapTapPackageReceiver receiver;

    public TapTapSuspendContinuation(TapTapPackageReceiver tapTapPackageReceiver, Continuation continuation) {
        super(continuation);
        this.receiver = tapTapPackageReceiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit on label marks this call as a resume.
        this.label |= Integer.MIN_VALUE;
        // Null is passed for the second argument on resume.
        return TapTapPackageReceiver.awaitPackage(this.receiver, null, this);
    }
}
