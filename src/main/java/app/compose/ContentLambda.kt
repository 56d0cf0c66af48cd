/*
 * Captures a fixed set of arguments and replays them, together with the composer passed in, to
 * e_2.c each time it is invoked as a two-argument lambda. It always returns Unit.
 */
package app.compose

import A6.e_2

import H0.D_2

import J.O_2

import O.d_2
import O.p_2

import b0.l_2

import kotlin.jvm.internal.Lambda

class ContentLambda(
    @JvmField val name: String,
    @JvmField val layoutState: l_2,
    @JvmField val styleConfig: D_2,
    @JvmField val contentBlock: (Any?) -> Any?,
    @JvmField val index: Int,
    @JvmField val enabled: Boolean,
    @JvmField val flags: Int,
    @JvmField val count: Int,
    @JvmField val colorScheme: O_2,
    @JvmField val changedFlags: Int,
    @JvmField val defaultFlags: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as p_2
        // Only changedFlags, with its lowest bit set, feeds d_2.V, and the second invoke argument
        // is never read. For example, changedFlags 6 becomes 7.
        val changed = d_2.V(changedFlags or 1)
        e_2.c(
            name,
            layoutState,
            styleConfig,
            contentBlock,
            index,
            enabled,
            flags,
            count,
            colorScheme,
            composer,
            changed,
            defaultFlags
        )
        return Unit
    }
}
