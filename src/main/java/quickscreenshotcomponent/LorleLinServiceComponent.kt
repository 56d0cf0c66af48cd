package quickscreenshotcomponent

import javax.inject.Provider

/** The quick screenshot service's component: the provider of its LorleLinController. */
class LorleLinServiceComponent {
    lateinit var lorleLinManagerProvider: Provider<*>
}
