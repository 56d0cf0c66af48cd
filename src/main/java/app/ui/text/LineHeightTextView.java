/*
 * A text view that also applies a line height taken from a text appearance. After the normal
 * appearance is set, setTextAppearance checks a boolean theme attribute, which defaults to true.
 * It then reads the MaterialTextAppearance attributes at indices 1 and 2 through readDimension.
 * readDimension returns the first non-negative pixel size it finds, resolving theme references
 * along the way. The line height changes only when one of those attributes holds a size.
 */
package app.ui.text;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public final class LineHeightTextView extends AppCompatTextView {
    /**
     * Tries each index in order and stops at the first result of zero or more. Returns -1 when the
     * list is empty or no index gives a size. For indices (1, 2), if index 1 is unset it yields -1
     * and index 2 is tried; if index 1 gives 24, index 2 is skipped.
     */
    public static int readDimension(Context context, TypedArray typedArray, int... indices) {
        int result = -1;
        for (int i = 0; i < indices.length && result < 0; i++) {
            int dimensionPixelSize;
            int index = indices[i];
            TypedValue typedValue = new TypedValue();
            // Type 2 is a theme attribute reference that has to be resolved first
            if (!typedArray.getValue(index, typedValue) || typedValue.type != 2) {
                dimensionPixelSize = typedArray.getDimensionPixelSize(index, -1);
            } else {
                TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{typedValue.data});
                dimensionPixelSize = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                // The temporary TypedArray is recycled at once, because only the pixel size is
                // kept.
                obtainStyledAttributes.recycle();
            }
            result = dimensionPixelSize;
        }
        return result;
    }

    public LineHeightTextView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
    }

    @Override // android.widget.TextView
    public final void setTextAppearance(Context context, int resId) {
        super.setTextAppearance(context, resId);
        if (com.google.android.material.resources.MaterialAttributes.resolveBoolean(context, 2130969782, true)) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(resId, com.google.android.material.R.styleable.MaterialTextAppearance);
            int lineHeight = readDimension(getContext(), obtainStyledAttributes, 1, 2);
            // The array is recycled before use, since the line height is already stored in a local
            // variable.
            obtainStyledAttributes.recycle();
            // A result of -1 means no size was found, so the line height set by the superclass is
            // kept.
            if (lineHeight >= 0) {
                setLineHeight(lineHeight);
            }
        }
    }
}
