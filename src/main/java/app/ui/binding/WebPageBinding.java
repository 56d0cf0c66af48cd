/*
 * View-binding holder for a page that shows a toolbar and a WebView under a ConstraintLayout root.
 * Both inflate overloads end in bind, which checks three required children in order. It either
 * builds the holder from the root, toolbar and WebView, or throws a NullPointerException naming
 * the first view it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Plain holder; callers pass the toolbar and WebView that sit under the ConstraintLayout root
 * (the open-source licences page, layout 2131558433).
 */
public final class WebPageBinding implements ViewBinding {
    public final ConstraintLayout rootLayout;

    public final Toolbar toolbar;

    public final WebView webView;

    public WebPageBinding(ConstraintLayout constraintLayout, Toolbar toolbar, WebView webView) {
        this.rootLayout = constraintLayout;
        this.toolbar = toolbar;
        this.webView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootLayout;
    }

    public static WebPageBinding inflate(LayoutInflater inflater) {
        // Detached inflation: with no parent, the caller must attach getRoot() itself.
        return inflate(inflater, null, false);
    }

    public static WebPageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching lets the root pick up layout params from
        // the parent, and the attach is then done by hand. The parent must be non-null whenever
        // attachToParent is true, or addView throws NullPointerException.
        View root = inflater.inflate(2131558433, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** The title view is only checked for; the exception names the first view missing. */
    public static WebPageBinding bind(View root) {
        // id is set before each lookup, in the order title, toolbar, WebView, so the message
        // reports whichever one failed first.
        int id = 2131362575;
        if (ViewBindings.<TextView>findChildViewById(root, id) != null) {
            id = 2131362581;
            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
            if (toolbar != null) {
                id = 2131362620;
                WebView webView = ViewBindings.findChildViewById(root, id);
                if (webView != null) {
                    // The root is cast to ConstraintLayout; another root type throws
                    // ClassCastException rather than the missing-view exception.
                    return new WebPageBinding((ConstraintLayout) root, toolbar, webView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
