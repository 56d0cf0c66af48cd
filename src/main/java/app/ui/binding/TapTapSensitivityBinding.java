/*
 * Inflates the tap strength layout without a parent and keeps its root, its three strength radio
 * buttons, its toolbar and its done button. Each view is found by id in the inflated tree, and
 * getRoot returns the ConstraintLayout root for the caller to attach.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.motorola.actions.R;

/**
 * Views of the version-4 tap strength screen (activity_tap_tap_sensitivity).
 */
public final class TapTapSensitivityBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final RadioButton gentleButton;

    public final RadioButton hardButton;

    public final RadioButton moderateButton;

    public final Toolbar sensitivityToolbar;

    public final AppCompatButton doneButton;

    /**
     * The arguments run gentle, hard, moderate rather than in strength order; inflate passes the
     * views in this same order, so a reordering must change both.
     */
    public TapTapSensitivityBinding(ConstraintLayout rootView, RadioButton gentleButton, RadioButton hardButton,
            RadioButton moderateButton, Toolbar sensitivityToolbar, AppCompatButton doneButton) {
        this.rootView = rootView;
        this.gentleButton = gentleButton;
        this.hardButton = hardButton;
        this.moderateButton = moderateButton;
        this.sensitivityToolbar = sensitivityToolbar;
        this.doneButton = doneButton;
    }

    public static TapTapSensitivityBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_tap_tap_sensitivity, null, false);
        // findViewById returns null for an id absent from the layout, so a missing view shows up
        // later as a null field rather than failing here.
        return new TapTapSensitivityBinding((ConstraintLayout) view, view.findViewById(R.id.radio_gentle_button),
                view.findViewById(R.id.radio_hard_button), view.findViewById(R.id.radio_moderate_button),
                view.findViewById(R.id.sensitivity_toolbar), view.findViewById(R.id.sensitivity_done_button));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
