// Targets of the library kinds that the decompiler merged into TabIndicatorView; the library keeps these
// internal, nothing in the app creates them.
package q6

/** The map from ripple indications to the host views that draw them. */
class a_2(val kind: Int)
