/*
 * Inflates the v4 tap-tap configuration layout with no parent and gathers its root, its CLI group,
 * its CLI toggle row (through ToggleRowBinding.bindAlternate), its options list and its
 * sensitivity card. Unlike TapTapConfigBinding it has no progress bar, and the card holder is
 * built with kind 0.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.motorola.actions.R;

/**
 * Views of the version-4 tap-tap action list (fragment_taptap_configuration).
 */
public final class TapTapListBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Group cliSection;

    public final ToggleRowBinding cliToggleRow;

    public final RecyclerView fragmentConfigurationOptions;

    public final TwoLayoutsHolder actionRow;

    public TapTapListBinding(ConstraintLayout rootView, Group cliSection, ToggleRowBinding cliToggleRow,
            RecyclerView fragmentConfigurationOptions, TwoLayoutsHolder actionRow) {
        this.rootView = rootView;
        this.cliSection = cliSection;
        this.cliToggleRow = cliToggleRow;
        this.fragmentConfigurationOptions = fragmentConfigurationOptions;
        this.actionRow = actionRow;
    }

    public static TapTapListBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_taptap_configuration, null, false);
        // Found once and passed twice to TwoLayoutsHolder, as its first and second view; its texts
        // are looked up only within it.
        ConstraintLayout card = view.findViewById(R.id.taptap_sensitivity_card);
        // The cast assumes the layout's root is a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new TapTapListBinding((ConstraintLayout) view, view.findViewById(R.id.taptap_cli_group),
                ToggleRowBinding.bindAlternate(view.findViewById(R.id.taptap_cli_row)),
                view.findViewById(R.id.taptap_options_list),
                new TwoLayoutsHolder(card, card, card.findViewById(R.id.card_first_text),
                        card.findViewById(R.id.card_second_text), 0));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
