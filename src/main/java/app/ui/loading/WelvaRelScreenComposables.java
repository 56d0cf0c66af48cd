package app.ui.loading;

public abstract class WelvaRelScreenComposables {
  /**
   * Wraps WelvaRelComposable.second under its own fixed key.
   */
  public static final W.a_2 composableCache =
      new W.a_2(255035758, WelvaRelComposable.second, false);
}
