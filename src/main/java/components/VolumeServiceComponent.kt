package components

import javax.inject.Provider

/** MediaControlService's component: its delegate, screen-state receiver and volume key handler. */
class VolumeServiceComponent {
    lateinit var serviceDelegateProvider: Provider<*>
    lateinit var dependencyProvider: Provider<*>
    lateinit var volumeEventHandlerProvider: Provider<*>
}
