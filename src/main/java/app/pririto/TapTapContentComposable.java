/*
 * Composable body for the tap tutorial screen, where mode picks one of three stages. The default
 * stage applies TutorialTheme and passes a new instance in mode 1 as the themed content. Mode 1
 * paints the status and navigation bars with one color read from the composition, then renders the
 * activity content. Mode 0 renders the activity screen. Each stage leaves its group untouched when
 * Compose reports that nothing changed.
 */
package app.pririto;

import O.Composer;

import app.theme.TutorialTheme;

import com.motorola.actions.ui.tutorialv4.taptap.TapTapTutorialV4Activity;

import i0.F_2;

import m8.Unit;

import z8.Function2;

public final class TapTapContentComposable implements Function2 {
  
  public final int mode;
  public final TapTapTutorialV4Activity activity;
  
  public TapTapContentComposable(TapTapTutorialV4Activity activity, int i) {
    mode = i;
    this.activity = activity;
  }
  
  public final Object invoke(Object value, Object value2) {
    {
      Composer composer;
      switch (mode) {
        case 0:
          composer = (Composer) value;
          // Low two bits equal to 2 mean no parameter changed, so with the composer already
          // skipping, the group is skipped; any other value does the work again.
          if ((((Number) value2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
          } else {
            activity.RenderScreen(0, composer);
          }
          return Unit.INSTANCE;
        case 1:
          composer = (Composer) value;
          if ((((Number) value2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
          } else {
            int argb = F_2.toArgb(((J.e_2) composer.consume(J.g_2.a)).a());
            TapTapTutorialV4Activity activity = this.activity;
            activity.getWindow().setStatusBarColor(argb);
            activity.getWindow().setNavigationBarColor(argb);
            // keep the screen on while the tutorial is shown
            activity.getWindow().addFlags(128);
            activity.RenderContent(0, composer);
          }
          return Unit.INSTANCE;
        default:
          composer = (Composer) value;
          if ((((Number) value2).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
          } else {
            TutorialTheme.apply(W.b_2.c(1526104198, new TapTapContentComposable(activity, 1), composer), composer, 6);
          }
          return Unit.INSTANCE;
      }
    }
  }
}
