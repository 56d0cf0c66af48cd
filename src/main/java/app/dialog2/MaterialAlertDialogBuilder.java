/*
 * Builds alert dialogs with a Material shape background inset from the window edges. Both
 * super-constructor arguments come from the caller's context. createThemedContext wraps it, and
 * resolveTheme picks the theme resource. The constructor then reads four inset dimensions and
 * resolves a fill color and corner radius. These become the insets and background fields. create()
 * applies both to the finished dialog's window and adds a touch listener that uses the same
 * insets. The remaining setters write straight into the shared AlertControllerParams.
 */
package app.dialog2;

import alert.AlertControllerParams;
import alert.AlertDialogBase;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import app.resources.StyleableIds;
import app.ui.theme.ThemeOverlayUtils;

import calendar.style.AbsoluteCornerSize;
import calendar.style.MaterialShapeDrawable;
import calendar.style.ShapeAppearanceBuilder;

import colors.ColorUtils;

import common.ResultLauncher;

import dialogs.AlertDialogBuilderBase;

import theming.MaterialThemeUtils;

import viewcompat.ViewElevation;

import wrappers.ThemedContextWrapper;

public final class MaterialAlertDialogBuilder extends AlertDialogBuilderBase {
    public Drawable background;
    public final Rect insets;

    public MaterialAlertDialogBuilder(Context context, int overrideThemeResId) {
        // Both helpers look up the same theme attribute. When the caller passes 0, the override
        // theme found there is used for the wrapper and again as the theme id.
        super(createThemedContext(context), resolveTheme(context, overrideThemeResId));
        Context dialogContext = ((AlertControllerParams) this.params).context;
        Resources.Theme theme = dialogContext.getTheme();
        int[] attrsAlertDialog = StyleableIds.attrsAlertDialog;
        int defStyleAttr = 2130968622;
        int defStyleRes = 2132017588;
        int[] attrsArray = new int[0];
        MaterialThemeUtils.checkTheme(dialogContext, null, defStyleAttr, defStyleRes);
        MaterialThemeUtils.checkAttributes(dialogContext, null, attrsAlertDialog, defStyleAttr, defStyleRes, attrsArray);
        TypedArray dialogAttrs = dialogContext.obtainStyledAttributes(null, attrsAlertDialog, defStyleAttr, defStyleRes);
        // Attribute indexes 2, 3, 1 and 0 hold left, top, right and bottom. Each one falls back to
        // its own dimension resource when the style leaves it unset.
        int insetLeft = dialogAttrs.getDimensionPixelSize(2, dialogContext.getResources().getDimensionPixelSize(2131165806));
        int insetTop = dialogAttrs.getDimensionPixelSize(3, dialogContext.getResources().getDimensionPixelSize(2131165807));
        int insetRight = dialogAttrs.getDimensionPixelSize(1, dialogContext.getResources().getDimensionPixelSize(2131165805));
        int insetBottom = dialogAttrs.getDimensionPixelSize(0, dialogContext.getResources().getDimensionPixelSize(2131165804));
        // The TypedArray is recycled only after all four values are read, because reading it after
        // recycling is not allowed.
        dialogAttrs.recycle();
        // Direction 1 is right-to-left. Swapping the values makes the stored left and right act as
        // end and start. For example, left 24 and right 16 become left 16 and right 24.
        if (dialogContext.getResources().getConfiguration().getLayoutDirection() == 1) {
            int start = insetLeft;
            insetLeft = insetRight;
            insetRight = start;
        }
        this.insets = new Rect(insetLeft, insetTop, insetRight, insetBottom);
        TypedValue colorAttr = ResultLauncher.resolveOrThrow(2130968873, dialogContext, MaterialAlertDialogBuilder.class.getCanonicalName());
        // A nonzero resourceId means the attribute points to a color resource that must be looked
        // up. Otherwise data holds the color value itself.
        int defaultDialogBackgroundColor = colorAttr.resourceId != 0 ? ColorUtils.getColor(dialogContext, colorAttr.resourceId) : colorAttr.data;
        MaterialShapeDrawable materialBackground = new MaterialShapeDrawable(dialogContext, null, defStyleAttr, defStyleRes);
        // The elevation overlay is set up here, and the elevation itself is set only in create()
        // once the window's decor view exists.
        materialBackground.initializeElevationOverlay(dialogContext);
        materialBackground.setFillColor(ColorStateList.valueOf(defaultDialogBackgroundColor));
        TypedValue dialogCornerRadius = new TypedValue();
        theme.resolveAttribute(android.R.attr.dialogCornerRadius, dialogCornerRadius, true);
        float dimension = dialogCornerRadius.getDimension(((AlertControllerParams) this.params).context.getResources().getDisplayMetrics());
        // Type 5 is TypedValue.TYPE_DIMENSION. A radius that is not a dimension, or is negative,
        // leaves the drawable's default shape unchanged.
        if (dialogCornerRadius.type == 5 && dimension >= 0.0f) {
            // All four corners get the same absolute size, so the dialog has uniform rounded
            // corners.
            ShapeAppearanceBuilder builder = materialBackground.drawableState.shapeAppearanceModel.toBuilder();
            builder.topLeftCornerSize = new AbsoluteCornerSize(dimension);
            builder.topRightCornerSize = new AbsoluteCornerSize(dimension);
            builder.bottomRightCornerSize = new AbsoluteCornerSize(dimension);
            builder.bottomLeftCornerSize = new AbsoluteCornerSize(dimension);
            materialBackground.setShapeAppearanceModel(builder.build());
        }
        this.background = materialBackground;
    }

