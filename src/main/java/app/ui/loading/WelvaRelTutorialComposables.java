package app.ui.loading;

public abstract class WelvaRelTutorialComposables {
  /**
   * Wraps WelvaRelComposable.first under its own fixed key.
   */
  public static final W.a_2 composableCache =
      new W.a_2(-1282515788, WelvaRelComposable.first, false);
}
