/*
 * Loads a composition from normalized image and animation URLs and an asset name, retrying on any
 * throwable until a load succeeds, the holder's stopped flag is set, or the retry callback
 * declines. The holder's state object is shared: every write locks it and first checks its
 * finished flag, so this job never replaces a result that is already finished. On success the
 * composition is stored and sent to the event sink. Once the loop ends, the last error is stored
 * and sent if any attempt failed and the state is still unfinished.
 */
package app.loader

import android.content.Context
import app.keys.LazyUtils
import O.Z_2

class FileLoadJob(
    private val maxRetries: suspend (Int, Throwable) -> Boolean,
    private val context: Context,
    private val urlResolver: BatteryScheduleState,
    private val imageUrl: String?,
    private val animationUrl: String?,
    private val assetName: String,
    private val imageAssetsFolder: String?,
    private val holder: Z_2<LoadState>
) {
    suspend fun run() {
        var lastException: Throwable? = null
        var attempt = 0

        // The loop ends when a composition loads, the stop flag is set or the retry callback
        // declines another attempt.
        while (!holder.value.stopped.value) {
            // attempt becomes non-zero only in the catch block, which also sets lastException, so
            // the non-null assertion holds when the callback is asked.
            if (attempt != 0) {
                // Ask the retry callback whether another attempt should be made
                if (!maxRetries(attempt, lastException!!)) break
            }

            try {
                // Normalize inputs
                val safeImageUrl = imageUrl?.let { if (it.isBlank()) null else if (!it.endsWith("/")) "$it/" else it }
                val safeAnimationUrl = animationUrl?.let { if (it.isBlank()) null else if (!it.endsWith("/")) "$it/" else it }
                // A non-blank name gets a leading dot, so "json" becomes ".json"; a blank name or
                // ".json" passes through unchanged.
                val safeAssetName = assetName.let { if (it.isNotBlank() && !it.startsWith(".")) ".$it" else it }

                val composition = LazyUtils.loadComposition(
                    context,
                    urlResolver,
                    safeImageUrl,
                    safeAnimationUrl,
                    safeAssetName,
                    imageAssetsFolder
                )

                holder.value.let { result ->
                    synchronized(result) {
                        // The finished check is repeated inside the lock because another writer
                        // may finish the state between reading holder.value and taking the lock.
                        if (!result.finished.value) {
                            result.composition.value = composition
                            result.events.U(composition)
                        }
                    }
                }
                break
            } catch (e: Throwable) {
                lastException = e
                // Any throwable, including cancellation, counts as a failed attempt and moves on
                // to the retry callback.
                attempt++
            }
        }

        // Handle failure/stopped case
        if (!holder.value.finished.value && lastException != null) {
            holder.value.let { result ->
                synchronized(result) {
                    if (!result.finished.value) {
                        result.error.value = lastException
                        result.events.U(T9.o_2(lastException, false))
                    }
                }
            }
        }
    }
}
