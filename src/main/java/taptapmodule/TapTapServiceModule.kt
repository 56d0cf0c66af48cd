package taptapmodule

import com.motorola.actions.features.taptap.TapTapService

/** What TapTapService gives its component: itself, as the context of its screen-state receiver. */
class TapTapServiceModule(val service: TapTapService)
