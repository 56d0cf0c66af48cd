package app.tutorial;

import android.view.LayoutInflater;

import androidx.databinding.DataBinderMapperImpl;

import app.ui.binding.AbstractImageViewsBinding;

import kotlin.jvm.functions.Function0;

/**
 * The id selects the result of invoke. Id 0 inflates the image views binding. Ids 1 to 6 return
 * the root, title, subtitle, container, icon or preview from getSettings. Any other id returns
 * close.
 */
public final class ScreenshotBindingSupplier implements Function0 {
    public final int $id;
    public final ControlsFragment $this_binding;

    public ScreenshotBindingSupplier(ControlsFragment controlsFragment, int id) {
        this.$id = id;
        this.$this_binding = controlsFragment;
    }

    @Override
    public final Object invoke() {
        ControlsFragment controlsFragment = this.$this_binding;
        switch (this.$id) {
            case 0:
                LayoutInflater inflater = controlsFragment.u();
                int emptyRootIndex = AbstractImageViewsBinding.sEmptyRootIndex;
                DataBinderMapperImpl mapper = G1.c_2.a;
                AbstractImageViewsBinding abstractImageViewsBinding = (AbstractImageViewsBinding) G1.h_2.Q(inflater, 2131558578, null, null);
                return abstractImageViewsBinding;
            case 1:
                return controlsFragment.getSettings().e;
            case 2:
                return controlsFragment.getSettings().title;
            case 3:
                return controlsFragment.getSettings().subtitle;
            case 4:
                return controlsFragment.getSettings().container;
            case 5:
                return controlsFragment.getSettings().icon;
            case 6:
                return controlsFragment.getSettings().preview;
            default:
                // Every id outside 0 to 6 lands here, not only the one meant for close.
                return controlsFragment.getSettings().close;
        }
    }
}
