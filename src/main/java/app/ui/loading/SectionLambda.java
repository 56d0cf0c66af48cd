/*
 * Wraps a button composable, its state and its click callback as a two-argument function. Kind 0
 * calls DndComposables.button and any other kind calls SplitComposables.button. The callback is
 * handed over as is and not invoked here; the second argument of invoke is ignored.
 */
package app.ui.loading;

import app.jallefen.DndComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import split.SplitComposables;

public final class SectionLambda implements Function2 {

  public final int kind;
  public final b0.l_2 state;
  public final Function0 onClick;
  public final int flags;

  public SectionLambda(final b0.l_2 state, final Function0 onClick, final int flags, final int kind) {
    this.kind = kind;
    this.state = state;
    this.onClick = onClick;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    int var9 = kind;
    O.p_2 composer = (O.p_2) object;
    switch (var9) {
      case 0:
        {
          // Bit 0 is set before O.d_2.V in both branches, so flags 2 is passed as 3.
          int changed = O.d_2.V(flags | 1);
          DndComposables.button(state, onClick, composer, changed);
          return Unit.INSTANCE;
        }
      default:
        {
          int changed = O.d_2.V(flags | 1);
          SplitComposables.button(state, onClick, composer, changed);
          return Unit.INSTANCE;
        }
    }
  }
}
