package app.feature.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.actions.support.FeatureType;
import app.compose.view.DispatchRunnable;

import com.motorola.actions.R;
import com.motorola.actions.ui.settings.DropDownLayout;

/**
 * A feature's settings page: its icon, title and summary, the switch that turns it on and off, the
 * header that opens its tutorial and the version line that unlocks the debug menu. Subclasses name
 * their parts in one of two ways (getToggleState or getFeatureState, onToggled or onEnabledChanged,
 * getHelpActivityClass or getTutorialActivityClass, ...); each name falls back to the other, so a
 * subclass overrides the one it uses.
 */
public abstract class BaseSettingsFragment extends Fragment {
    public View headerView;
    public View versionView;
    public Switch raldeLio;
    public DropDownLayout dropDownLayout;
    public int versionClickCount;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final DispatchRunnable clickResetRunnable = new DispatchRunnable(28, this);
    public int toolbarColor;
    public int statusBarColor;

    public abstract FeatureType getFeatureType();

    public int getLayoutResId() {
        return R.layout.fragment_feature_settings;
    }

    public abstract int getTitleResId();

    public int getSummaryResId() {
        return getDescriptionResId();
    }

    public int getDescriptionResId() {
        return -1;
    }

    public int getHelpResId() {
        return -1;
    }

    public int getIconResId() {
        return 0;
    }

    public Class<?> getTutorialActivityClass() {
        return null;
    }

    public Class<?> getHelpActivityClass() {
        return getTutorialActivityClass();
    }

    public Class<?> getSettingsClass() {
        return null;
    }

    public Class<?> getActivityClass() {
        return getSettingsClass();
    }

    public Class<?> getConfigurationClass() {
        return getActivityClass();
    }

    public FeatureType getConfiguration() {
        return getFeatureType();
    }

    /** The source a change made on this page is recorded under. */
    public String getEnableSourceKey() {
        return "s";
    }

    public String getFeatureKey() {
        return getEnableSourceKey();
    }

    public ToggleState getFeatureState() {
        return ToggleState.DISABLED;
    }

    public ToggleState getToggleState() {
        return getFeatureState();
    }

    /** Shows the state on the switch: checked when enabled, greyed out when unavailable. */
    public void setToggleState(ToggleState state) {
        Switch toggle = raldeLio;
        if (toggle != null) {
            toggle.setOnCheckedChangeListener(null);
            toggle.setChecked(state == ToggleState.ENABLED);
            toggle.setEnabled(state != ToggleState.UNAVAILABLE);
            toggle.setOnCheckedChangeListener((button, isChecked) -> onToggled(isChecked));
        }
    }

    public void setFeatureState(ToggleState state) {
        setToggleState(state);
    }

    public void setFeatureState(ToggleState state, boolean notify) {
        setToggleState(state);
    }

    /** The user flipped the switch. */
    public void onToggled(boolean state) {
        onEnabledChanged(state);
    }

    public void onEnabledChanged(boolean isEnabled) {
    }

    /** Opens the feature's tutorial, when it has one. */
    public void startTutorial() {
        Class<?> tutorial = getHelpActivityClass();
        if (tutorial != null && getContext() != null) {
            startActivity(new Intent(getContext(), tutorial));
        }
    }

    /** The click-reset task names the version tap count so. */
    public int getScrollPosition() {
        return versionClickCount;
    }

    public void setScrollPosition(int value) {
        versionClickCount = value;
    }

    @NonNull
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResId(), container, false);
        TextView title = view.findViewById(R.id.feature_settings_title);
        if (title != null) {
            title.setText(getTitleResId());
        }
        TextView summary = view.findViewById(R.id.feature_settings_summary);
        if (summary != null && getSummaryResId() > 0) {
            summary.setText(getSummaryResId());
        }
        ImageView icon = view.findViewById(R.id.feature_settings_icon);
        if (icon != null && getIconResId() != 0) {
            icon.setImageResource(getIconResId());
        }
        headerView = view.findViewById(R.id.feature_settings_header);
        versionView = view.findViewById(R.id.feature_settings_version);
        if (versionView != null) {
            versionView.setOnClickListener(new SettingsClickListener(this, 2));
        }
        raldeLio = view.findViewById(R.id.feature_settings_switch);
        View switchRow = view.findViewById(R.id.feature_settings_switch_row);
        if (switchRow != null) {
            switchRow.setOnClickListener(new SettingsClickListener(this, 3));
        }
        dropDownLayout = view.findViewById(R.id.drop_down_layout);
        setToggleState(getToggleState());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setToggleState(getToggleState());
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(clickResetRunnable);
        super.onDestroyView();
    }
}
