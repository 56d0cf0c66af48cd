/*
 * Holds one row of the selected-apps list and handles its remove button. A click finds the row's
 * AppInfo through the adapter and drops it from the fragment's selectedApps and selectedPackages.
 * It then notifies the adapter, saves the smaller package set and picks the list's touch listener
 * again.
 */
package app.blacklist;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.valvitia.SharedHelpers;

import java.util.ArrayList;

public final class AppItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppAdapter adapter;
    public final ImageView icon;
    public final TextView label;

    public AppItemHolder(AppAdapter appAdapter, View view) {
        super(view);
        this.adapter = appAdapter;
        this.icon = (ImageView) view.findViewById(2131361891);
        this.label = (TextView) view.findViewById(2131361893);
        ((ImageButton) view.findViewById(2131361888)).setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // -1 is RecyclerView.NO_POSITION, which is returned while the row is not bound; such
        // clicks do nothing.
        int position = getBindingAdapterPosition();
        if (position != -1) {
            AppInfo appInfo = (AppInfo) this.adapter.apps.get(position);
            AppAdapter.LOG.debug("Setting images and drawables: " + appInfo.appName);
            // Cast to the concrete fragment because its lists, adapter and saveBlacklist are
            // needed, not just onAppSelected.
            AppSelectionFragment appSelectionFragment = (AppSelectionFragment) this.adapter.listener;
            ArrayList selectedApps = appSelectionFragment.selectedApps;
            if (!selectedApps.isEmpty() || position < selectedApps.size()) {
                AppSelectionFragment.LOG.debug(SharedHelpers.concatIntAndString(position, "Item removed on position: "));
                // Removing by index works because the adapter was built over this same
                // selectedApps list, so the adapter position is the list index.
                selectedApps.remove(position);
                appSelectionFragment.adapter.notifyItemRangeRemoved(position, 1);
                AppAdapter appAdapter = appSelectionFragment.adapter;
                int size = appAdapter.apps.size();
                appAdapter.notifyItemRangeChanged(position, size, (Object) null);
                // The package set is what gets persisted, so it must lose the package before
                // saving.
                appSelectionFragment.selectedPackages.remove(appInfo.packageName);
                appSelectionFragment.saveBlacklist(appSelectionFragment.selectedPackages);
                // Removing the last row can switch the list over to TouchBlocker.
                appSelectionFragment.updateTouchListener();
            }
        }
    }
}
