package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.motorola.actions.ui.ButtonAutoScroll;

/**
 * One binding type for two layouts: kind 0 is the paged dialog's button bar (back, next, tabs),
 * kind 1 the feature switch row (switch, its container, its label). The fields of the other kind
 * stay null.
 */
public final class SwitchBinding implements ViewBinding {
    public final int kind;

    public final View rootView;

    public final ButtonAutoScroll backButton;

    public final ButtonAutoScroll nextButton;

    public final TabLayout tabLayout;

    public final SwitchCompat switchView;

    public final RelativeLayout container;

    public final TextView textView;

    public SwitchBinding(View rootView, View first, View second, View third, int kind) {
        this.kind = kind;
        this.rootView = rootView;
        if (kind == 0) {
            this.backButton = (ButtonAutoScroll) first;
            this.nextButton = (ButtonAutoScroll) second;
            this.tabLayout = (TabLayout) third;
            this.switchView = null;
            this.container = null;
            this.textView = null;
        } else {
            this.backButton = null;
            this.nextButton = null;
            this.tabLayout = null;
            this.switchView = (SwitchCompat) first;
            this.container = (RelativeLayout) second;
            this.textView = (TextView) third;
        }
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
