/*
 * Wraps a context in a ContextThemeWrapper for the theme overlay named by the view attributes or
 * the default style, and layers an explicit or fallback theme on top of it. The context is
 * returned unchanged when no overlay is set or when it already uses that overlay.
 */
package app.ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Utils for theming overlays
 */
public abstract class ThemeOverlayUtils {

    public static final int[] THEME_ATTRS = {android.R.attr.theme, 2130969823};
    public static final int[] OVERLAY_ATTRS = {2130969403};

    public static Context wrapContext(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray styledAttributes = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // Resource ID 0 means no overlay was found in the attribute set, the default style
        // attribute or the default style resource.
        int themeOverlay = styledAttributes.getResourceId(0, 0);
        styledAttributes.recycle();
        // Skip wrapping when the context already carries this overlay.
        boolean alreadyWrapped = context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlay;
        if (themeOverlay != 0 && !alreadyWrapped) {
            ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(context, themeOverlay);
            // These attributes are read from the original context and attribute set. Index 0 is
            // android:theme, and index 1 is used only when index 0 is unset.
            TypedArray themeAttributes = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
            int themeId = themeAttributes.getResourceId(0, 0);
            int defaultThemeId = themeAttributes.getResourceId(1, 0);
            themeAttributes.recycle();
            if (themeId == 0) {
                themeId = defaultThemeId;
            }
            if (themeId != 0) {
                // The style is applied with force set to true, so its values replace those from
                // the overlay on the wrapper's theme.
                contextThemeWrapper.getTheme().applyStyle(themeId, true);
            }
            return contextThemeWrapper;
        }
        return context;
    }
}
