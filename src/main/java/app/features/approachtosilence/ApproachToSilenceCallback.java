/*
 * Turns a ringing-state boolean into start or stop calls on ApproachToSilenceService. The mode
 * given at construction picks the source. Nonzero means the alarm, reported as source 2, and zero
 * means an incoming call, reported as source 0. Every call logs the new state and returns Unit. A
 * null argument fails when the cast Boolean is unboxed, before any service call.
 */
package app.features.approachtosilence;

import com.motorola.actions.features.approachtosilence.ApproachToSilenceService;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ApproachToSilenceCallback implements Function1 {
    public final ApproachToSilenceService service;
    public final int mode;

    public ApproachToSilenceCallback(ApproachToSilenceService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.mode != 0) {
            // The argument is cast and unboxed here. Any value that is not a Boolean throws before
            // logging.
            boolean ringing = ((Boolean) obj);
            ApproachToSilenceService service = this.service;
            ApproachToSilenceService.logger.debug("On alarm status changed, isAlarmRinging: " + ringing);
            if (ringing) {
                // Source code 2 marks the alarm, as opposed to 0 for a call in the other branch.
                service.onRingingStarted(2);
            } else {
                service.onRingingStopped(2);
            }
        } else {
            boolean ringing = ((Boolean) obj);
            ApproachToSilenceService service = this.service;
            ApproachToSilenceService.logger.debug("On Call status changed, isCallRinging: " + ringing);
            if (ringing) {
                service.onRingingStarted(0);
            } else {
                service.onRingingStopped(0);
            }
        }
        return Unit.INSTANCE;
    }
}
