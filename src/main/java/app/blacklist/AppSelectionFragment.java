/*
 * Base screen for editing a per-app blacklist, with a list of chosen apps, an add button and a
 * progress bar. onViewCreated binds the views, queues a Loader job on a background thread and
 * builds the AppAdapter over selectedApps. Subclasses decide where the blacklist is read from,
 * whether filtering is on and how it is saved. Picks from the dialog arrive through onAppSelected,
 * and removals arrive through AppItemHolder. Both save selectedPackages and pick the touch
 * listener again, and onDestroyView stops the loader's thread.
 */
package app.blacklist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.compose.view.DispatchRunnable;
import app.device.Logger2;
import app.loader.Loader;
import app.ui.insets.ClickListener;
import app.ui.insets.TouchListener;

import jalnetor.ui.PlugInTimeComparator;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class AppSelectionFragment extends Fragment implements AppSelectionListener {
    public static final Logger2 LOG = new Logger2(AppSelectionFragment.class, "");
    /**
     * Rebuilt in each onViewCreated over selectedApps, so the adapter's rows and this list are one
     * object.
     */
    public AppAdapter adapter;
    public RecyclerView appList;
    public FloatingActionButton addButton;
    /**
     * Shared instance with taskId 0, so running it only shows the add button.
     */
    public final ViewSetupTask refreshTask = new ViewSetupTask(this, 0);
    public TextView emptyView;
    public Loader loader;
    public Handler mainHandler;
    public ProgressBar progressBar;
    public HashMap extras = new HashMap();
    /**
     * Shared with the adapter by reference; onAppSelected keeps it sorted, and AppItemHolder
     * removes from it by position.
     */
    public final ArrayList selectedApps = new ArrayList();
    /**
     * The package names that get persisted. It starts empty, is changed in place on each add or
     * remove and is then passed whole to saveBlacklist.
     */
    public Set selectedPackages = new HashSet(Collections.emptySet());
    /**
     * Dismissed and cleared in onPause, so an open picker does not outlive a paused screen.
     */
    public AppPickerDialog pickerDialog;

    public abstract HashSet getBlacklistedApps();

    public abstract boolean isFilterEnabled();

    public abstract void saveBlacklist(Set set);

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        LOG.debug("onCreateView");
        return layoutInflater.inflate(2131558536, viewGroup, false);
    }

    @Override
    public final void onDestroyView() {
        LOG.debug("onDestroyView");
        super.onDestroyView();
        // Only a started loader is torn down. Both handlers drop their queued work before the
        // thread quits, and clearing backgroundThread and started makes the next onViewCreated
        // build and start a new Loader.
        Loader loader = this.loader;
        if (loader.started) {
            ((Handler) loader.mainHandler).removeCallbacksAndMessages((Object) null);
            ((Handler) loader.backgroundHandler).removeCallbacksAndMessages((Object) null);
            loader.backgroundThread.quitSafely();
            loader.backgroundThread = null;
            loader.started = false;
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppPickerDialog dialogFragment = this.pickerDialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
            this.pickerDialog = null;
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        LOG.debug("onViewCreated");
        this.appList = (RecyclerView) view.findViewById(2131361894);
        this.addButton = (FloatingActionButton) view.findViewById(2131361890);
        this.progressBar = (ProgressBar) view.findViewById(2131361892);
        TextView textView = (TextView) view.findViewById(2131361889);
        this.emptyView = textView;
        textView.setText(2131952382);
        this.addButton.setOnClickListener(new ClickListener(13, this));
        Handler handler = new Handler(Looper.getMainLooper());
        this.mainHandler = handler;
        // The loader is built again whenever its background thread has been quit. It is restarted
        // whenever it is not marked as started.
        if (this.loader == null || this.loader.backgroundThread == null) {
            this.loader = new Loader(this, handler);
        }
        Loader loader = this.loader;
        if (!loader.started) {
            Handler handler2 = (Handler) loader.backgroundHandler;
            // Queued work is dropped first, so only this load is pending. The load adds its rows
            // again, so the rows of an earlier view are cleared.
            handler2.removeCallbacksAndMessages((Object) null);
            this.selectedApps.clear();
            handler2.post(new DispatchRunnable(15, loader));
            loader.started = true;
        }
        // Not attached here; ViewSetupTask sets it on appList when it runs with a nonzero taskId.
        this.adapter = new AppAdapter(getActivity(), this.selectedApps, this);
    }

    /**
     * Filtering on with at least one row gives TouchListener variant 3. Otherwise TouchBlocker is
     * used, for example when filtering is off or the list is empty, and it consumes the events
     * that reach the list itself.
     */
    public final void updateTouchListener() {
        View.OnTouchListener onTouchListener;
        if (isFilterEnabled() && !this.selectedApps.isEmpty()) {
            onTouchListener = new TouchListener(3, this);
        } else {
            onTouchListener = new TouchBlocker();
        }
        this.appList.setOnTouchListener(onTouchListener);
    }

    @Override
    public final void onAppSelected(AppInfo appInfo) {
        ArrayList selectedApps = this.selectedApps;
        // AppInfo does not override equals, so this is an identity check. A second AppInfo object
        // for the same package is added as another row, while the set below still holds that
        // package once.
        if (!selectedApps.contains(appInfo)) {
            selectedApps.add(appInfo);
            Logger2 log = DialogAppAdapter.LOG;
            // The list is sorted again after each add, so rows follow PlugInTimeComparator variant
            // 10 instead of insertion order. Because every position may move, notifyDataSetChanged
            // redraws all rows.
            Collections.sort(selectedApps, new PlugInTimeComparator(10));
            this.selectedPackages.add(appInfo.packageName);
            saveBlacklist(this.selectedPackages);
            this.adapter.notifyDataSetChanged();
            updateTouchListener();
        }
    }
}
