/*
 * List click listener that forwards each click to the tapped SettingItem's own listener and then
 * schedules a refresh 250 ms later on the main looper. Mode 0 refreshes through a DispatchRunnable
 * on a DebugOptionsFragment. Any other mode uses an AdapterRefreshRunnable on a TutorialFragment.
 */
package app.ui.list;

import app.adapter.AdapterRefreshRunnable;
import app.adapter.TutorialFragment;
import app.compose.view.DispatchRunnable;
import debugsettings.SettingItem;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;
import java.util.List;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
  public final int mode;

  public final List items;

  public final ClickTarget target;

  public ItemClickListener(ArrayList list, ClickTarget target, int mode) {
    this.mode = mode;
    this.items = list;
    this.target = target;
  }

  @Override
  public final void onItemClick(AdapterView parent, View view, int position, long id) {
    switch (mode) {
      case 0:
        {
          ((SettingItem)this.items.get(position)).listener.onClick(view);
          new Handler(
                  Looper.getMainLooper()).postDelayed(
                  new DispatchRunnable(27, (DebugOptionsFragment) this.target), 250L);
          return;
        }
      default:
        {
          ((SettingItem)this.items.get(position)).listener.onClick(view);
          // Same delayed refresh, but the target must be a TutorialFragment or the cast throws.
          new Handler(Looper.getMainLooper()).postDelayed(new AdapterRefreshRunnable((TutorialFragment) this.target, 0), 250L);
          return;
        }
    }
  }
}
