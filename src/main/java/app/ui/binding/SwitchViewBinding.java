/*
 * Holds the three views of a v4 switch row beside its root, exactly as passed to the constructor;
 * nothing here looks them up.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

/** The v4 switch row (layout switch_view_v4): the switch, its background layout and its title. */
public final class SwitchViewBinding implements ViewBinding {
    /**
     * Private, and reached only through getRoot.
     */
    private final View rootView;

    public final SwitchCompat enabledBox;

    public final RelativeLayout switchLayout;

    public final TextView title;

    public SwitchViewBinding(View rootView, SwitchCompat enabledBox, RelativeLayout switchLayout, TextView title) {
        this.rootView = rootView;
        this.enabledBox = enabledBox;
        this.switchLayout = switchLayout;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
