// Targets of the library kinds that the decompiler merged into TransitionBase; the library keeps these
// internal, nothing in the app creates them.
package android.support.v4.media.session

/** The transition library's view utilities base that TransitionBase extends; it adds no members. */
abstract class a_2
