/*
 * Binds the v5 detail screen by extending the v4 binding. bind finds each required view under the
 * root and throws on the first missing id. It passes the buttons, animation, switch, texts and
 * toolbar up to SettingsDetailV4Binding, and keeps here the MaterialButton-typed buttons, the
 * scroll view and a second reference to the animation. The inherited fields and these refer to the
 * same view objects. inflate builds the tree from the layout and then runs bind, so a tree missing
 * any checked view throws instead of producing a partial binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.motorola.actions.ui.settingsv4.view.SwitchView;

/**
 * The v5 feature detail screen (layout 2131558438): the v4 screen's views, whose two buttons are
 * MaterialButtons here (settingsButton is the v4 configButton, learnMoreButton the v4 actionButton),
 * and the scroll view that holds them.
 */
public final class SettingsDetailBinding extends SettingsDetailV4Binding {
    /**
     * Keeps the MaterialButton type, so callers need no cast from the inherited AppCompatButton
     * field.
     */
    public final MaterialButton settingsButton;

    public final ScrollView scrollView;

    public final MaterialButton learnMoreButton;

    /** The animation, whose taps count toward the debug menu. */
    public final LottieAnimationView debugTrigger;

    public SettingsDetailBinding(ConstraintLayout rootView, TextView detailText, MaterialButton settingsButton,
            LottieAnimationView lottieAnimation, ScrollView scrollView, MaterialButton learnMoreButton,
            SwitchView switchView, TextView titleText, Toolbar toolbar) {
        // MaterialButtons can be passed where AppCompatButtons are expected because MaterialButton
        // extends AppCompatButton.
        super(rootView, detailText, settingsButton, lottieAnimation, learnMoreButton, switchView, titleText, toolbar);
        this.settingsButton = settingsButton;
        this.scrollView = scrollView;
        this.learnMoreButton = learnMoreButton;
        // The animation is the same view as the inherited lottieAnimation, stored under a second
        // name.
        this.debugTrigger = lottieAnimation;
    }

    public static SettingsDetailBinding inflate(LayoutInflater inflater) {
        // A null parent with attach false returns the root detached, with no LayoutParams from a
        // container.
        return inflate(inflater, null, false);
    }

    public static SettingsDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated unattached; it is added by hand below only when asked, and
        // bind then runs on the root in either case.
        View root = inflater.inflate(2131558438, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent; with a null parent, this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /** Checks the required views in order; the exception names the first one missing. */
    public static SettingsDetailBinding bind(View root) {
        // id always holds the view being checked, so when a lookup fails, control falls through to
        // the throw with that id. For example, if the animation at 2131362238 is missing, id still
        // holds 2131362238 and the message names that resource.
        int id = 2131362033;
        TextView detailText = ViewBindings.findChildViewById(root, id);
        if (detailText != null) {
            id = 2131362156;
            // This view and the one at 2131362215 are only required to exist; they are not kept.
            if (ViewBindings.findChildViewById(root, id) != null) {
                id = 2131362215;
                if (ViewBindings.<FrameLayout>findChildViewById(root, id) != null) {
                    id = 2131362219;
                    MaterialButton settingsButton = ViewBindings.findChildViewById(root, id);
                    if (settingsButton != null) {
                        id = 2131362238;
                        LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(root, id);
                        if (lottieAnimation != null) {
                            id = 2131362422;
                            // Unlike the v4 bind, the scroll view found here is kept and passed to
                            // the constructor.
                            ScrollView scrollView = ViewBindings.findChildViewById(root, id);
                            if (scrollView != null) {
                                id = 2131362466;
                                MaterialButton learnMoreButton = ViewBindings.findChildViewById(root, id);
                                if (learnMoreButton != null) {
                                    id = 2131362515;
                                    SwitchView switchView = ViewBindings.findChildViewById(root, id);
                                    if (switchView != null) {
                                        id = 2131362575;
                                        TextView titleText = ViewBindings.findChildViewById(root, id);
                                        if (titleText != null) {
                                            id = 2131362581;
                                            Toolbar toolbar = ViewBindings.findChildViewById(root, id);
                                            if (toolbar != null) {
                                                // The cast requires the root to be a
                                                // ConstraintLayout; a root of any other type throws
                                                // ClassCastException.
                                                return new SettingsDetailBinding((ConstraintLayout) root, detailText,
                                                        settingsButton, lottieAnimation, scrollView, learnMoreButton,
                                                        switchView, titleText, toolbar);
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
        // Reached only when a lookup returned null. getResourceName throws
        // Resources.NotFoundException if the id has no resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
