/*
 * Shows the list of selected apps in a RecyclerView, binding each AppInfo's icon and name into an
 * AppItemHolder. The list is kept by reference, not copied, so the owning fragment changes it and
 * then calls the notify methods. The remove button in each row reaches back through the apps and
 * listener fields.
 */
package app.blacklist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.device.Logger2;

import java.util.List;

public final class AppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Logger2 LOG = new Logger2(AppAdapter.class, "");
    public final Activity activity;
    public final List apps;
    public final AppSelectionListener listener;

    public AppAdapter(Activity activity, List apps, AppSelectionListener listener) {
        this.apps = apps;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final long getItemId(int i) {
        // Item IDs are plain positions, so an ID moves to another app when rows shift.
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Both casts assume holders come from onCreateViewHolder below and list elements are
        // AppInfo; anything else throws ClassCastException.
        AppItemHolder appItemHolder = (AppItemHolder) viewHolder;
        AppInfo appInfo = (AppInfo) this.apps.get(i);
        LOG.debug("Setting images and drawables: " + appInfo.appName);
        appItemHolder.icon.setImageDrawable(appInfo.icon);
        appItemHolder.label.setText(appInfo.appName);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The row is inflated without attaching, because RecyclerView attaches it itself; the view
        // type is ignored, so every row uses one layout.
        return new AppItemHolder(this, ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(2131558453, viewGroup, false));
    }
}
