/*
 * View-binding holder for a list screen that adds a progress bar and a subtitle text to the
 * RecyclerView, SearchView and Toolbar, all under a ConstraintLayout root. inflate builds the
 * layout detached, then checks six children by id in a fixed order, each lookup nested inside the
 * previous one's success. It either returns a binding holding five of those views, or throws a
 * NullPointerException naming the first id that was not found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class ProgressListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView mainListView;

    public final ProgressBar progressList;

    public final SearchView progressSearchView;

    public final TextView subtitleTextView;

    public final Toolbar progressToolbar;

    public ProgressListBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, ProgressBar progressBar, SearchView searchView, TextView textView, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.mainListView = recyclerView;
        this.progressList = progressBar;
        this.progressSearchView = searchView;
        this.subtitleTextView = textView;
        this.progressToolbar = toolbar;
    }

    public static ProgressListBinding inflate(LayoutInflater layoutInflater) {
        // No parent is given and nothing is attached, so the caller must add getRoot() to a
        // container itself.
        View inflate = layoutInflater.inflate(2131558430, null, false);
        // i is set before each lookup, so the exception at the end always names the view that
        // failed, not a later one.
        int i = 2131361894;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131361894);
        if (recyclerView != null) {
            i = 2131362156;
            // Required, but kept neither as a typed view nor in a field: only its presence is
            // checked.
            if (androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362156) != null) {
                i = 2131362235;
                ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362235);
                if (progressBar != null) {
                    i = 2131362436;
                    SearchView searchView = (SearchView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362436);
                    if (searchView != null) {
                        i = 2131362454;
                        // This TextView is the one stored as subtitleTextView; the same id is only
                        // checked and then dropped in MainListBinding.
                        TextView textView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362454);
                        if (textView != null) {
                            i = 2131362455;
                            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362455);
                            if (toolbar != null) {
                                // The root is cast to ConstraintLayout; a layout with another root
                                // type throws ClassCastException rather than the missing-view
                                // exception.
                                return new ProgressListBinding((ConstraintLayout) inflate, recyclerView, progressBar, searchView, textView, toolbar);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

}
