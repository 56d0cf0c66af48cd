/*
 * Two composable bodies, held as the two static instances and chosen by kind. Kind 0 passes a
 * painter and a string resource to J.w_2.a. Kind 1 shows a card through CardPriorityManager, whose
 * action finishes the tutorial activity found in the composition locals. Each body runs only when
 * the low two bits of its mask differ from 2 or composer.z() is false; otherwise it calls
 * composer.N().
 */
package app.ui.loading;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.content.BundleBuilder;
import app.jallefen.DndComposables;
import app.taptap.CardPriorityManager;

import com.motorola.actions.ui.tutorialv4.lts.WelvaRelTutorialV4Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class WelvaRelComposable implements Function2 {
  /**
   * Shared instances: first runs the resource body and second runs the card body; any nonzero kind
   * would act like second.
   */
  public static final WelvaRelComposable first = new WelvaRelComposable(0);
  public static final WelvaRelComposable second = new WelvaRelComposable(1);
  public final int kind;

  public WelvaRelComposable(final int kind) {
    this.kind = kind;
  }

  private final Unit invoke(O.p_2 composer, int n) {

    // Skip when nothing changed and the composer allows skipping
    if (((n & 3) != 2) || (!composer.z())) {
      J.w_2.a(DndComposables.painter(2131231004, composer, 0),
          BundleBuilder.stringResource(2131952052, composer), null, i0.r_2.h, composer, 3072);
      return Unit.INSTANCE;
    }

    composer.N();
    return Unit.INSTANCE;
  }

  private final Unit invoke$1(O.p_2 composer, int n) {

    if (((n & 3) != 2) || (!composer.z())) {
      Object object = composer.k(AndroidCompositionLocals_androidKt.b);
      // Stays null when the local context is not that activity; the finish action then does
      // nothing.
      WelvaRelTutorialV4Activity activity = null;
      if ((object instanceof WelvaRelTutorialV4Activity)) {
        activity = (WelvaRelTutorialV4Activity) object;
      }

      composer.S(1838937486);

      // Remember the finish action, recreating it when the activity changes
      boolean changed = composer.h(activity);
      // A new FinishActivityAction replaces the stored one when composer.h reports a change or the
      // stored slot equals O.l_2.a; otherwise the earlier instance is reused.
      object = composer.I();
      if (changed || object == O.l_2.a) {
        object = new FinishActivityAction(activity, 0);
        composer.c0(object);
      }

      composer.q(false);
      CardPriorityManager.show((Function0) object, composer, 0);
      return Unit.INSTANCE;
    }

    composer.N();
    return Unit.INSTANCE;
  }

  @Override
  public final Object invoke(Object object, Object object2) {
    // Any kind other than 0 takes the card body.
    int n = kind;
    if (n != 0) {
      return invoke$1((O.p_2) object, ((Number) object2).intValue());
    }
    return invoke((O.p_2) object, ((Number) object2).intValue());
  }
}
