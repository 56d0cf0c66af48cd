/*
 * Plain view-binding holder for a ScrollView root containing an included ToggleSectionBinding and
 * a TextView; getRoot returns the ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class ScrollSectionBinding implements ViewBinding {
    public final ScrollView rootView;

    public final ToggleSectionBinding toggleSection;

    public final TextView sectionTextView;

    /**
     * No lookups or null checks: callers pass views and bindings already resolved.
     */
    public ScrollSectionBinding(ScrollView scrollView, ToggleSectionBinding toggleSectionBinding, TextView textView) {
        this.rootView = scrollView;
        this.toggleSection = toggleSectionBinding;
        this.sectionTextView = textView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
