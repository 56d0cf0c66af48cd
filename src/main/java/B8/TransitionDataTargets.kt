// Targets of the library kinds that the decompiler merged into TransitionData; the library keeps these
// internal, nothing in the app creates them.
package B8

/** The scale part of an enter or exit transition. */
class a_2
