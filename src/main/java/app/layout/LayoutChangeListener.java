/*
 * Layout-change callback that repositions and resizes a SearchView's AutoCompleteTextView
 * drop-down against an anchor view each time layout changes. The kind given at construction picks
 * the branch, and any kind other than 0 treats the target as a SearchView.
 */
package app.layout;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.bottomappbar.BottomAppBar$Behavior;

import widget.LayoutDirectionHelper;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int currentKind = this.kind;
        Object obj = this.target;
        switch (currentKind) {
            case 0:
                ((BottomAppBar$Behavior) obj).getClass();
                throw null;
            default:
                SearchView searchView = (SearchView) obj;
                View anchorView = searchView.G;
                // Layouts where the anchor is one pixel wide or less are skipped, leaving the
                // drop-down unchanged.
                if (anchorView.getWidth() > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.A.getPaddingLeft();
                    Rect rect = new Rect();
                    boolean isRtl = LayoutDirectionHelper.isLayoutRtl(searchView);
                    int iconOffset = 0;
                    if (searchView.W) {
                        int dimensionPixelSize = resources.getDimensionPixelSize(2131165225);
                        iconOffset = resources.getDimensionPixelSize(2131165226) + dimensionPixelSize;
                    }
                    AutoCompleteTextView autoCompleteTextView = searchView.y;
                    autoCompleteTextView.getDropDownBackground().getPadding(rect);
                    // The offset lines the drop-down up with the text padding. For example, text
                    // padding 16, background left padding 8 and no icon offset give 16 - 8 = 8.
                    int offset = paddingLeft - (rect.left + iconOffset);
                    // In right-to-left layout only the background's left padding is undone, and
                    // text padding and icon offset are ignored.
                    if (isRtl) {
                        offset = -rect.left;
                    }
                    autoCompleteTextView.setDropDownHorizontalOffset(offset);
                    // The width is the anchor width plus the icon offset and both background
                    // paddings, minus the text padding. For example, an anchor of 300 with
                    // paddings 8 and 8 and text padding 16 gives 300.
                    autoCompleteTextView.setDropDownWidth((((iconOffset + anchorView.getWidth()) + rect.left) + rect.right) - paddingLeft);
                    return;
                }
                return;
        }
    }
}
