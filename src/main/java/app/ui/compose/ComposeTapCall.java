/*
 * Stored call that replays one of three text renderers. target and content are untyped and are
 * read differently for each selector, and the second constructor fixes selector 1 for an activity
 * and a modifier.
 */
package app.ui.compose;

import app.ui.colors.ColorUtils;

import app.model.ItemModel;

import com.motorola.actions.ui.tutorialv4.taptap.TapTapTutorialV4Activity;

import app.ui.texts.TextBlocks;

public final class ComposeTapCall implements z8.n_2 {

    public final int selector;

    public final String text;

    public final int changed;

    public final Object target;

    public final Object content;

    public ComposeTapCall(String text, Object target, Object content, int changed, int selector) {
        this.selector = selector;
        this.text = text;
        this.target = target;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        O.p_2 composer = (O.p_2) p1;
        Integer integer = (Integer) p2;
        // 0 reads target and content as strings for ColorUtils.renderTexts. 1 calls RenderTitle on
        // the activity in target, with content as b0.l_2. Any other value reads target as
        // ItemModel and content as z8.a_2.
        switch (selector) {
            case 0:
                // Each branch touches p2 only to check it, so a null p2 throws before anything is
                // rendered.
                integer.getClass();
                int changedFlags = O.d_2.V(changed | 1);
                ColorUtils.renderTexts(text, (String) target, (String) content, composer, changedFlags);
                return m8.w_2.a;
            case 1:
                integer.intValue();
                ((TapTapTutorialV4Activity) target).RenderTitle((b0.l_2) content, text, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
            default:
                integer.getClass();
                TextBlocks.renderItem(text, (ItemModel) target, (z8.a_2) content, composer, O.d_2.V(changed | 1));
                return m8.w_2.a;
        }
    }

    /**
     * Assigns the same fields in another order and always sets selector 1, so invoke takes the
     * RenderTitle branch.
     */
    public ComposeTapCall(TapTapTutorialV4Activity activity, b0.l_2 modifier, String text, int changed) {
        this.selector = 1;
        this.target = activity;
        this.content = modifier;
        this.text = text;
        this.changed = changed;
    }
}
