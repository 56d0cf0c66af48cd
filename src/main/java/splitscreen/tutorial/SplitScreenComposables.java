/*
 * Holds a single static composable built around the shared SplitScreenContentLambda instance.
 */
package splitscreen.tutorial;

import W.a_2;

public abstract class SplitScreenComposables {
    public static final a_2 composable = new a_2(1168615041, SplitScreenContentLambda.INSTANCE, false);
}
