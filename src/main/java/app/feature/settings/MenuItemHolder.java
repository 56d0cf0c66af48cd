package app.feature.settings;

import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;

/**
 * Pairs a menu item with the fragment manager whose back stack it watches. Both are set once.
 */
public final class MenuItemHolder implements FragmentManager.OnBackStackChangedListener {

  public final MenuItem menuItem;
  public final FragmentManager owner;

  public MenuItemHolder(MenuItem menuItem, FragmentManager owner) {
    this.menuItem = menuItem;
    this.owner = owner;
  }

  /** The item that opened a fragment stays disabled until its back stack is empty again. */
  @Override
  public final void onBackStackChanged() {
    menuItem.setEnabled(owner.getBackStackEntryCount() == 0);
  }
}
