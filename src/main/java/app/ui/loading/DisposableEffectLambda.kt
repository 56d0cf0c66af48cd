/*
 * Registers the model's sensors when the effect starts and returns a SensorUnregisterDisposable
 * that carries the model. Branch 0 passes 0 and every other branch passes 1; there is no other
 * difference.
 */
package app.ui.loading

import androidx.compose.runtime.DisposableEffectScope

class DisposableEffectLambda(
    val model: TutorialViewModel,
    val branch: Int,
) : Function1<DisposableEffectScope, SensorUnregisterDisposable> {
    override fun invoke(scope: DisposableEffectScope): SensorUnregisterDisposable {
        when (branch) {
            0 -> {
                model.registerSensors()
                return SensorUnregisterDisposable(model, 0)
            }

            else -> {
                model.registerSensors()
                return SensorUnregisterDisposable(model, 1)
            }
        }
    }
}
