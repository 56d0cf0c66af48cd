/*
 * Refreshes the rows of a fragment's options adapter: when run, it asks each non-null SettingItem
 * to refresh its labels, then tells the adapter its data changed so the list redraws. The adapter
 * is read from the fragment at run time, so whichever adapter is set then is used.
 */
package app.adapter;

import debugsettings.SettingItem;

import app.ui.list.OptionsAdapter;

public final class AdapterRefreshRunnable implements Runnable {
    public final int kind;
    public final TutorialFragment adapterHolder;

    public AdapterRefreshRunnable(TutorialFragment tutorialFragment, int kind) {
        this.kind = kind;
        this.adapterHolder = tutorialFragment;
    }

    @Override
    public final void run() {
        OptionsAdapter optionsAdapter;
        // The 0 case and the default case run the same steps, so the value of kind does not change
        // the outcome.
        switch (this.kind) {
            case 0: {
                TutorialFragment tutorialFragment = this.adapterHolder;
                optionsAdapter = tutorialFragment.adapter;
                // If the fragment has no adapter yet, the runnable returns without doing anything.
                if (optionsAdapter != null) {
                    int count = optionsAdapter.getCount();
                    for (int i = 0; i < count; i++) {
                        SettingItem settingItem = (SettingItem) optionsAdapter.getItem(i);
                        if (settingItem != null) {
                            settingItem.refreshLabels();
                        }
                    }
                    // Notifying after the loop lets the list rebind its views once, with every
                    // label already refreshed.
                    optionsAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
            default: {
                TutorialFragment tutorialFragment = this.adapterHolder;
                optionsAdapter = tutorialFragment.adapter;
                if (optionsAdapter != null) {
                    int count = optionsAdapter.getCount();
                    for (int i = 0; i < count; i++) {
                        SettingItem settingItem = (SettingItem) optionsAdapter.getItem(i);
                        if (settingItem != null) {
                            settingItem.refreshLabels();
                        }
                    }
                    optionsAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            }
        }
    }
}
