package app.feature.settings

/** One battery schedule card of the options list: its title, title colour, summary and schedule id. */
class BatteryScheduleState(
    @JvmField val id: Int,
    @JvmField val title: String,
    @JvmField val summary: String,
    @JvmField val color: Int
)
