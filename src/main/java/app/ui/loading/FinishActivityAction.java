/*
 * Three actions keyed by kind for a tutorial activity: kind 1 fetches the TutorialViewModel scoped
 * to the activity, and every other kind finishes the activity.
 */
package app.ui.loading;

import androidx.lifecycle.ViewModelProvider;

import com.motorola.actions.ui.tutorialv4.lts.WelvaRelTutorialV4Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0 {
  public final int kind;
  public final WelvaRelTutorialV4Activity activity;

  public FinishActivityAction(final WelvaRelTutorialV4Activity activity, final int kind) {
    this.kind = kind;
    this.activity = activity;
  }

  @Override
  public final Object invoke() {
    Unit unit = Unit.INSTANCE;
    WelvaRelTutorialV4Activity activity = this.activity;
    switch (kind) {
      case 0:
        // The activity may be null, as WelvaRelComposable passes when the local context is not
        // this activity, so finishing is skipped then and Unit is still returned.
        if (activity != null) {
          activity.finish();
        }
        return unit;
      case 1:
        // Needs a non-null activity; ViewModelProvider returns the same TutorialViewModel on
        // repeated calls while the activity's ViewModelStore holds it.
        return new ViewModelProvider(activity).get(TutorialViewModel.class);
      default:
        if (activity != null) {
          activity.finish();
        }
        return unit;
    }
  }
}
