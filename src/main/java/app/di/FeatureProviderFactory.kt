package app.di

import norretec.PowerSaveReceiver
import android.content.Context
import app.attentive.TalriZaManager
import app.observers.OptimizedChargingObserver
import app.observers.OverchargeProtectionObserver
import app.provider4.ValbeVexModule
import com.motorola.aiservices.sdk.optimizedcharging.OptimizedChargingModel
import core.hibernation.ValbeVexController
import javax.inject.Provider

/**
 * Kind 0 builds an TalriZaManager and any other kind a ValbeVexController. Each get
 * makes a new instance.
 */
class FeatureProviderFactory(
    val module: ValbeVexModule,
    val provider: Provider<Any>,
    val kind: Int,
) : Provider<Any> {
    override fun get(): Any {
        return when (kind) {
            0 -> {
                // The provider is queried on every get. It must yield a PowerSaveReceiver for kind
                // 0 and an OptimizedChargingModel otherwise. The manager watches the screen
                // attention setting itself.
                provider.get() as PowerSaveReceiver
                TalriZaManager(module.originApplication as Context)
            }
            else -> {
                val model = provider.get() as OptimizedChargingModel
                ValbeVexController(
                    module.originApplication as Context,
                    module.overchargeProtectionObserver as OverchargeProtectionObserver,
                    module.optimizedChargingObserver as OptimizedChargingObserver,
                    model,
                )
            }
        }
    }
}
