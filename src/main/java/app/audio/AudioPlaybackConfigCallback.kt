/*
 * Forwards playback changes to AlarmMuter's listeners: each one is told true if any current
 * configuration has audio usage 4, and false otherwise, including when the list is empty.
 */
package app.audio

import android.media.AudioManager
import android.media.AudioPlaybackConfiguration

public class AudioPlaybackConfigCallback(private val owner: AlarmMuter) :
    AudioManager.AudioPlaybackCallback() {

    public override fun onPlaybackConfigChanged(configs: MutableList<AudioPlaybackConfiguration>) {
        for (element in owner.listeners) {
            var audioPlayback = false
            for (audioConfig in configs) {
                if (4 == audioConfig.audioAttributes.usage) {
                    audioPlayback = true
                    break
                }
            }
            element.onAlarmStateChanged(audioPlayback)
        }
    }
}
