/*
 * Abstract base type that declares no members, only inheriting from its parent.
 */
package app.transition2;

public abstract class TransitionBase extends android.support.v4.media.session.a_2 {
}
