package app.ui.binding;

import android.view.View;

/**
 * ButtonsTabBinding under the name SwitchingProvider gives it: the edge lights colour picker's
 * binding seen as its first and second row (the colour map of kind 11), and the switch row binder.
 */
public abstract class ButtonRowBinding {
    public final Object firstRow;
    public final Object secondRow;

    protected ButtonRowBinding(Object firstRow, Object secondRow) {
        this.firstRow = firstRow;
        this.secondRow = secondRow;
    }

    public static ButtonsTabBinding bindSwitch(View view) {
        return ButtonsTabBinding.bindSwitch(view);
    }
}
