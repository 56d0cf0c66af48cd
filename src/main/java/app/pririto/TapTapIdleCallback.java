/*
 * Callback that sets the shared tap sensor state to IDLE whenever the captured threshold differs
 * from zero; the argument is only cast.
 */
package app.pririto;

import W9.S_2;

import app.taptap.TapTapState;
import app.tracking.TapTapSensorListener;

import com.motorola.actions.ui.tutorialv4.taptap.TapTapTutorialV4Activity;

import m8.Unit;

import z8.Function1;

public final class TapTapIdleCallback implements Function1 {
  
  /**
   * Fixed at construction and compared against zero on every call.
   */
  public final float threshold;
  
  public TapTapIdleCallback(float f) {
    threshold = f;
  }

  public final Object invoke(Object value) {
    T0.e_2 dp = (T0.e_2) value;
    int defaultState = TapTapTutorialV4Activity.DEFAULT_STATE;
    if (!T0.e_2.a(threshold, 0)) {
      S_2 state = TapTapSensorListener.state;
      app.tracking.TapTapSensorListener.Companion.getState().setValue(TapTapState.IDLE);
    }
    return Unit.INSTANCE;
  }
}
