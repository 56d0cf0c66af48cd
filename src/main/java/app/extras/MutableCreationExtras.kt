/*
 * Starts a writable CreationExtras holding a copy of the given extras' entries.
 */
package app.extras

class MutableCreationExtras(
    initialExtras: CreationExtras = Empty,
) : CreationExtras() {

    init {
        extras.putAll(initialExtras.extras)
    }
}
