/*
 * A no-argument action that moves the tutorial view model to the FAILURE step and returns Unit;
 * both branches do the same, so kind has no effect on the outcome.
 */
package app.ui.loading;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FailureStateAction implements Function0 {
  public final int kind;
  public final TutorialViewModel viewModel;

  public FailureStateAction(final TutorialViewModel viewModel, final int i) {
    this.kind = i;
    this.viewModel = viewModel;
  }

  @Override
  public final Object invoke() {
    switch (kind) {
      case 0:
        {
          viewModel.setStep(LiftState.FAILURE);
          return Unit.INSTANCE;
        }
      default:
        {
          viewModel.setStep(LiftState.FAILURE);
          return Unit.INSTANCE;
        }
    }
  }
}
