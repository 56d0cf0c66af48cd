/*
 * Default for the fallback local; reading it without a provided owner throws.
 */
package lifecycle

object MissingLifecycleOwnerProvider : () -> Nothing {

    override fun invoke(): Nothing {
        throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
    }
}
