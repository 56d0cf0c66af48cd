/*
 * Base data-binding holder for a settings screen with an icon, title and subtitle texts, a
 * settings button, a learn-more button, a switch, a scroll view and a toolbar. The static inflate
 * builds the view tree through DataBindingUtil, which returns the binding generated for that
 * layout. Callers then work with the views through the public final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.motorola.actions.ui.settingsv5.view.SwitchViewAlternative;

/**
 * Base settings screen binding (layout activity_settings_alternative_v5) with no observed fields,
 * since 0 is passed to the superclass.
 */
public abstract class AbstractSettingsBinding extends ViewDataBinding {
    public static final int FIELD_COUNT;
    public final MaterialButton settingsButton;
    public final ImageView iconView;
    public final ScrollView scrollView;
    public final SwitchViewAlternative switchView;
    public final TextView subtitleView;
    public final MaterialButton learnMoreButton;
    public final TextView titleView;
    public final Toolbar toolbar;

    static {
        FIELD_COUNT = 0;
    }

    /**
     * Parameters arrive in a different order from the field declarations, so the two
     * MaterialButtons and the two TextViews are easy to swap by mistake when editing this mapping.
     */
    public AbstractSettingsBinding(Object obj, View view, ImageView imageView, TextView textView, MaterialButton materialButton, ScrollView scrollView, MaterialButton materialButton2, SwitchViewAlternative switchViewAlternative, TextView textView2, Toolbar toolbar) {
        super(obj, view, 0);
        this.iconView = imageView;
        this.subtitleView = textView;
        this.settingsButton = materialButton;
        this.scrollView = scrollView;
        this.learnMoreButton = materialButton2;
        this.switchView = switchViewAlternative;
        this.titleView = textView2;
        this.toolbar = toolbar;
    }

    /**
     * Inflates with no parent and attachToParent false. The caller must add getRoot() to a
     * container itself, and the root receives no layout params from a parent at inflation time.
     */
    public static AbstractSettingsBinding inflate(LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, 2131558435, null, false);
    }
}
