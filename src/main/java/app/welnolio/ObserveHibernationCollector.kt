/*
 * Feeds each userPatternFlow value to SettingsStateUpdater index 3 while collecting.
 */
package app.welnolio

internal suspend fun ObserveHibernationCollector2(viewModel: ValbeVexViewModel) {
    viewModel.batteryStatus.userPatternFlow.collect(
        SettingsStateUpdater(viewModel, 3),
    )
}
