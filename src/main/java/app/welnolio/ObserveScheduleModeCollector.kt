/*
 * Feeds each scheduleFlow value to SettingsStateUpdater index 1 while collecting.
 */
package app.welnolio

internal suspend fun ObserveScheduleModeCollector2(viewModel: ValbeVexViewModel) {
    viewModel.batteryStatus.scheduleFlow.collect(
        SettingsStateUpdater(viewModel, 1),
    )
}
