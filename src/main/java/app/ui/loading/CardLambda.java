/*
 * Binds the arguments of a card composable so it can be called later as a two-argument function.
 * Kind 0 passes them to BundleBuilder.card and any other kind to TutorialPanels.card. The expanded
 * flag, count and both callbacks are passed through unchanged in the same order, and only the
 * first invoke argument, cast to O.p_2, is read.
 */
package app.ui.loading;

import app.content.BundleBuilder;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import panels.TutorialPanels;

public final class CardLambda implements Function2 {

  public final int kind;
  public final boolean expanded;
  public final long count;
  public final Function0 content;
  public final Function0 onClick;
  public final int flags;

  public CardLambda(final boolean expanded, final long count, final Function0 content,
      final Function0 onClick, final int flags, final int kind) {
    this.kind = kind;
    this.expanded = expanded;
    this.count = count;
    this.content = content;
    this.onClick = onClick;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    switch (kind) {
      case 0:
        {
          O.p_2 composer = (O.p_2) object;
          // Bit 0 is forced on, so flags 4 reaches O.d_2.V as 5; the same step appears in both
          // branches.
          int changed = O.d_2.V(flags | 1);
          BundleBuilder.card(expanded, count, content, onClick, composer, changed);
          return Unit.INSTANCE;
        }
      default:
        {
          O.p_2 composer = (O.p_2) object;
          int changed = O.d_2.V(flags | 1);
          TutorialPanels.card(expanded, count, content, onClick, composer, changed);
          return Unit.INSTANCE;
        }
    }
  }
}
