package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.motorola.actions.R;

/** The configuration screen: a toolbar over the container its feature's page goes into. */
public final class ConfigurationBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final FrameLayout fragmentContainerView;

    public ConfigurationBinding(LinearLayout rootView, FrameLayout fragmentContainerView) {
        this.rootView = rootView;
        this.fragmentContainerView = fragmentContainerView;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ConfigurationBinding inflate(LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_configuration_dark, null, false);
        FrameLayout container = ViewBindings.findChildViewById(root, R.id.fragment_container_view);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(root.getResources().getResourceName(R.id.fragment_container_view)));
        }
        return new ConfigurationBinding((LinearLayout) root, container);
    }
}
