/*
 * Binds a bottom bar layout with two buttons. An included header binding carries the button labels
 * and click handlers, and this binding sets the title and message text. invalidateAll marks both
 * this binding and the header dirty. executeBindings builds the values from the TypedHolder view
 * model when it is present, or zeros and nulls when it is absent. It writes them into the header's
 * fields, marks each field dirty and notifies it, and always ends by flushing the header's pending
 * bindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.CliStateHelper;
import app.holder.TypedHolder;
import app.stats.StatsKey;

import com.airbnb.lottie.LottieAnimationView;

public final class BottomBarTwoButtonsBinding extends AbstractLottieLayoutBinding {
    /**
     * Describes one included layout at root index 0, placed at view index 3 with the given layout
     * id.
     */
    public static final IncludedLayouts includedLayouts;
    /**
     * Maps one view id to index 4 so that view is found while the layout is mapped.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means the header binding changed, and bit 4 means everything must be rebound.
     */
    public long dirtyFlags;

    static {
        includedLayouts = new IncludedLayouts(5);
        includedLayouts.setIncludes(0, new String[]{"component_bottom_bar_border_aligned_two_buttons"}, new int[]{3}, new int[]{2131558466});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362625, 4);
    }

    public BottomBarTwoButtonsBinding(Object obj, View view, ScrollButtonsBaseBinding scrollButtonsBaseBinding, RelativeLayout relativeLayout, TextView textView, TextView textView2, LottieAnimationView lottieAnimationView) {
        super(obj, view, scrollButtonsBaseBinding, relativeLayout, textView, textView2, lottieAnimationView);
    }

    @Override
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TypedHolder typedHolder = this.viewModel;
        int messageTextId = 0;
        StatsKey onSecondClick = null;
        int titleTextId = 0;
        StatsKey onFirstClick = null;
        int secondLabel = 0;
        int firstLabel = 0;
        // Bits 2 and 4 gate value binding. After invalidateAll the flags are 4, and 4 & 6 = 4, so
        // all values are rebuilt. With no view model, zeros and nulls are pushed instead.
        if ((j & 6) != 0 && typedHolder != null) {
            onFirstClick = new StatsKey(typedHolder, 1);
            // The message text depends on whether the lid is present, as CliStateHelper reports
            // it.
            messageTextId = CliStateHelper.isLidPresent() ? 2131952392 : 2131952391;
            onSecondClick = new StatsKey(typedHolder, 0);
            titleTextId = 2131952389;
            firstLabel = 2131952376;
            secondLabel = 2131952568;
        }
        // A header change alone sets bit 1. Then 1 & 6 = 0, so no values are pushed and only the
        // header flush below runs.
        if ((j & 6) != 0) {
            // The header field is typed as the base binding. The cast requires the included layout
            // to produce a ScrollButtonsClickBinding, or it throws ClassCastException.
            ScrollButtonsClickBinding scrollButtonsClickBinding = (ScrollButtonsClickBinding) this.headerBinding;
            scrollButtonsClickBinding.firstLabel = firstLabel;
            // The header's own lock guards its flags, so each field sets its own dirty bit (1, 2
            // or 4) before notifying.
            synchronized (scrollButtonsClickBinding) {
                scrollButtonsClickBinding.dirtyFlags |= 1;
            }
            scrollButtonsClickBinding.notifyPropertyChanged(1);
            scrollButtonsClickBinding.requestRebind();

            ScrollButtonsClickBinding scrollButtonsClickBinding2 = (ScrollButtonsClickBinding) this.headerBinding;
            scrollButtonsClickBinding2.onFirstClick = onFirstClick;
            synchronized (scrollButtonsClickBinding2) {
                scrollButtonsClickBinding2.dirtyFlags |= 2;
            }
            scrollButtonsClickBinding2.notifyPropertyChanged(2);
            scrollButtonsClickBinding2.requestRebind();

            ScrollButtonsClickBinding scrollButtonsClickBinding3 = (ScrollButtonsClickBinding) this.headerBinding;
            scrollButtonsClickBinding3.onSecondClick = onSecondClick;
            synchronized (scrollButtonsClickBinding3) {
                scrollButtonsClickBinding3.dirtyFlags |= 4;
            }
            scrollButtonsClickBinding3.notifyPropertyChanged(3);
            scrollButtonsClickBinding3.requestRebind();

            // The second label goes through the header's setter rather than its fields.
            this.headerBinding.setSecondLabel(secondLabel);
            
            this.messageText.setText(messageTextId);
            this.titleText.setText(titleTextId);
        }
        // Runs even when nothing here was dirty, so a change made only in the header is still
        // applied.
        this.headerBinding.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work when either this binding or its header has unflushed changes.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Also invalidates the header, so both rebind on the next pass.
            this.dirtyFlags = 4;
        }
        this.headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only local field 0, the header binding, is observed. Only its change id 0 marks bit 1,
        // and other ids return false.
        if (i != 0) {
            return false;
        }
        ScrollButtonsBaseBinding scrollButtonsBaseBinding = (ScrollButtonsBaseBinding) obj;
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /** These layouts bind no variables by id: the app sets the binding's fields directly. */
    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
