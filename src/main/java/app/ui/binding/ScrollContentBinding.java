/*
 * Plain view-binding holder for a ScrollView root that wraps one included ContentItemBinding;
 * getRoot returns the ScrollView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

public final class ScrollContentBinding implements ViewBinding {
    public final ScrollView rootView;

    public final ContentItemBinding contentInclude;

    /**
     * Stores both references as given, without any lookup or check.
     */
    public ScrollContentBinding(ScrollView scrollView, ContentItemBinding contentItemBinding) {
        this.rootView = scrollView;
        this.contentInclude = contentItemBinding;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

}
