/*
 * Immutable group of four ripple alpha values, one each for the dragged, focused, hovered and
 * pressed states. Two instances are equal when all four floats match with ==. hashCode and
 * toString cover the same four fields in the same order.
 */
package app.ripple;

import app.valvitia.SharedHelpers;

public final class RippleAlpha {
  public final float draggedAlpha;
  public final float focusedAlpha;
  public final float hoveredAlpha;
  public final float pressedAlpha;

  public RippleAlpha(float draggedAlpha, float focusedAlpha, float hoveredAlpha, float pressedAlpha) {
    this.draggedAlpha = draggedAlpha;
    this.focusedAlpha = focusedAlpha;
    this.hoveredAlpha = hoveredAlpha;
    this.pressedAlpha = pressedAlpha;
  }

  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    } if (!(other instanceof RippleAlpha)) {
      return false;
    } RippleAlpha rippleAlpha = (RippleAlpha) other;
    float draggedAlpha = rippleAlpha.draggedAlpha;
    return this.draggedAlpha == draggedAlpha && focusedAlpha == rippleAlpha.focusedAlpha && hoveredAlpha == rippleAlpha.hoveredAlpha && pressedAlpha == rippleAlpha.pressedAlpha;
  }

  public final int hashCode() {
    // The hash starts from draggedAlpha's hash times 31, folds in focused and then hovered through
    // combineHash with multiplier 31, and adds pressedAlpha's hash last.
    return Float.hashCode(pressedAlpha) + SharedHelpers.combineHash(SharedHelpers.combineHash(Float.hashCode(draggedAlpha) * 31, focusedAlpha, 31), hoveredAlpha, 31);
  }

  public final String toString() {
    StringBuilder sb = new StringBuilder("RippleAlpha(draggedAlpha=");
    sb.append(draggedAlpha);
    sb.append(", focusedAlpha=");
    sb.append(focusedAlpha);
    sb.append(", hoveredAlpha=");
    sb.append(hoveredAlpha);
    sb.append(", pressedAlpha=");
    // The final field and the closing parenthesis are appended together.
    return SharedHelpers.appendFloatAndChar(sb, pressedAlpha, ')');
  }
}
