/*
 * Calls l0_2.b with a modifier built from the shape's handler and two composable slots keyed
 * through W.b_2.c. The first slot receives label, shape and onClick via
 * SettingsScreenComposable(…, 3). The second receives checked, description and trailing via
 * DialogContent. A skip check like the other lambdas calls N() instead when the low flag bits are
 * 2 and z() is true.
 */
package app.dialog;

import M.l0_2;

import app.welnolio.SettingsScreenComposable;
import app.shape.Shape;
import app.valbevex4.MultiTypeHandler;

import m8.w_2;

public final class NestedScrollLambda implements z8.n_2 {
    public final Shape state;
    public final String label;
    public final z8.a_2 onClick;
    public final Boolean checked;
    public final String description;
    public final z8.n_2 trailing;

    public NestedScrollLambda(Shape shape, String label, z8.a_2 onClick, Boolean checked, String description, W.a_2 trailing) {
        this.state = shape;
        this.label = label;
        this.onClick = onClick;
        this.checked = checked;
        this.description = description;
        this.trailing = trailing;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.z()) {
            // state.handler is cast to MultiTypeHandler, so a handler of any other type throws
            // ClassCastException here.
            b0.l_2 modifier = androidx.compose.ui.input.nestedscroll.a_2.a((MultiTypeHandler) this.state.handler, null);
            W.a_2 titleContent = W.b_2.c(-1706614893, new SettingsScreenComposable(this.label, this.state, this.onClick, 3), composer);
            // The field is typed z8.n_2, but the constructor only accepts W.a_2, so this cast
            // holds for every instance made through it.
            W.a_2 trailingContent = (W.a_2) this.trailing;
            // Each wrapped lambda gets its own fixed key in W.b_2.c, and the composer is passed so
            // the wrapper is created within it.
            l0_2.b(modifier, titleContent, null, null, null, 0, 0L, 0L, null, W.b_2.c(-832873880, new DialogContent(this.checked, this.description, trailingContent), composer), composer, 805306416);
            return w_2.a;
        }
        composer.N();
        return w_2.a;
    }
}
