/*
 * Plain view-binding holder for a ScrollView root with two included ButtonsTabBinding sections;
 * getRoot returns the ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollToggleBinding implements ViewBinding {
    public final ScrollView rootView;

    public final ButtonsTabBinding firstInclude;

    public final ButtonsTabBinding secondInclude;

    /**
     * References are stored exactly as passed, with no lookup or null check.
     */
    public ScrollToggleBinding(ScrollView scrollView, ButtonsTabBinding buttonsTabBinding, ButtonsTabBinding buttonsTabBinding2) {
        this.rootView = scrollView;
        this.firstInclude = buttonsTabBinding;
        this.secondInclude = buttonsTabBinding2;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
