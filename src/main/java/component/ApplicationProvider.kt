package component

import di.ComponentBase

/** An application that holds the dependency graph. */
interface ApplicationProvider {
    val component: ComponentBase
}
