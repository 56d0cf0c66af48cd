package app.ui.loading

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.InternalComposeApi

// The Composer members that the decompiled content lambdas of this package (TutorialContent) call
// under their compiled short names, each forwarding to the runtime's own member.

/** Whether the composer may skip this group (`Composer.skipping`). */
internal fun Composer.z(): Boolean = skipping

internal fun Composer.N() = skipToGroupEnd()

internal fun Composer.S(key: Int) = startReplaceGroup(key)

/** Closes the group opened by [S]; the compiled call passes false, "not a node". */
@Suppress("UNUSED_PARAMETER")
internal fun Composer.q(isNode: Boolean) = endReplaceGroup()

internal fun Composer.f(value: Any?): Boolean = changedInstance(value)

internal fun Composer.h(value: Any?): Boolean = changed(value)

internal fun Composer.I(): Any? = rememberedValue()

internal fun Composer.c0(value: Any?) = updateRememberedValue(value)

@OptIn(InternalComposeApi::class)
internal fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)
