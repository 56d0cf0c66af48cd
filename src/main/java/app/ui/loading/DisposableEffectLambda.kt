package app.ui.loading

class DisposableEffectLambda(
    val model: TutorialViewModel,
    val branch: Int,
) : Function1<O.H_2, SensorUnregisterDisposable> {
    /**
     * Both branches register sensors in the same way. They differ only in the branch number passed
     * to the returned SensorUnregisterDisposable.
     */
    override fun invoke(scope: O.H_2): SensorUnregisterDisposable {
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
