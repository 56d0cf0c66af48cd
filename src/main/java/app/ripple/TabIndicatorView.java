/*
 * ViewGroup that starts with one TabItemView child, tracked in both lists, and a selected index of
 * 1. It lays out nothing and always measures itself to zero by zero, so it takes no space in its
 * parent.
 */
package app.ripple;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class TabIndicatorView extends ViewGroup {
  
  public final int maxItems;
  public final ArrayList items;
  public final ArrayList itemViews;
  public final q6.a_2 recycler;
  public int selectedIndex;
  
  public TabIndicatorView(Context context) {
    super(context);
    maxItems = 5;
    items = new ArrayList();
    itemViews = new ArrayList();
    recycler = new q6.a_2(7);
    // Clipping is off so children may draw outside the view's bounds, which matters because the
    // view measures to zero.
    setClipChildren(false);
    TabItemView tabItemView = new TabItemView(context);
    addView(tabItemView);
    items.add(tabItemView);
    itemViews.add(tabItemView);
    selectedIndex = 1;
    setTag(2131362171, Boolean.TRUE);
  }
  
  public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
  }
  
  public final void onMeasure(int i, int i2) {
    setMeasuredDimension(0, 0);
  }
}
