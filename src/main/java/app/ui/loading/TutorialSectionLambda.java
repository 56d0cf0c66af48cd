/*
 * Chooses one of six content composables by kind and calls it with the stored view model and a
 * mask derived from the stored flags. Kinds 0 to 4 each map to one screen object, and any other
 * kind, including negatives, falls back to TutorialPanels.content. Only the first invoke argument
 * is read, and each branch returns Unit.
 */
package app.ui.loading;

import app.content.BundleBuilder;
import app.jallefen.DndComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import panels.TutorialPanels;
import screens.TutorialScreens;
import split.SplitComposables;
import views.TutorialViews;

public final class TutorialSectionLambda implements Function2 {
  /**
   * Fixed per instance; a new screen needs its own case before default, or it would render the
   * panels content instead.
   */
  public final int kind;
  public final TutorialViewModel viewModel;
  public final int flags;

  public TutorialSectionLambda(final TutorialViewModel viewModel, final int flags, final int kind) {
    this.kind = kind;
    this.viewModel = viewModel;
    this.flags = flags;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    int kind = this.kind;
    O.p_2 composer = (O.p_2) object;
    switch (kind) {
      case 0:
        {
          // flags | 1 sets bit 0 before O.d_2.V, so flags 0 is passed as 1 in every branch.
          int changed = O.d_2.V(flags | 1);
          DndComposables.content(viewModel, composer, changed);
          return Unit.INSTANCE;
        }
      case 1:
        {
          int changed = O.d_2.V(flags | 1);
          BundleBuilder.content(viewModel, composer, changed);
          return Unit.INSTANCE;
        }
      case 2:
        {
          int changed = O.d_2.V(flags | 1);
          TutorialScreens.content(viewModel, composer, changed);
          return Unit.INSTANCE;
        }
      case 3:
        {
          int changed = O.d_2.V(flags | 1);
          SplitComposables.content(viewModel, composer, changed);
          return Unit.INSTANCE;
        }
      case 4:
        {
          int changed = O.d_2.V(flags | 1);
          TutorialViews.content(viewModel, composer, changed);
          return Unit.INSTANCE;
        }
      default:
        {
          int changed = O.d_2.V(flags | 1);
          TutorialPanels.content(viewModel, composer, changed);
          return Unit.INSTANCE;
        }
    }
  }
}
