/*
 * Holds two shared TapTapGestureProvider instances, created once when the class loads, with
 * arguments 9 and 10.
 */
package app.heroes;

import gesture.taptap.TapTapGestureProvider;

public abstract class ServiceProviders {

    public static final TapTapGestureProvider primaryProvider = new TapTapGestureProvider(9);

    public static final TapTapGestureProvider secondaryProvider = new TapTapGestureProvider(10);
}
