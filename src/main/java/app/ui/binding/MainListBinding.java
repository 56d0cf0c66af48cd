/*
 * View-binding holder for a list screen with a RecyclerView, a SearchView and a Toolbar under a
 * ConstraintLayout root. inflate builds the layout detached and looks up each required child by id
 * in a fixed order. It returns a binding holding the found views, or throws an exception that
 * names the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class MainListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RecyclerView mainListView;

    public final SearchView mainSearchView;

    public final Toolbar mainToolbar;

    public MainListBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, SearchView searchView, Toolbar toolbar) {
        this.rootView = constraintLayout;
        this.mainListView = recyclerView;
        this.mainSearchView = searchView;
        this.mainToolbar = toolbar;
    }

    public static MainListBinding inflate(LayoutInflater layoutInflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to a
        // container.
        View inflate = layoutInflater.inflate(2131558429, null, false);
        // i is updated before each lookup, so when a lookup returns null the exception names
        // exactly that view.
        int i = 2131361894;
        RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131361894);
        if (recyclerView != null) {
            i = 2131362436;
            SearchView searchView = (SearchView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362436);
            if (searchView != null) {
                i = 2131362454;
                // This TextView must exist, but it is not kept in the binding.
                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362454)) != null) {
                    i = 2131362455;
                    Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(inflate, 2131362455);
                    if (toolbar != null) {
                        // The root is cast to ConstraintLayout; a different root type throws
                        // ClassCastException instead of the missing-view exception.
                        return new MainListBinding((ConstraintLayout) inflate, recyclerView, searchView, toolbar);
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
