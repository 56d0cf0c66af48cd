/*
 * Suspend block that maps each new TapTapState to a color value and a string resource, and writes
 * both into two Compose states held by the tutorial screen. invoke makes a fresh copy carrying the
 * state through create and runs its body at once, without suspending. The activity serves as the
 * Context for the string lookup, so it must still be usable when a state arrives.
 */
package app.pririto;

import O.Z_2;

import android.content.Context;

import app.taptap.TapTapState;

import com.motorola.actions.ui.tutorialv4.taptap.TapTapTutorialV4Activity;

import m8.Unit;

import q8.Continuation;

import r8.CoroutineSingletons;

import s8.SuspendLambda;

import z8.Function2;

public final class TapTapStateUpdater extends SuspendLambda implements Function2 {
  
  /**
   * Set only by create; invokeSuspend casts it to TapTapState, so a value of any other type fails
   * there.
   */
  public Object state;
  public final TapTapTutorialV4Activity activity;
  public final Z_2 colorState;
  public final Z_2 textState;
  
  public TapTapStateUpdater(TapTapTutorialV4Activity activity, Z_2 colorState, Z_2 textState, Continuation continuation) {
    super(2, continuation);
    this.activity = activity;
    this.colorState = colorState;
    this.textState = textState;
  }
  
  public final Continuation create(Object value, Continuation continuation) {
    Z_2 colorState = this.colorState;
    Z_2 textState = this.textState;
    TapTapStateUpdater updater = new TapTapStateUpdater(activity, colorState, textState, continuation);
    updater.state = value;
    return updater;
  }
  
  public final Object invoke(Object value, Object value2) {
    TapTapStateUpdater updater = (TapTapStateUpdater) create((TapTapState) value, (Continuation) value2);
    Unit unit = Unit.INSTANCE;
    updater.invokeSuspend(unit);
    return unit;
  }
  
  public final Object invokeSuspend(Object object) {
    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    android.support.v4.media.session.a_2.v(object);
    int ordinal = ((TapTapState) state).ordinal();
    Context context = activity;
    Z_2 textState = this.textState;
    Z_2 colorState = this.colorState;
    // Branches on the ordinal: 0, 1, 2 and 3 each write their own pair of values, and any other
    // ordinal throws. A new TapTapState constant therefore needs its own branch here. For example,
    // ordinal 2 stores a value built from 190 together with its matching string.
    if (ordinal != 0) {
      if (ordinal != 1) {
        if (ordinal != 2) {
          if (ordinal != 3) {
            throw new D0.f_2(10);
          }
          int defaultState = TapTapTutorialV4Activity.DEFAULT_STATE;
          colorState.setValue(new T0.e_2(256));
          textState.setValue(context.getString(2131952548));
        } else {
          int defaultState2 = TapTapTutorialV4Activity.DEFAULT_STATE;
          colorState.setValue(new T0.e_2(190));
          textState.setValue(context.getString(2131952549));
        }
      } else {
        int defaultState3 = TapTapTutorialV4Activity.DEFAULT_STATE;
        colorState.setValue(new T0.e_2(124));
        textState.setValue(context.getString(2131952547));
      }
    } else {
      int defaultState4 = TapTapTutorialV4Activity.DEFAULT_STATE;
      colorState.setValue(new T0.e_2(0));
      textState.setValue(context.getString(2131952546));
    }
    return Unit.INSTANCE;
  }
}
