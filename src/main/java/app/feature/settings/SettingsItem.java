package app.feature.settings;

/**
 * Plain mutable holder. Fields start as null and zero.
 */
public final class SettingsItem {

  public GestureToggleAction action;
  public int position;
  public int flags;
  public int count;
}
