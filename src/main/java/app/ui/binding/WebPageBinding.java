package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Plain holder; callers pass the toolbar and WebView that sit under the ConstraintLayout root.
 */
public final class WebPageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Toolbar webPageToolbar;

    public final WebView webPageWebView;

    public WebPageBinding(ConstraintLayout constraintLayout, Toolbar toolbar, WebView webView) {
        this.rootView = constraintLayout;
        this.webPageToolbar = toolbar;
        this.webPageWebView = webView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

}
