/*
 * Binds the alternative v5 settings layout through AbstractSettingsBinding, which receives the
 * icon, text views, buttons, scroll view, switch and toolbar from the constructor. sViewsWithIds
 * maps each view id to its slot for the code that finds the views. dirtyFlags is the only state of
 * its own: invalidateAll sets it and executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.motorola.actions.R;
import com.motorola.actions.ui.settingsv5.view.SwitchViewAlternative;

/**
 * The binding the mapper builds for activity_settings_alternative_v5: its views sit in the slots
 * sViewsWithIds gives them (root 0). There are no bound fields, so executeBindings only clears
 * flags.
 */
public final class SwitchScrollBinding extends AbstractSettingsBinding {
    /**
     * Filled once in the static block when the class loads, and shared by all instances.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Zero means nothing is pending; every method here reads or writes it only while holding this
     * instance's monitor.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(R.id.settings_v5_icon, 1);
        sViewsWithIds.put(R.id.fragment_toolbar, 2);
        sViewsWithIds.put(R.id.settings_detail_scroll, 3);
        sViewsWithIds.put(R.id.settings_detail_title, 4);
        sViewsWithIds.put(R.id.settings_detail_text, 5);
        sViewsWithIds.put(R.id.switch_view, 6);
        sViewsWithIds.put(R.id.primary_button, 7);
        sViewsWithIds.put(R.id.configuration_button, 8);
    }

    /**
     * The parameter order differs from the slot order (subtitleView comes before settingsButton,
     * and titleView sits near the end); it must match the superclass constructor, not
     * sViewsWithIds.
     */
    public SwitchScrollBinding(Object bindingComponent, View root, ImageView iconView, TextView subtitleView,
            MaterialButton settingsButton, ScrollView scrollView, MaterialButton learnMoreButton,
            SwitchViewAlternative switchView, TextView titleView, Toolbar toolbar) {
        super(bindingComponent, root, iconView, subtitleView, settingsButton, scrollView, learnMoreButton,
                switchView, titleView, toolbar);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Called after the synchronized block ends, so the rebind request does not run while this
        // lock is held.
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
