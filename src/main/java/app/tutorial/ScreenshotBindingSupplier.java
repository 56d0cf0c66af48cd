package app.tutorial;

import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;

import app.ui.binding.AbstractImageViewsBinding;

import kotlin.jvm.functions.Function0;

/**
 * The id selects the result of invoke. Id 0 inflates the image views binding. Ids 1 to 6 return
 * the root, title, subtitle, container, icon or preview from binding(). Any other id returns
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
                LayoutInflater inflater = controlsFragment.getLayoutInflater();
                AbstractImageViewsBinding abstractImageViewsBinding = DataBindingUtil.inflate(inflater, 2131558578, null, false);
                return abstractImageViewsBinding;
            case 1:
                return controlsFragment.binding().getRoot();
            case 2:
                return controlsFragment.binding().title;
            case 3:
                return controlsFragment.binding().subtitle;
            case 4:
                return controlsFragment.binding().container;
            case 5:
                return controlsFragment.binding().icon;
            case 6:
                return controlsFragment.binding().preview;
            default:
                // Every id outside 0 to 6 lands here, not only the one meant for close.
                return controlsFragment.binding().close;
        }
    }
}
