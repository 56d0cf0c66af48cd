/*
 * Two text bodies over one label, chosen by kind. Kind 0 passes a modifier from c_2.b(b0.i_2.b,
 * 1.0f), A_2.q and R0.f_2(1) to C0_2.b; any other kind passes only the label and default
 * arguments.
 */
package app.dialog;

import L0.A_2;

import M.C0_2;

import m8.w_2;

public final class LabelContent implements z8.n_2 {
    public final int kind;
    public final String label;

    public LabelContent(String label, int kind) {
        this.kind = kind;
        this.label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                O.p_2 composer = (O.p_2) obj;
                // Emits unless the low two bits of the flags are 2 and z() is true; e.g. flags 6
                // skip when z() holds, while flags 5 always emit.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer.z()) {
                    b0.l_2 modifier = androidx.compose.foundation.layout.c_2.b(b0.i_2.b, 1.0f);
                    A_2 weight = A_2.q;
                    R0.f_2 align = new R0.f_2(1);
                    C0_2.b(this.label, modifier, 0L, 0L, null, weight, null, 0L, null, align, 0L, 0, false, 0, 0, null, null, composer, 196656, 0, 130524);
                    return w_2.a;
                }
                composer.N();
                return w_2.a;
            default:
                O.p_2 composer2 = (O.p_2) obj;
                // Same skip check as kind 0, then the label alone is passed to C0_2.b.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.z()) {
                    C0_2.b(this.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 0, 0, 131070);
                    return w_2.a;
                }
                composer2.N();
                return w_2.a;
        }
    }
}
