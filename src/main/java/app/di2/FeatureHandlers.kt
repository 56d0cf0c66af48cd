/*
 * Holds one injected instance of each feature handler and resolves a FeatureType to the handler
 * that the settings screen then drives through getState, applyToggle and the callback methods.
 */
package app.di2

import app.actions.support.FeatureType
import handlers.FeatureHandler

/**
 * The properties are public vals, so callers can also reach a specific handler directly without
 * going through getHandler.
 */
class FeatureHandlers(val quickCaptureHandler: QuickCaptureSettingsHandler,val belneTraHandler: BelneTraHandler,val flipToMuteHandler: FlipToMuteHandler,val welvaRelHandler: WelvaRelHandler,val lorleLinHandler: LorleLinSettingsHandler,val medialControlHandler: MediaControlSettingsHandler,val miteTiaHandler: MiteTiaSettingsHandler,val dalnoNorHandler: DalnoNorHandler,val splitScreenHandler: SplitScreenSettingsHandler,val tapTapHandler: TapTapSettingsHandler,val talriZaHandler: TalriZaHandler,val approachToSilenceHandler: ApproachToSilenceHandler,val lanviNoHandler: LanviNoHandler,val elvaTorHandler: ElvaTorSettingsHandler) {
    /**
     * Each of the fourteen constructor handlers is returned for exactly one FeatureType constant.
     * Every other constant falls to the else branch and yields null, so callers must check the
     * result before calling into it.
     */
    fun getHandler(featureKey: FeatureType): FeatureHandler? {
        return when (featureKey) {
            FeatureType.QUICK_CAPTURE -> quickCaptureHandler
            FeatureType.FLASH_ON_CHOP -> belneTraHandler
            FeatureType.FLIP_TO_MUTE -> flipToMuteHandler
            FeatureType.LIFT_TO_SILENCE -> welvaRelHandler
            FeatureType.QUICK_SCREENSHOT -> lorleLinHandler
            FeatureType.MEDIA_CONTROL -> medialControlHandler
            FeatureType.LIFT_TO_UNLOCK -> miteTiaHandler
            FeatureType.EDGE_LIGHTS -> dalnoNorHandler
            FeatureType.SPLIT_SCREEN -> splitScreenHandler
            FeatureType.TAP_TAP -> tapTapHandler
            FeatureType.ATTENTIVE_DISPLAY -> talriZaHandler
            FeatureType.APPROACH_SILENCE -> approachToSilenceHandler
            FeatureType.APPROACH_AI -> lanviNoHandler
            FeatureType.LOOK_AND_TALK -> elvaTorHandler
            else -> null
        }
    }
}
