/*
 * Adapter for the picker dialog's list. The constructor sorts the given list in place with
 * PlugInTimeComparator variant 10, the same order AppSelectionFragment keeps, and stores the
 * dialog and selection listener in fields. Each bind puts an AppInfo's icon and name into an
 * AppViewHolder and records the app on it. Every row view gets a MultiClickListener built from
 * this adapter and that holder.
 */
package app.blacklist;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.device.Logger2;

import jalnetor.ui.MultiClickListener;
import jalnetor.ui.PlugInTimeComparator;

import java.util.Collections;
import java.util.List;

public final class DialogAppAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final Logger2 LOG = new Logger2(DialogAppAdapter.class, "");
    public final List apps;
    public final Activity activity;
    public final Dialog dialog;
    public final AppSelectionListener listener;

    public DialogAppAdapter(Activity activity, List apps, AlertDialog alertDialog, AppSelectionListener appSelectionListener) {
        // Sorting changes the caller's list, so AppPickerDialog.apps is reordered as well.
        Collections.sort(apps, new PlugInTimeComparator(10));
        this.apps = apps;
        this.activity = activity;
        this.dialog = alertDialog;
        this.listener = appSelectionListener;
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }

    @Override
    public final long getItemId(int i) {
        // Positions double as item IDs, so an ID does not stay with an app when the list changes.
        return (long) i;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        AppInfo appInfo = (AppInfo) this.apps.get(i);
        String packageName = appInfo.packageName;
        String appName = appInfo.appName;
        LOG.debug("Setting images and drawables: package = " + packageName + ", appName = " + appName);
        appViewHolder.icon.setImageDrawable(appInfo.icon);
        appViewHolder.label.setText(appName);
        // Set again on every bind because holders are recycled, so the holder always names the app
        // it currently shows.
        appViewHolder.info = appInfo;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed with attachToRoot false, so the row gets layout params from the
        // list while RecyclerView does the attaching.
        View view = ((LayoutInflater) this.activity.getSystemService("layout_inflater")).inflate(2131558456, viewGroup, false);
        AppViewHolder appViewHolder = new AppViewHolder(view);
        appViewHolder.icon = (ImageView) view.findViewById(2131361891);
        appViewHolder.label = (TextView) view.findViewById(2131361893);
        // One listener is made per created holder. It receives the holder rather than a position,
        // so it can read whichever app the holder is bound to at the time of the click.
        view.setOnClickListener(new MultiClickListener(this, 2, appViewHolder));
        return appViewHolder;
    }
}
