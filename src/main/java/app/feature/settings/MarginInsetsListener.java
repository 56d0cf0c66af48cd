package app.feature.settings;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

/**
 * Keeps the settings title clear of the status bar: its top margin follows the status bar inset
 * (the toolbar beside it takes the same inset as padding, MultiModeHelper kind 19).
 */
public final class MarginInsetsListener implements View.OnApplyWindowInsetsListener {
    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            int top = insets.getInsets(WindowInsets.Type.statusBars()).top;
            if (margins.topMargin != top) {
                margins.topMargin = top;
                view.setLayoutParams(margins);
            }
        }
        return insets;
    }
}
