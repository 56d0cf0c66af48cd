package app.jallefen

/**
 * Flip-to-DND counters of the "actions_ftm" datastore that go into the daily check-in. The feature
 * writes none, so the check-in reports its state alone.
 */
enum class StatsKey(val key: String)
