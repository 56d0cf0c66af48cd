/*
 * Adapter of tutorial items whose row binding depends on mode. Mode 0 leaves rows untouched. Any
 * other mode sets the title and puts the subtitle text either in the action view or in the
 * subtitle view.
 */
package app.feature.settings;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ui2.TutorialItemAdapter;
import app.ui2.ViewHolder;

import java.util.List;

public final class SettingsRowAdapter extends TutorialItemAdapter {
    public final int mode;

    public SettingsRowAdapter(Context context, List items, int mode) {
        super(context, items);
        this.mode = mode;
    }

    private final void bindRow(ViewHolder holder, int textRes, String subtitle, boolean hasSubtitle) {}

    @Override
    public final void bindItem(ViewHolder holder, int textRes, String subtitle, boolean hasSubtitle) {
        switch(mode) {
            case 0:
                break;
            default:
                TextView headerView = holder.titleText;
                if (headerView != null) {
                    // setText with an int treats textRes as a string resource id, so it must be a
                    // valid resource.
                    headerView.setText(textRes);
                }

                TextView subtitleView = holder.subtitleText;
                // Example: hasSubtitle true shows "subtitle" in actionText and hides subtitleText;
                // false shows it in subtitleText and leaves actionText's visibility as it was.
                if (hasSubtitle) {
                    TextView actionView = holder.actionText;
                    if (actionView != null) {
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText(subtitle);
                    }
                    if (subtitleView != null) {
                        subtitleView.setVisibility(View.GONE);
                    }
                } else {
                    if (subtitleView != null) {
                        subtitleView.setVisibility(View.VISIBLE);
                        subtitleView.setText(subtitle);
                    }
                }
        }
    }

}
