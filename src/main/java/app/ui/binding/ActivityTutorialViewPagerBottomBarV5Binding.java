/*
 * Binds a TutorialViewModel to the v5 pager screen's bottom bar. setViewModel sets the dirty bit
 * and requests a rebind, and executeBindings then wires the bar's two buttons and registers one
 * observer that relabels the next button. dirtyFlags uses only bit 1.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import app.tutorial.pages.TutorialClickListener;
import app.tutorial.pages.TutorialViewModel;

import com.motorola.actions.R;

/**
 * activity_tutorial_view_pager_bottom_bar_v5: the pager and the bottom bar. The bar's buttons go to the view model: "no thanks"
 * leaves with the feature off (TutorialClickListener 1), "next" advances and, on the last page,
 * finishes with the feature on (TutorialClickListener 2); its text follows the last-page flag.
 */
public final class ActivityTutorialViewPagerBottomBarV5Binding extends AbstractPagerAltBinding {
    /** The bar's buttons are part of this layout, so nothing is included. */
    public static final IncludedLayouts sIncludes = null;

    public final AutoScrollButtonBindingImpl actionButtonBar;
    public final FooterAltBinding footerBar;
    public long dirtyFlags;
    /**
     * Becomes true at the first registration and is never reset, so the observer is added at most
     * once per binding.
     */
    private boolean observingLastPage;

    public ActivityTutorialViewPagerBottomBarV5Binding(Object bindingComponent, View root, RelativeLayout bottomBar, AutoScrollButtonBindingImpl actionButtonBar, FooterAltBinding footerBar, ViewPager2 viewPager) {
        super(bindingComponent, root, 0, bottomBar, viewPager);
        this.actionButtonBar = actionButtonBar;
        this.footerBar = footerBar;
    }

    @Override
    public void setViewModel(TutorialViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared before mViewModel is read, under the lock that setViewModel also
        // takes. A view model set mid-pass therefore leaves the flag raised for another pass.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        TutorialViewModel viewModel = mViewModel;
        // A null view model binds nothing, and listeners set by an earlier pass remain.
        if (viewModel == null) {
            return;
        }
        // Both ids must be inside bottomBar, or the following setOnClickListener calls throw
        // NullPointerException.
        Button noThanks = bottomBar.findViewById(R.id.tutorial_pager_no_thanks);
        Button next = bottomBar.findViewById(R.id.tutorial_pager_next);
        noThanks.setOnClickListener(new TutorialClickListener(viewModel, 1));
        next.setOnClickListener(new TutorialClickListener(viewModel, 2));
        LifecycleOwner owner = getLifecycleOwner();
        // If no lifecycle owner is set yet, registration is left to a later pass after one is.
        if (owner != null && !observingLastPage) {
            observingLastPage = true;
            // null is treated as not the last page, so the button shows next.
            viewModel.getPageTitleLive().observe(owner, lastPage ->
                    next.setText(Boolean.TRUE.equals(lastPage) ? R.string.tutorial_finish : R.string.tutorial_next));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since bit 1 is the only flag.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, nothing is observed and nothing can change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
