package app.feature.settings;

import android.view.MenuItem;

import L1.E_2;

/**
 * Pairs a menu item with its E_2 owner. Both are set once.
 */
public final class MenuItemHolder {

  public final MenuItem menuItem;
  public final E_2 owner;

  public MenuItemHolder(MenuItem menuItem, E_2 owner) {
    this.menuItem = menuItem;
    this.owner = owner;
  }
}
