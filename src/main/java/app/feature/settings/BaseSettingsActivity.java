/*
 * Base activity for settings pages: it shows a settings fragment and then sets up the toolbar for
 * it. applyTargetIntent dismisses the inherited, lazily built dialog if it is showing and hands
 * the fragment to handleIntent. It then calls setupWithBackNavigation on devices SystemUtils2
 * reports as version 5 or 4, and setupWithTitle on all others, passing the fragment's default
 * title resource. Both setup methods install fragment_toolbar as the support action bar and write
 * the title into empty_title_view unless given -1. They differ in status bar color, padding and
 * inset listeners.
 */
package app.feature.settings;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;


import androidx.fragment.app.Fragment;
import app.lorlelin.BaseSettingsFragment;
import app.ui.insets.ClickListener;
import app.ui.insets.MultiModeHelper;
import com.motorola.actions.R;
import com.motorola.actions.ui.settings.SettingsMenuActivity;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;
import kotlin.Lazy;
import app.device.ActionsRegistry;
import app.device.Logger2;
import app.device.SystemUtils2;

public abstract class BaseSettingsActivity extends SettingsMenuActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    /**
     * Shows a configuration page. Subclasses name this step handleIntent or showFragment; each
     * falls back to the other, so a subclass overrides one of them.
     */
    public void handleIntent(Fragment fragment, Intent intent) {
        showFragment(fragment, intent);
    }

    public void showFragment(Fragment fragment, Intent intent) {
        handleIntent(fragment, intent);
    }

    public final void applyTargetIntent(Intent intent, BaseSettingsFragment settingsFragment) {
        // A null fragment makes the whole call a no-op. dialogLazy.getValue() builds the dialog on
        // first access, so the isShowing check itself may create it; a showing dialog is dismissed
        // before the new page appears.
        if (settingsFragment != null) {
            Lazy<AlertDialog> dialog = dialogLazy;
            if (dialog.getValue().isShowing()) {
                dialog.getValue().dismiss();
            }
            handleIntent(settingsFragment, intent);
            Logger2 logger = ActionsRegistry.logger;
            // Only version 5 and version 4 devices get the back-navigation toolbar; every other
            // device gets the styled title toolbar.
            if (SystemUtils2.isVersion5() || SystemUtils2.isVersion4()) {
                setupWithBackNavigation(settingsFragment.getDefaultTitleResId());
            } else {
                setupWithTitle(settingsFragment.getDefaultTitleResId());
            }
        }
    }

    public final void setupWithTitle(int titleResId) {
        Window window = getWindow();
        Logger2 logger = ActionsRegistry.logger;
        boolean isVersion5 = SystemUtils2.isVersion5();
        RelativeLayout.LayoutParams layoutParams = null;
        // The color is picked in order: the version 5 color, else the version 4 color, else the
        // settings background color. For example, a version 4 device gets status_bar_color_v4.
        window.setStatusBarColor(isVersion5 ? getColor(R.color.status_bar_color_v5)
                : SystemUtils2.isVersion4() ? getColor(R.color.status_bar_color_v4)
                : getResources().getColor(R.color.settings_background_color, null));
        Toolbar toolbar = (Toolbar) findViewById(R.id.fragment_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // -1 means no page title: the title view is left as is and the action bar keeps its own
        // title. Any other id goes into empty_title_view, and the built-in title is hidden so only
        // one title shows.
        if (titleResId != -1) {
            TextView textView = (TextView) findViewById(R.id.empty_title_view);
            if (textView != null) {
                textView.setText(titleResId);
            }
            ActionBar titleActionBar = getSupportActionBar();
            if (titleActionBar != null) {
                titleActionBar.setDisplayShowTitleEnabled(false);
            }
        }
        ViewGroup.LayoutParams toolbarParams = toolbar != null ? toolbar.getLayoutParams() : null;
        // Only RelativeLayout params are reapplied; a null toolbar gives null params and skips
        // this step.
        if (toolbarParams instanceof RelativeLayout.LayoutParams) {
            layoutParams = (RelativeLayout.LayoutParams) toolbarParams;
        }
        if (layoutParams != null) {
            toolbar.setLayoutParams(layoutParams);
        }
        // The content left margin pads both sides, the toolbar start padding goes on top, and the
        // bottom padding is zero.
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.orbit_content_margin_left);
        int dimensionPixelOffset = getResources().getDimensionPixelOffset(R.dimen.orbit_toolbar_padding_start);
        if (toolbar != null) {
            toolbar.setPadding(dimensionPixelSize, dimensionPixelOffset, dimensionPixelSize, 0);
            toolbar.setBackgroundColor(getColor(R.color.toolbar_background_color));
        }
        View titleView = findViewById(R.id.empty_title_view);
        if (titleView != null) {
            titleView.setOnApplyWindowInsetsListener(new MarginInsetsListener());
        }
    }

    /**
     * Unlike setupWithTitle, this leaves the status bar color and padding alone and always hides
     * the action bar title. It also wires the navigation icon to a ClickListener built with code
     * 23 and this activity.
     */
    public final void setupWithBackNavigation(int titleResId) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.fragment_toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        ActionBar navigationActionBar = getSupportActionBar();
        if (navigationActionBar != null) {
            navigationActionBar.setDisplayShowTitleEnabled(false);
        }
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new ClickListener(23, this));
        }
        if (titleResId != -1) {
            TextView textView = (TextView) findViewById(R.id.empty_title_view);
            if (textView != null) {
                textView.setText(titleResId);
            }
            ActionBar titleActionBar = getSupportActionBar();
            if (titleActionBar != null) {
                titleActionBar.setDisplayShowTitleEnabled(false);
            }
        }
        // A NullPointerException while attaching MultiModeHelper(19) is logged at debug level, and
        // the toolbar keeps its own onApplyWindowInsets handling.
        try {
            MultiModeHelper insetsListener = new MultiModeHelper(19);
            ViewCompat.setOnApplyWindowInsetsListener(toolbar, insetsListener);
        } catch (NullPointerException e) {
            Log.d("BaseSettingsActivity", "setOnApplyWindowInsetsListener failed using view's own onApplyWindowInsets");
        }
    }
}
