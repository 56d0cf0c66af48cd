/*
 * Serves three kinds of objects through one Provider, picked by kind: 0 gives the application
 * context of a MultiTypeHandler's target, 1 gives a ServiceHolder's service, and any other value
 * builds a fresh AlarmMuter from an AppContextHolder's context.
 */
package app.di

import android.app.Application
import android.app.Service
import android.content.Context
import android.media.AudioManager
import app.actions.support.FeatureType
import app.audio.AlarmMuter
import app.audio.AudioPlaybackConfigCallback
import app.context.AppContextHolder
import app.service.ServiceDelegate as ServiceHolder
import app.valbevex4.MultiTypeHandler
import javax.inject.Provider

class ProviderFactory(
    val kind: Int,
    val source: Any,
) : Provider<Any> {
    override fun get(): Any {
        return when (kind) {
            0 -> ((source as MultiTypeHandler).target as Application).applicationContext
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            // The cast to a nullable Service lets a null service reach the elvis and throw its
            // message, instead of failing inside the cast.
            1 -> (source as ServiceHolder).service as Service?
                ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
            else -> {
                val context = (source as AppContextHolder).context
                val muter = AlarmMuter()
                val systemService = context.getSystemService(Context.AUDIO_SERVICE)
                // The safe cast leaves audioManager null when the system service is missing or of
                // another type.
                muter.audioManager = systemService as? AudioManager
                muter.playbackCallback = AudioPlaybackConfigCallback(muter)
                muter.entries = LinkedHashSet()
                muter.featureType = FeatureType.NOT_VALID
                muter
            }
        }
    }
}
