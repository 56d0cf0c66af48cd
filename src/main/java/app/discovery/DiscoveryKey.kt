package app.discovery

/**
 * Keys of the feature manager's experiences map (AnalyticsRecorder.getExperiences, made empty by
 * ServiceFactory kind 11). The first commit puts no experience in that map, so there are no keys.
 */
enum class DiscoveryKey
