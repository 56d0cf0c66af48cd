/*
 * Recomposition callback that calls a composable again with the captured value, float and flag
 * bits. Mode 0 treats the value as the tutorial activity and draws its progress indicator. Any
 * other mode passes the value as a String to a second renderer.
 */
package app.pririto;

import O.Composer;

import com.motorola.actions.ui.tutorialv4.taptap.TapTapTutorialV4Activity;

import m8.Unit;

import z8.Function2;

public final class TapTapContentLambda implements Function2 {
  
  public final int mode;
  public final Object value;
  public final float floatValue;
  public final int index;
  
  public TapTapContentLambda(Object value, float floatValue, int i, int mode) {
    this.mode = mode;
    this.value = value;
    this.floatValue = floatValue;
    index = i;
  }
  
  public final Object invoke(Object value, Object value2) {
    Unit unit = Unit.INSTANCE;
    float floatValue = this.floatValue;
    Object value3 = this.value;
    int index = this.index;
    int mode = this.mode;
    Composer composer = (Composer) value;
    ((Integer) value2).intValue();
    switch (mode) {
      case 0:
        {
          int defaultState = TapTapTutorialV4Activity.DEFAULT_STATE;
          // Both branches pass the captured flags with bit 0 set. The second argument is only
          // unboxed, which throws at once if it is not an Integer.
          int flags = O.d_2.updateChangedFlags(index | 1);
          ((TapTapTutorialV4Activity) value3).RenderProgressIndicator(floatValue, composer, flags);
          return unit;
        }
      default:
        int flags = O.d_2.updateChangedFlags(index | 1);
        r5.b_2.m((String) value3, floatValue, composer, flags);
        return unit;
    }
  }
}
