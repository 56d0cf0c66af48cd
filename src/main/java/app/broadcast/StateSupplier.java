/*
 * Supplier for a CheckinPublisher chosen by mode. Mode 0 builds a new CheckinEventLogger from the
 * owner's tag, segment name, version and creation time. Any other mode returns the owner's lazily
 * held event logger.
 */
package app.broadcast;

import app.checkin.CheckinEventLogger;

import kotlin.jvm.functions.Function0;

public final class StateSupplier implements Function0 {
  public final int mode;

  public final CheckinPublisher owner;

  public StateSupplier(CheckinPublisher owner, int mode) {
    this.mode = mode;
    this.owner = owner;
  }

  @Override
  public final Object invoke() {
    switch (mode) {
      case 0:
        // Each call creates a new logger; none is cached here.
        return new CheckinEventLogger(this.owner.getTag(), this.owner.getSegmentName(), this.owner.getVersion(), this.owner.getCreationTime());
      default:
        return this.owner.getEventLogger().getValue();
    }
  }
}
