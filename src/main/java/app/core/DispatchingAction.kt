/*
 * Packs three unrelated callbacks into one function object whose mode, fixed at construction,
 * picks the branch invoke runs. The offset and payload change meaning with the mode. The animation
 * branch runs once per frame and keeps its state in holders on the payload: the last frame time,
 * the iteration count and the progress. Each of its calls therefore continues from the previous
 * one.
 */
package app.core

import C.A_2
import C.D_2
import C.P_2
import Z.r_2
import app.valvitia.SharedHelpers
import kotlin.jvm.internal.Lambda
import s2.h_2
import app.loader.g_2

/** Mode 0 adds an entry for each prefetched position starting at [offset]; mode 1 inserts the
 *  collection in [payload] into a list at [offset]; any other mode advances an animation by one frame
 *  and returns whether it keeps running, with [offset] as the iteration limit. */
class DispatchingAction(val offset: Int, val mode: Int, val payload: Any?) : Lambda<Any?>(1),
    (Any?) -> Any? {
    /**
     * Fixes mode 1, so the collection is inserted into the list passed to invoke at index offset.
     */
    constructor(offset: Int, payload: Collection<*>) : this(offset, 1, payload)

    override fun invoke(p1: Any?): Any? =
        when (mode) {
            // Returns addAll's Boolean, which is false for an empty collection; an offset outside
            // 0..size throws IndexOutOfBoundsException.
            1 -> {
                (p1 as MutableList<Any?>).addAll(offset, payload as Collection<Any?>)
            }

            0 -> {
                val collector = p1 as A_2
                val count = (payload as RangeEntry).prefetch.count
                val snapshot = r_2.c()
                val readObserver = snapshot?.f()
                r_2.f(snapshot, r_2.d(snapshot), readObserver)
                // Adds one entry per prefetched slot, e.g. offset 10 and count 3 give positions
                // 10, 11 and 12; a count of zero or less adds none.
                for (slot in 0..<count) {
                    val position = offset + slot

                    val scope = D_2.a
                    val state = collector.b

                    // A null layout id skips only this slot, and the loop goes on with the next
                    // position.
                    val layoutId = state.c ?: continue
                    collector.a.add(P_2(layoutId, position, scope, state.b))
                }
                Unit
            }

            else -> {
                val frameTimeNanos = (p1 as Number).toLong()
                payload as g_2
                val composition = payload.p.value as h_2?
                if (composition == null) {
                    true
                } else {
                    val originalNanos = payload.q
                    // Long.MIN_VALUE marks that no frame has been seen yet, so the first frame
                    // counts as zero elapsed time.
                    val elapsedNanos = if ((originalNanos.value as Number).toLong() == Long.MIN_VALUE) {
                        0L
                    } else {
                        frameTimeNanos - (originalNanos.value as Number).toLong()
                    }
                    originalNanos.value = frameTimeNanos

                    val mutableState = payload.n
                    SharedHelpers.checkObjectIsNull(mutableState.value)
                    SharedHelpers.checkObjectIsNull(mutableState.value)
                    // Fractional milliseconds are kept, so sub-millisecond frames still add
                    // progress.
                    val elapsedMs = elapsedNanos / 1000000.0f
                    // Fraction of the duration this frame covers, e.g. 16 ms over a b() of 1000
                    // gives 0.016.
                    val effectiveDuration = elapsedMs / composition.b()

                    val progressDelta = payload.e() * effectiveDuration
                    // Overshoot past the end in the playing direction, negative while progress
                    // stays inside 0..1, e.g. d() 0.5 plus a delta of 0.016 with e() 1 gives
                    // -0.484.
                    var progress = if (payload.e() < 0.0f) {
                        0.0f - (payload.d() + progressDelta)
                    } else {
                        (payload.d() + progressDelta) - 1.0f
                    }

                    var frameReady = true
                    val frameProgressState = payload.k
                    if (progress < 0.0f) {
                        frameProgressState.value = payload.d().coerceIn(
                            0.0f,
                            1.0f,
                        ) + progressDelta
                    } else {
                        // Counts whole loops beyond the end, plus one for the end just crossed,
                        // e.g. an overshoot of 0.02 gives 0 completed and 1 extra.
                        val completedLoops = (progress / 1.0f).toInt()
                        val extraLoopCount = completedLoops + 1
                        val iterationStorage = payload.l
                        // Past the iteration limit held in offset, the progress takes r's value,
                        // the count is pinned at the limit and false stops the animation.
                        if (((iterationStorage.value as Number).toInt() + extraLoopCount) > offset) {
                            frameProgressState.value = (payload.r.value as Number).toFloat()

                            iterationStorage.value = offset

                            frameReady = false
                        } else {
                            iterationStorage.value = (iterationStorage.value as Number).toInt() + extraLoopCount

                            // Keeps only the fractional overshoot, so with 0.02 forward play
                            // restarts at 0.02 and reverse play at 0.98.
                            progress -= completedLoops * 1.0f

                            frameProgressState.value = if (payload.e() < 0.0f) 1.0f -
                                progress else 0.0f + progress
                        }
                    }
                    frameReady
                }
            }
        }
}
