/*
 * Coroutine that tests a drag against the split-screen tutorial's target gesture, and on a match
 * stops the tutorial and sets its mode to SUCCESS. It reads three state holders shared with the
 * tutorial UI: a Boolean switch, the drag start and the drag offset. Each call to invoke builds a
 * fresh instance through create and runs invokeSuspend once without suspending.
 */
package splitscreen.tutorial;

import O.Z_2;

import T9.x_2;

import android.support.v4.media.session.a_2;

import h0.c_2;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SplitScreenReceiverCheck extends SuspendLambda implements Function2 {
    public final SplitScreenTutorialViewModel viewModel;
    public final Z_2 visible;
    public final Z_2 startOffset;
    public final Z_2 endOffset;

    public SplitScreenReceiverCheck(SplitScreenTutorialViewModel splitScreenTutorialViewModel, Z_2 visible, Z_2 startOffset, Z_2 endOffset, Continuation continuation) {
        super(2, continuation);
        this.viewModel = splitScreenTutorialViewModel;
        this.visible = visible;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        SplitScreenTutorialViewModel splitScreenTutorialViewModel = this.viewModel;
        Z_2 visible = this.visible;
        Z_2 startOffset = this.startOffset;
        Z_2 endOffset = this.endOffset;
        return new SplitScreenReceiverCheck(splitScreenTutorialViewModel, visible, startOffset, endOffset, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        SplitScreenReceiverCheck check = (SplitScreenReceiverCheck) create((x_2) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        check.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.v(obj);
        Lazy lazy = SplitScreenTutorialUi.tutorialLazy;
        // The test runs only while the first state holds true.
        if (((Boolean) this.visible.getValue()).booleanValue()) {
            long start = ((c_2) this.startOffset.getValue()).a;
            long drag = ((c_2) this.endOffset.getValue()).a;
            // A drag value equal to zero by c_2.b is not tested.
            if (!c_2.b(drag, 0L)) {
                Lazy tutorialLazy = SplitScreenTutorialUi.tutorialLazy;
                // The gesture must start near the expected point and move mostly vertically.
                if (Math.abs(c_2.d(((c_2) tutorialLazy.getValue()).a) - c_2.d(start)) <= 100.0f && Math.abs(c_2.e(((c_2) tutorialLazy.getValue()).a) - c_2.e(start)) <= 100.0f && Math.abs(c_2.d(drag)) <= 100.0f) {
                    float abs = Math.abs(c_2.e(drag));
                    // The second drag component must be between 200 and 400 in absolute size: -250
                    // gives 250 and passes, while 150 or 450 fail.
                    if (200.0f <= abs && abs <= 400.0f) {
                        SplitScreenTutorialViewModel splitScreenTutorialViewModel = this.viewModel;
                        SplitScreenTutorialViewModel.logger.log("Split screen receiver unregistered");
                        splitScreenTutorialViewModel.stopTutorial();
                        // The mode is set after stopTutorial, so anyone watching modeState sees
                        // SUCCESS only after the tutorial has stopped.
                        splitScreenTutorialViewModel.modeState.setValue(TutorialMode.SUCCESS);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
