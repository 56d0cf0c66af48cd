package app.feature.settings;

/**
 * Plain mutable holder of a settings home row: icon, title and summary resources and the action
 * that opens the feature. Fields start as null and zero.
 */
public final class SettingsItem {

  public GestureToggleAction action;
  public int iconRes;
  public int titleRes;
  public int summaryRes;
}
