package taptapcomponent

import app.holders.ComponentHolder
import app.provider4.AppComponent
import dagger.internal.DoubleCheck
import javax.inject.Provider
import screenstate.ScreenOnOffReceiver
import taptapmodule.TapTapServiceModule

/** TapTapService's component: the application's graph plus the service's own screen-state receiver. */
class TapTapComponentHolder(val appComponent: AppComponent, val serviceModule: TapTapServiceModule) : ComponentHolder {
    val screenStateProvider: Provider<ScreenOnOffReceiver> =
        DoubleCheck.provider(Provider { ScreenOnOffReceiver(serviceModule.service) })
}
