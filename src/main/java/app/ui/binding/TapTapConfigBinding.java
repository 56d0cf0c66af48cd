/*
 * Inflates the big tap-tap configuration layout without a parent and collects its views: the CLI
 * group, the CLI switch row bound through ButtonsTabBinding.bindSwitch, the options list, a
 * progress bar and the sensitivity card. The card goes into a TwoLayoutsHolder as both its first
 * and second view, with its two texts and kind 1, while TapTapListBinding builds the same holder
 * with kind 0.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.motorola.actions.R;

/**
 * Views of the version-5 tap-tap action list (fragment_taptap_configuration_big).
 */
public final class TapTapConfigBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Group cliContainer;

    public final ButtonsTabBinding cliRow;

    public final RecyclerView fragmentConfigurationOptions;

    public final ProgressBar progressBar;

    public final TwoLayoutsHolder twoLayouts;

    public TapTapConfigBinding(ConstraintLayout rootView, Group cliContainer, ButtonsTabBinding cliRow,
            RecyclerView fragmentConfigurationOptions, ProgressBar progressBar, TwoLayoutsHolder twoLayouts) {
        this.rootView = rootView;
        this.cliContainer = cliContainer;
        this.cliRow = cliRow;
        this.fragmentConfigurationOptions = fragmentConfigurationOptions;
        this.progressBar = progressBar;
        this.twoLayouts = twoLayouts;
    }

    public static TapTapConfigBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached for the caller to add,
        // and no parent layout params are applied to it.
        View view = inflater.inflate(R.layout.fragment_taptap_configuration_big, null, false);
        // The card's two texts are searched only inside this card, not the whole tree.
        ConstraintLayout card = view.findViewById(R.id.taptap_sensitivity_card);
        return new TapTapConfigBinding((ConstraintLayout) view, view.findViewById(R.id.taptap_cli_group),
                ButtonsTabBinding.bindSwitch(view.findViewById(R.id.taptap_cli_row)),
                view.findViewById(R.id.taptap_options_list), view.findViewById(R.id.taptap_progress_bar),
                new TwoLayoutsHolder(card, card, card.findViewById(R.id.card_first_text),
                        card.findViewById(R.id.card_second_text), 1));
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
