/*
 * Holds five views of a data-binding layout as public final fields, set once through the subclass
 * constructor, and offers inflate as the way to build one from the layout. The primary button is
 * typed as an AppCompatButton, while the other two are plain Buttons.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.motorola.actions.R;

/**
 * Binding of the v4 tutorial screen (activity_tutorial_page_v4): the pages, their dots and the
 * back (tertiary), next (secondary) and finish (primary) buttons.
 */
public abstract class AbstractTabButtonsBinding extends ViewDataBinding {
    public final AppCompatButton primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager2;

    protected AbstractTabButtonsBinding(Object bindingComponent, View root, int localFieldCount, AppCompatButton primaryButton, Button secondaryButton, Button tertiaryButton, TabLayout tabLayout, ViewPager2 viewPager2) {
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.tabLayout = tabLayout;
        this.viewPager2 = viewPager2;
    }

    /**
     * Inflates with no parent and without attaching, so the caller places the root itself. The
     * layout's generated binding must be a subclass of this type, or the return throws
     * ClassCastException.
     */
    public static AbstractTabButtonsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_tutorial_page_v4, null, false);
    }
}
