/*
 * Holds one shared W.a_2 that wraps the PreviewIconText singleton.
 */
package app.ui.compose;

public abstract class ComposableSingletons {
    public static final W.a_2 composable = new W.a_2(1642902327, PreviewIconText.INSTANCE, false);
}
