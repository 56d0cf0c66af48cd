// Targets of the library kinds that the decompiler merged into MultiCallback; the library keeps these
// internal, nothing in the app creates them.
package app.state

import app.functions.ObserverFunction

object ObserverRegistry {
    val lock: Any = Any()
    var observers: List<ObserverFunction> = emptyList()
}
