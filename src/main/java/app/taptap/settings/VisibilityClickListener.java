/*
 * Click listener that hides the host fragment's options list and footer in mode 0 and shows them
 * in any other mode.
 */
package app.taptap.settings;

import android.view.View;

public final class VisibilityClickListener implements View.OnClickListener {
    public final int visibilityMode;
    public final TapTapSettingsFragment host;

    /**
     * The host's views are read at click time, not at construction, so views assigned later are
     * still affected.
     */
    public VisibilityClickListener(TapTapSettingsFragment tapTapSettingsFragment, int i) {
        this.visibilityMode = i;
        this.host = tapTapSettingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.visibilityMode) {
            case 0:
                // Each view is null-checked on its own, so a missing list does not stop the footer
                // from updating.
                if (this.host.optionsList != null) {
                    // Visibility 8 is View.GONE, so hidden views also give up their layout space;
                    // 0 is View.VISIBLE.
                    this.host.optionsList.setVisibility(8);
                }
                if (this.host.optionsFooter != null) {
                    this.host.optionsFooter.setVisibility(8);
                    return;
                }
                return;
            default:
                if (this.host.optionsList != null) {
                    this.host.optionsList.setVisibility(0);
                }
                if (this.host.optionsFooter != null) {
                    this.host.optionsFooter.setVisibility(0);
                    return;
                }
                return;
        }
    }
}
