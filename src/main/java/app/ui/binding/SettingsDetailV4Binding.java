/*
 * Binds the feature detail screen: its texts, animation, two AppCompatButtons, switch and toolbar
 * under a ConstraintLayout root. bind checks the required views one after another and throws,
 * naming the first one missing. inflate creates the tree from the layout, optionally attaches it
 * to a parent, and then calls bind. The class is not final, and its constructor accepts button
 * subclasses, which lets SettingsDetailBinding reuse these fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.motorola.actions.ui.settingsv4.view.SwitchView;

/** The feature detail screen (layout 2131558436): its texts, animation, buttons, switch and toolbar. */
public class SettingsDetailV4Binding implements ViewBinding {
    /**
     * Private, and reachable only through getRoot as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final TextView detailText;

    /**
     * Typed as AppCompatButton, so subclasses may pass any button derived from it.
     */
    public final AppCompatButton configButton;

    public final LottieAnimationView lottieAnimation;

    public final AppCompatButton actionButton;

    public final SwitchView switchView;

    public final TextView titleText;

    public final Toolbar toolbar;

    public SettingsDetailV4Binding(ConstraintLayout rootView, TextView detailText, AppCompatButton configButton,
            LottieAnimationView lottieAnimation, AppCompatButton actionButton, SwitchView switchView,
            TextView titleText, Toolbar toolbar) {
        this.rootView = rootView;
        this.detailText = detailText;
        this.configButton = configButton;
        this.lottieAnimation = lottieAnimation;
        this.actionButton = actionButton;
        this.switchView = switchView;
        this.titleText = titleText;
        this.toolbar = toolbar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static SettingsDetailV4Binding inflate(LayoutInflater inflater) {
        // The one-argument form inflates without a parent and leaves the root detached.
        return inflate(inflater, null, false);
    }

    public static SettingsDetailV4Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is inflated with attach false, so adding it to the parent happens only through
        // the explicit addView below.
        View root = inflater.inflate(2131558436, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Checks the required views in order; the exception names the first one missing. */
    public static SettingsDetailV4Binding bind(View root) {
        // id is updated before each lookup, so at the throw it names whichever view was missing
        // first. For example, if the detail text is present but the switch at 2131362515 is not,
        // the message names 2131362515's resource.
        int id = 2131362033;
        TextView detailText = ViewBindings.findChildViewById(root, id);
        if (detailText != null) {
            id = 2131362191;
            // This image and the frame at 2131362215 must exist, but neither is kept.
            if (ViewBindings.<ImageView>findChildViewById(root, id) != null) {
                id = 2131362215;
                if (ViewBindings.<FrameLayout>findChildViewById(root, id) != null) {
                    id = 2131362219;
                    AppCompatButton configButton = ViewBindings.findChildViewById(root, id);
                    if (configButton != null) {
                        id = 2131362238;
                        LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(root, id);
                        if (lottieAnimation != null) {
                            id = 2131362422;
                            // Here the scroll view is only required to exist; unlike the v5 bind,
                            // it is not stored.
                            if (ViewBindings.<ScrollView>findChildViewById(root, id) != null) {
                                id = 2131362466;
                                AppCompatButton actionButton = ViewBindings.findChildViewById(root, id);
                                if (actionButton != null) {
                                    id = 2131362515;
                                    SwitchView switchView = ViewBindings.findChildViewById(root, id);
                                    if (switchView != null) {
                                        id = 2131362575;
                                        TextView titleText = ViewBindings.findChildViewById(root, id);
                                        if (titleText != null) {
                                            id = 2131362581;
                                            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                                            if (toolbar != null) {
                                                // A root that is not a ConstraintLayout throws
                                                // ClassCastException at this cast.
                                                return new SettingsDetailV4Binding((ConstraintLayout) root, detailText,
                                                        configButton, lottieAnimation, actionButton, switchView, titleText, toolbar);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Runs only after a failed lookup. If the id has no resource name, getResourceName throws
        // Resources.NotFoundException.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
