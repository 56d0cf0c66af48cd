/*
 * Builds one object, chosen by the integer kind, from the single value the injected Provider
 * returns, so one Dagger Factory class can serve many bindings. get() fetches that value once per
 * call and casts it to whatever the chosen constructor, lambda or property needs. Kinds 0 to 28
 * each map to a fixed result, and every other value, negatives included, builds an ElvaTorSetting.
 * If the provider's value does not match the kind, a ClassCastException is thrown, either at once
 * or later for lambda-based kinds.
 */
package app.security

import android.content.Context
import actions.display.settings.TalriZaProviderItem
import actions.display.settings.TalriZaProviderItem as TalriZaItemProvider
import app.actions.settings.ApproachToSilenceSettings
import app.talriza.TalriZaProvider
import app.attentive.TalriZaManager
import app.content.ObserverHost
import dagger.internal.Factory
import app.feature.state.FlipToMuteController
import app.feature.state.FlipToMuteFeature
import app.feature.state.PolicyAccessReceiver
import app.features.approachtosilence.ApproachToSilenceFeatureManager
import app.flash.BelneTraFeatureManager
import app.gesture.LorleLinFeatureManager
import app.gesture.GestureAction
import javax.inject.Provider
import welvarel.WelvaRelFeature
import welvarel.WelvaRelFeatureManager
import mitetia.MiteTiaFeature
import mitetia.MiteTiaSetting
import locale.LocaleChangedReceiver
import app.log.settings.QuickCaptureFeatureManager
import elvator.ElvaTorFeatureManager
import elvator.ElvaTorSetting
import app.splitscreen.SplitScreenFeatureManager
import app.taptap3.TapTapFeatureManager
import settings.container.ApproachToSilenceProvider
import app.actions.settings.FocItemProvider
import app.actions.settings.FtmItemProvider
import app.actions.settings.LtsItemProvider
import app.actions.settings.MiteTiaItemProvider
import app.actions.settings.QuickControlItemProvider as QcProviderItem
import app.actions.settings.LorleLinItemProvider
import settings.container.SplitScreenProvider
import app.actions.settings.TapTapSettings as TapTapItemProvider

/**
 * The provider's value type and kind must agree, because nothing checks the pairing before
 * casting.
 */
class FeatureFactory(
    private val provider: Provider<*>,
    private val kind: Int,
) : Factory<Any> {

    /**
     * Each call asks the provider again and builds a new object, so this factory caches nothing.
     */
    override fun get(): Any {
        // The value is fetched even for kinds that ignore it, such as 16.
        val target = provider.get()
        // There is no range check: for example, kind 29 or -1 reaches the final branch and is cast
        // to ElvaTorFeatureManager.
        return when (kind) {
            0 -> SignatureChecker(target as Context)
            1 -> TalriZaProvider(target as TalriZaManager)
            2 -> FlipToMuteController(target as FlipToMuteFeature)
            3 -> PolicyAccessReceiver(target as Context)
            // The manager is assigned as a property after construction rather than passed to the
            // constructor, as with kinds 11, 12, 17, 24 and 25.
            4 -> ApproachToSilenceProvider().apply {
                approachSettings = target as ApproachToSilenceFeatureManager
            }
            // The cast sits inside the lambda, so a wrong provider type only fails when the item
            // provider invokes it, not here; kinds 6 to 10 and 18 to 23 behave the same way.
            5 -> FocItemProvider { target as BelneTraFeatureManager }
            6 -> FtmItemProvider { target as FlipToMuteFeature }
            7 -> LtsItemProvider { target as WelvaRelFeatureManager }
            8 -> MiteTiaItemProvider { target as MiteTiaFeature }
            9 -> QcProviderItem { target as QuickCaptureFeatureManager }
            10 -> LorleLinItemProvider { target as LorleLinFeatureManager }
            11 -> SplitScreenProvider().apply {
                splitScreenSettings = target as SplitScreenFeatureManager
            }
            12 -> TapTapItemProvider().apply {
                featureManager = target as TapTapFeatureManager
            }
            13 -> TalriZaProviderItem(target as TalriZaManager)
            14 -> ObserverHost(target as Context)
            15 -> WelvaRelFeature(target as WelvaRelFeatureManager)
            // GestureAction takes no argument, so target is discarded.
            16 -> GestureAction()
            17 -> ApproachToSilenceSettings().apply {
                featureManager = target as ApproachToSilenceFeatureManager
            }
            // Through the imports, this names the same class as kind 5; likewise 19 to 23 match 6
            // to 10, and 25 matches 12.
            18 -> app.actions.settings.FocItemProvider { target as BelneTraFeatureManager }
            19 -> app.actions.settings.FtmItemProvider { target as FlipToMuteFeature }
            20 -> app.actions.settings.LtsItemProvider { target as WelvaRelFeatureManager }
            21 -> app.actions.settings.MiteTiaItemProvider { target as MiteTiaFeature }
            22 -> app.actions.settings.QuickControlItemProvider { target as QuickCaptureFeatureManager }
            23 -> app.actions.settings.LorleLinItemProvider { target as LorleLinFeatureManager }
            24 -> app.actions.settings.SplitScreenSettings().apply {
                featureManager = target as SplitScreenFeatureManager
            }
            25 -> app.actions.settings.TapTapSettings().apply {
                featureManager = target as TapTapFeatureManager
            }
            26 -> MiteTiaSetting(target as MiteTiaFeature)
            // TalriZaItemProvider is an import alias for TalriZaProviderItem, so this builds the
            // same type as kind 13.
            27 -> TalriZaItemProvider(target as TalriZaManager)
            28 -> LocaleChangedReceiver(target as Context)
            else -> ElvaTorSetting(target as ElvaTorFeatureManager)
        }
    }
}
