/*
 * Feeds each modeFlow value to SettingsStateUpdater index 0 while collecting.
 */
package app.welnolio

internal suspend fun ObserveDetectionModeCollector2(viewModel: ValbeVexViewModel) {
    viewModel.batteryStatus.modeFlow.collect(
        SettingsStateUpdater(viewModel, 0),
    )
}
