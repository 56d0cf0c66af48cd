package app.audio

/**
 * Told by AudioPlaybackConfigCallback whether an alarm is playing, on every playback change.
 */
interface AudioListener {
    fun onAlarmStateChanged(isAlarmRinging: Boolean)
}
