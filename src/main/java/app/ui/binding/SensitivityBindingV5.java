/*
 * Holds the views of a tap strength screen: three radio buttons for the strengths, a toolbar, an
 * info text and an apply button, under a ConstraintLayout root. inflate is its only factory: it
 * inflates the layout with no parent, finds each child by id and passes the results directly to
 * the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.radiobutton.MaterialRadioButton;
import com.motorola.actions.R;

/**
 * Views of the version-5 tap strength screen (activity_tap_tap_sensitivity_v5).
 */
public final class SensitivityBindingV5 implements ViewBinding {
    /**
     * Returned by getRoot typed as View.
     */
    public final ConstraintLayout rootView;

    public final MaterialRadioButton gentleRadio;

    public final MaterialRadioButton hardRadio;

    public final MaterialRadioButton moderateRadio;

    public final Toolbar sensitivityToolbar;

    public final TextView infoText;

    public final MaterialButton applyButton;

    public SensitivityBindingV5(ConstraintLayout rootView, MaterialRadioButton gentleRadio, MaterialRadioButton hardRadio,
            MaterialRadioButton moderateRadio, Toolbar sensitivityToolbar, TextView infoText, MaterialButton applyButton) {
        this.rootView = rootView;
        this.gentleRadio = gentleRadio;
        this.hardRadio = hardRadio;
        this.moderateRadio = moderateRadio;
        this.sensitivityToolbar = sensitivityToolbar;
        this.infoText = infoText;
        this.applyButton = applyButton;
    }

    public static SensitivityBindingV5 inflate(LayoutInflater inflater) {
        // With a null parent, the inflated root gets no LayoutParams from a container; attaching
        // it is left to the caller.
        View view = inflater.inflate(R.layout.activity_tap_tap_sensitivity_v5, null, false);
        // findViewById returns null for an id absent from the tree, and these results go to the
        // constructor unchecked. A missing view therefore becomes a null field instead of an
        // exception like the one the require helper throws. The root cast throws
        // ClassCastException if the layout's root is not a ConstraintLayout.
        return new SensitivityBindingV5((ConstraintLayout) view, view.findViewById(R.id.gentle_radio),
                view.findViewById(R.id.hard_radio), view.findViewById(R.id.moderate_radio),
                view.findViewById(R.id.sensitivity_toolbar), view.findViewById(R.id.sensitivity_info_text),
                view.findViewById(R.id.sensitivity_apply_button));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
