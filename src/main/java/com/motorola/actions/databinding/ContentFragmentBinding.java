/*
 * Binds the content_fragment layout's title, description, Lottie animation and close button to
 * fields. Each view is found once by id when the binding is built.
 */
package com.motorola.actions.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.motorola.actions.R;

/**
 * The view binding of layout content_fragment, as the view-binding compiler would write it.
 */
public final class ContentFragmentBinding implements ViewBinding {
    private final View root;
    public final TextView title;
    public final TextView description;
    public final LottieAnimationView animation;
    public final ImageButton closeButton;

    /**
     * Each view is looked up once here, so callers read the fields instead of searching the tree
     * again.
     */
    private ContentFragmentBinding(View root) {
        this.root = root;
        this.title = root.findViewById(R.id.title);
        this.description = root.findViewById(R.id.description);
        this.animation = root.findViewById(R.id.animation);
        this.closeButton = root.findViewById(R.id.close_button);
    }

    @Override
    public View getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must attach getRoot() itself;
     * layout params tied to a parent are not applied.
     */
    public static ContentFragmentBinding inflate(LayoutInflater inflater) {
        return new ContentFragmentBinding(inflater.inflate(R.layout.content_fragment, null, false));
    }
}
