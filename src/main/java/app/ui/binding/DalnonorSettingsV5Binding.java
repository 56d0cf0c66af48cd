package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.motorola.actions.R;

/**
 * Binding of layout dalnonor_settings_v5, the version 5 edge lights page: the preview caption and
 * the colour row. The rows and the pager are looked up by the fragments themselves.
 */
public final class DalnonorSettingsV5Binding implements ViewBinding {
    public final ScrollView rootView;

    public final TextView previewText;

    public final DalnonorColorsV5Binding colorsLayout;

    public DalnonorSettingsV5Binding(ScrollView rootView, TextView previewText, DalnonorColorsV5Binding colorsLayout) {
        this.rootView = rootView;
        this.previewText = previewText;
        this.colorsLayout = colorsLayout;
    }

    @Override
    public ScrollView getRoot() {
        return this.rootView;
    }

    public static DalnonorSettingsV5Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DalnonorSettingsV5Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dalnonor_settings_v5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DalnonorSettingsV5Binding bind(View view) {
        TextView previewText = require(view, R.id.preview_text);
        DalnonorColorsV5Binding colorsLayout = DalnonorColorsV5Binding.bind(require(view, R.id.colors_layout));
        return new DalnonorSettingsV5Binding((ScrollView) view, previewText, colorsLayout);
    }

    /** Finds a required child view, or throws naming the missing id as generated bindings do. */
    static <T extends View> T require(View root, int id) {
        T view = ViewBindings.findChildViewById(root, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
        }
        return view;
    }
}
