/*
 * Runnable that completes AppSelectionFragment's screen using only views bound in onViewCreated,
 * so it must run after that method and on the main thread.
 */
package app.blacklist;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Behaviour depends on taskId. A taskId of 0 only shows the add button. Any other value
 * finishes the list setup.
 */
public final class ViewSetupTask implements Runnable {
    public final int taskId;
    public final AppSelectionFragment owner;

    public ViewSetupTask(AppSelectionFragment appSelectionFragment, int taskId) {
        this.taskId = taskId;
        this.owner = appSelectionFragment;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                this.owner.addButton.show();
                return;
            default:
                // Swap the progress indicator for the populated list
                AppSelectionFragment appSelectionFragment = this.owner;
                // 8 is View.GONE and 0 is View.VISIBLE, so the progress bar hides while the empty
                // text and the list appear.
                appSelectionFragment.progressBar.setVisibility(8);
                appSelectionFragment.emptyView.setVisibility(0);
                appSelectionFragment.appList.setVisibility(0);
                appSelectionFragment.addButton.show();
                // The adapter is attached before notifyDataSetChanged so the loaded rows are
                // drawn. The touch listener is set last because it depends on whether selectedApps
                // is empty.
                appSelectionFragment.appList.setAdapter(appSelectionFragment.adapter);
                RecyclerView appList = appSelectionFragment.appList;
                appList.setLayoutManager(new LinearLayoutManager(appSelectionFragment.getActivity()));
                appSelectionFragment.adapter.notifyDataSetChanged();
                appSelectionFragment.updateTouchListener();
                return;
        }
    }
}
