/*
 * Wraps ComposeScreenLambda instances in W.a_2 objects once at class load, each under its own
 * fixed integer key.
 */
package app.dialog;

public abstract class ComposableCache {
    public static final W.a_2 contentLambda;
    public static final W.a_2 footerLambda;
    public static final W.a_2 iconLambda;

    static {
        ComposeScreenLambda backArrowIcon = ComposeScreenLambda.backArrowIcon;
        iconLambda = new W.a_2(987828420, backArrowIcon, false);
        ComposeScreenLambda iconSlot = ComposeScreenLambda.iconSlot;
        // Despite the field names, contentLambda wraps iconSlot (index 1) and footerLambda wraps
        // bodyContent (index 2).
        contentLambda = new W.a_2(804514541, iconSlot, false);
        ComposeScreenLambda bodyContent = ComposeScreenLambda.bodyContent;
        footerLambda = new W.a_2(133689853, bodyContent, false);
        ComposeScreenLambda footerContent = ComposeScreenLambda.footerContent;
        new W.a_2(-816624895, footerContent, false);
    }
}
