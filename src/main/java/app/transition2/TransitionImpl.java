/*
 * Final concrete subclass of TransitionBase that declares no members of its own.
 */
package app.transition2;

public final class TransitionImpl extends TransitionBase {
}
