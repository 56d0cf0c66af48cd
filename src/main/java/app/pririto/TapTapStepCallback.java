/*
 * Recomposition callback that calls one of three activity renderers again with the captured flag
 * bits. Mode 0 calls RenderContent, mode 1 calls RenderScreen and any other mode calls
 * RenderHeaderImage, each with the given composer.
 */
package app.pririto;

import O.Composer;

import com.motorola.actions.ui.tutorialv4.taptap.TapTapTutorialV4Activity;

import m8.Unit;

import z8.Function2;

public final class TapTapStepCallback implements Function2 {
  
  public final int mode;
  public final TapTapTutorialV4Activity activity;
  /**
   * Despite its name, this holds changed-flag bits; each branch passes it on with bit 0 set
   * through updateChangedFlags.
   */
  public final int stepIndex;

  public TapTapStepCallback(TapTapTutorialV4Activity activity, int i, int mode) {
    this.mode = mode;
    this.activity = activity;
    stepIndex = i;
  }

  public final Object invoke(Object value, Object value2) {
    Unit unit = Unit.INSTANCE;
    TapTapTutorialV4Activity activity = this.activity;
    int stepIndex = this.stepIndex;
    int mode = this.mode;
    Composer composer = (Composer) value;
    ((Integer) value2).intValue();
    switch (mode) {
      case 0:
        int defaultState = TapTapTutorialV4Activity.DEFAULT_STATE;
        activity.RenderContent(O.d_2.updateChangedFlags(stepIndex | 1), composer);
        return unit;
      case 1:
        int defaultState2 = TapTapTutorialV4Activity.DEFAULT_STATE;
        activity.RenderScreen(O.d_2.updateChangedFlags(stepIndex | 1), composer);
        return unit;
      default:
        int defaultState3 = TapTapTutorialV4Activity.DEFAULT_STATE;
        activity.RenderHeaderImage(O.d_2.updateChangedFlags(stepIndex | 1), composer);
        return unit;
    }
  }
}
