/*
 * Holds a flag and composable content. On invoke it passes them to u5.c_2.a when kind is 0, or to
 * ThemeHolder.themedBackground for any other kind.
 */
package app.dialog;

import m8.w_2;

import theme.ThemeHolder;

public final class ThemedLambda implements z8.n_2 {
    public final int kind;
    public final boolean flag;
    public final z8.n_2 content;
    public final int changedBits;

    /**
     * The constructor takes flag, content, changedBits and then kind, which differs from the order
     * the fields are declared in.
     */
    public ThemedLambda(boolean flag, W.a_2 content, int changedBits, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.content = content;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int selected = this.kind;
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).getClass();
        switch (selected) {
            case 0:
                // Both branches derive the flags the same way, so only the target differs; e.g.
                // changedBits 2 gives V(3).
                int changed = O.d_2.V(this.changedBits | 1);
                // The cast holds because the constructor only accepts W.a_2.
                W.a_2 contentLambda = (W.a_2) this.content;
                u5.c_2.a(this.flag, contentLambda, composer, changed);
                return w_2.a;
            default:
                int changed2 = O.d_2.V(this.changedBits | 1);
                W.a_2 contentLambda2 = (W.a_2) this.content;
                ThemeHolder.themedBackground(this.flag, contentLambda2, composer, changed2);
                return w_2.a;
        }
    }
}
