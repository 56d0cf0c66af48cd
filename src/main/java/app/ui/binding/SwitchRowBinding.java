/*
 * View-binding holder that keeps only a row's root view and a variant number. Five bind methods
 * check that the expected children exist and record which method built the binding. Three of them
 * check a LinearLayout, an EditText and a TextView and record variants 0 to 2; the other two check
 * a Switch and a TextView and record variants 3 and 4. No child view is stored, so callers that
 * need one must look it up again, and getRoot uses the variant only to pick a cast.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SwitchRowBinding implements ViewBinding {
    // Selects which root type getRoot() returns.
    public final int variant;

    public final ViewGroup rootView;

    /**
     * The public constructor does no checks; a variant outside 0 to 4 makes getRoot cast the root
     * to ConstraintLayout.
     */
    public SwitchRowBinding(ViewGroup viewGroup, int variant) {
        this.variant = variant;
        this.rootView = viewGroup;
    }
    /**
     * Requires a Switch child and then a TextView child, and records variant 3. The root must be a
     * RelativeLayout, or the cast throws ClassCastException before the binding is built.
     */
    public static SwitchRowBinding bindFourth(View view) {
        // i tracks the id being checked, so if the Switch is absent the message names the Switch's
        // id, not the TextView's.
        int i = 2131362578;
        if (((Switch) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362578)) != null) {
            i = 2131362579;
            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362579)) != null) {
                return new SwitchRowBinding((RelativeLayout) view, 3);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Same checks as bindFourth but records variant 4, so the two produce bindings that differ
     * only in that number.
     */
    public static SwitchRowBinding bindFifth(View view) {
        int i = 2131362578;
        if (((Switch) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362578)) != null) {
            i = 2131362579;
            if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362579)) != null) {
                return new SwitchRowBinding((RelativeLayout) view, 4);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Requires LinearLayout, EditText and TextView children, in that order, and records variant 0;
     * the found children are discarded.
     */
    public static SwitchRowBinding bindFirst(View view) {
        int i = 2131362458;
        if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362458)) != null) {
            i = 2131362566;
            if (((EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362566)) != null) {
                i = 2131362571;
                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362571)) != null) {
                    return new SwitchRowBinding((RelativeLayout) view, 0);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Same three checks as bindFirst; only the recorded variant, 1, differs.
     */
    public static SwitchRowBinding bindSecond(View view) {
        int i = 2131362458;
        if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362458)) != null) {
            i = 2131362566;
            if (((EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362566)) != null) {
                i = 2131362571;
                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362571)) != null) {
                    return new SwitchRowBinding((RelativeLayout) view, 1);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Same three checks as bindFirst; only the recorded variant, 2, differs.
     */
    public static SwitchRowBinding bindThird(View view) {
        int i = 2131362458;
        if (((LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362458)) != null) {
            i = 2131362566;
            if (((EditText) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362566)) != null) {
                i = 2131362571;
                if (((TextView) androidx.viewbinding.ViewBindings.findChildViewById(view, 2131362571)) != null) {
                    return new SwitchRowBinding((RelativeLayout) view, 2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final View getRoot() {
        // Variants 0 to 4 all come from the bind methods, which already cast the root to
        // RelativeLayout. Only a constructor-supplied variant outside that range reaches the
        // ConstraintLayout cast, which needs a root of that type.
        switch (this.variant) {
            case 0:
                return (RelativeLayout) this.rootView;
            case 1:
                return (RelativeLayout) this.rootView;
            case 2:
                return (RelativeLayout) this.rootView;
            case 3:
                return (RelativeLayout) this.rootView;
            case 4:
                return (RelativeLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }

}
