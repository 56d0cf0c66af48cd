/*
 * Holds the arguments of one checkbox row and replays them into EmojiLoadCallback.checkboxRow when
 * invoked with a composer, returning w_2.a.
 */
package app.dialog;

import m8.w_2;

import settingsui.EmojiLoadCallback;

public final class SwitchLambda implements z8.n_2 {
    public final String text;
    public final boolean flag;
    public final z8.k action;
    public final boolean flag2;
    public final int changedBits;

    public SwitchLambda(String text, boolean flag, z8.k action, boolean flag2, int changedBits) {
        this.text = text;
        this.flag = flag;
        this.action = action;
        this.flag2 = flag2;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        O.p_2 composer = (O.p_2) obj;
        ((Integer) obj2).getClass();
        // The second argument is only cast to Integer, which throws for any other type, and is
        // then ignored. The stored bits get bit 0 set before V, e.g. 4 becomes 5.
        int changed = O.d_2.V(this.changedBits | 1);
        z8.k callback = this.action;
        boolean secondFlag = this.flag2;
        EmojiLoadCallback.checkboxRow(this.text, this.flag, callback, secondFlag, composer, changed);
        return w_2.a;
    }
}