    /**
     * Returns the caller's context wrapped with the builder's style. When the override attribute
     * resolves to a nonzero theme id, that wrapper gets one more themed layer. An attribute that
     * fails to resolve counts as 0.
     */
    private static Context createThemedContext(Context context) {
        TypedValue overrideThemeWrapper = ResultLauncher.resolve(context, 2130969364);
        int overrideThemeResId = overrideThemeWrapper == null ? 0 : overrideThemeWrapper.data;
        Context wrappedContext = ThemeOverlayUtils.wrapContext(context, null, 2130968622, 2132017588);
        return overrideThemeResId != 0 ? new ThemedContextWrapper(wrappedContext, overrideThemeResId) : wrappedContext;
    }

    /**
     * A nonzero explicit theme always wins. Otherwise the override attribute's data is used, or 0
     * when the attribute does not resolve.
     */
    private static int resolveTheme(Context context, int themeResId) {
        if (themeResId != 0) {
            return themeResId;
        }
        TypedValue overrideThemeResId = ResultLauncher.resolve(context, 2130969364);
        return overrideThemeResId == null ? 0 : overrideThemeResId.data;
    }

    @Override // dialogs.AlertDialogBuilderBase
    public final AlertDialogBase create() {
        // The dialog and its window must exist before the background elevation and the touch
        // listener can be set up.
        AlertDialogBase dialog = super.create();
        Window window = dialog.getWindow();
        View decorView = window.getDecorView();
        Drawable decorViewBackground = this.background;
        if (decorViewBackground instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) decorViewBackground).setElevation(ViewElevation.getElevation(decorView));
        }
        // The InsetDrawable leaves transparent margins of the inset sizes, so the shape draws only
        // inside them. The touch listener treats those margins as outside.
        window.setBackgroundDrawable(new InsetDrawable(this.background, this.insets.left, this.insets.top, this.insets.right, this.insets.bottom));
        decorView.setOnTouchListener(new DialogOutsideTouchListener(dialog, this.insets));
        return dialog;
    }

    // Passes the given text and listener on, as setNeutralButton does.
    @Override // dialogs.AlertDialogBuilderBase
    public final void setNeutral(CharSequence text, DialogInterface.OnClickListener listener) {
        super.setNeutral(text, listener);
    }

    /**
     * Sets the message from a fixed string resource, resolved through the dialog's themed context.
     */
    public final void setDefaultMessage() {
        AlertControllerParams params = (AlertControllerParams) this.params;
        params.message = params.context.getText(2131952061);
    }

    /**
     * Stores the text as given, without resource lookup, together with its listener.
     */
    public final void setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        AlertControllerParams params = (AlertControllerParams) this.params;
        params.negativeText = text;
        params.negativeListener = listener;
    }

    /**
     * buttonText is a string resource id resolved through the dialog's context, not literal text.
     */
    public final void setPositiveButton(int buttonText, DialogInterface.OnClickListener listener) {
        AlertControllerParams params = (AlertControllerParams) this.params;
        params.positiveText = params.context.getText(buttonText);
        params.positiveListener = listener;
    }

    /**
     * Does the same as setNeutral, for callers that pass a String.
     */
    public final void setNeutralButton(String text, DialogInterface.OnClickListener listener) {
        super.setNeutral(text, listener);
    }

    /**
     * Sets the title from a fixed string resource through the dialog's context.
     */
    public final void setDefaultTitle() {
        AlertControllerParams params = (AlertControllerParams) this.params;
        params.title = params.context.getText(2131952064);
    }
}
