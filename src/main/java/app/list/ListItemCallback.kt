package app.list

/**
 * The extra-button callback of a radio list. Kind 12 serves the quick capture camera list, whose
 * rows have no extra button, so a call does nothing.
 */
class ListItemCallback(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = Unit
}
