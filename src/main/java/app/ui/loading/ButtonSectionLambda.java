/*
 * Adapts one of two section composables to a two-argument Kotlin function. Kind 0 calls the
 * DndComposables section and any other kind calls the SplitComposables one, each with the stored
 * state and a mask derived from the stored flags. The second argument of invoke is ignored.
 */
package app.ui.loading;

import app.jallefen.DndComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import split.SplitComposables;

public final class ButtonSectionLambda implements Function2 {

  public final int kind;
  public final b0.l_2 state;
  public final int flags;

  public ButtonSectionLambda(final b0.l_2 state, final int flags, final int kind) {
    this.kind = kind;
    this.state = state;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    int var9 = kind;
    O.p_2 composer = (O.p_2) object;
    switch (var9) {
      case 0:
        {
          // The low bit is set before the value goes to O.d_2.V, so flags 6 is passed as 7 and
          // flags 1 stays 1.
          int changed = O.d_2.V(flags | 1);
          DndComposables.section(state, composer, changed);
          return Unit.INSTANCE;
        }
      default:
        {
          int changed = O.d_2.V(flags | 1);
          SplitComposables.section(state, composer, changed);
          return Unit.INSTANCE;
        }
    }
  }
}
