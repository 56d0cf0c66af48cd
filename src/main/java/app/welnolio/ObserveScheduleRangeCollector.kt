/*
 * Feeds each hibernationFlow value to SettingsStateUpdater index 2 while collecting.
 */
package app.welnolio

internal suspend fun ObserveScheduleRangeCollector2(viewModel: ValbeVexViewModel) {
    viewModel.batteryStatus.hibernationFlow.collect(
        SettingsStateUpdater(viewModel, 2),
    )
}
