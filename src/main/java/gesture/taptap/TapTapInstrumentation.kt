package gesture.taptap

/**
 * The tap-tap instrumentation: TapTapSensorListener reports each valid tap's statistics
 * (TapTapStatsReporter) while holding this lock, so reports of concurrent taps do not interleave.
 */
class TapTapInstrumentation
