// Targets of the library kinds that the decompiler merged into DispatchRunnable; the library keeps these
// internal, nothing in the app creates them.
package semantics

object SemanticsProperties {
    val contentDescriptionKey: Any = androidx.compose.ui.semantics.SemanticsProperties.ContentDescription
}
