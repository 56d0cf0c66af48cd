package debugsettings

/** The persistent-time mode the debug menu shows for the stored persistent_time_mode. */
enum class PersistentTimeMode {
    DEBUG,
    NORMAL
}
