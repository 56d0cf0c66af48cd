/*
 * Holds the arguments of one composable call together with a branch number, and replays that call
 * when invoked with a Composer. invoke picks a branch by variant, casts the three stored slots to
 * the types that branch expects, derives outgoing flags from changed, and hands everything to the
 * matching composable. Nothing changes after construction.
 */
package app.compose.view

import androidx.compose.ui.viewinterop.AndroidView_androidKt
import dialog.DialogHost
import kotlin.jvm.internal.Lambda
import lambda.ComposableLambda
import layout.LayoutComposables
import layout.MeasurePolicy
import layout.SubcomposeLayoutState
import lazylayout.SaveableItemHolder
import modifier.Modifier
import navcompose.BackStackEntryProviders
import navigation.BackStackEntry
import node.LayoutOwner
import runtime.ComposeFlags
import runtime.Composer
import saveable.SaveableStateHolder
import saveable.SaveableStateHolderImpl
import window.DialogProperties

/**
 * Restart lambda that calls one of several composables again with the arguments it captured;
 * [variant] selects which one.
 */
class ComposeContentRenderer : Lambda<Any?>, (Any?, Any?) -> Any? {

    /**
     * Selects the branch in invoke; the first constructor always sets 7, and any value outside 0
     * to 7 falls through to the subcompose layout branch.
     */
    val variant: Int
    /**
     * primary, content and secondary have no fixed type: each branch casts them, so a slot holding
     * the wrong type shows up as a ClassCastException only when the lambda runs, not at
     * construction.
     */
    val primary: Any?
    val content: Any?
    val secondary: Any?
    val changed: Int

    /**
     * Shortcut for the plain layout case: fixes variant at 7, with the modifier in primary and the
     * measure policy in secondary, as that branch reads them.
     */
    constructor(modifier: Modifier, content: ComposableLambda, measurePolicy: MeasurePolicy, changed: Int) : super(2) {
        variant = 7
        primary = modifier
        this.content = content
        secondary = measurePolicy
        this.changed = changed
    }

    /**
     * Here secondary is the second parameter and content the third, the reverse of the first
     * constructor where content comes second.
     */
    constructor(primary: Any?, secondary: Any?, content: Any?, changed: Int, variant: Int) : super(2) {
        this.variant = variant
        this.primary = primary
        this.secondary = secondary
        this.content = content
        this.changed = changed
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                // Flags passed on are derived from the stored changed value, not from p2.
                val flags = ComposeFlags.updateChangedFlags(changed or 1)
                val uriOpener = secondary as UriOpener
                val contentFunction = content as (Any?, Any?) -> Any?
                CompositionLocalsProvider.provideCommon(primary as LayoutOwner, uriOpener, contentFunction, composer, flags)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ComposeFlags.updateChangedFlags(changed or 1)
                val holder = primary as SaveableItemHolder
                val contentLambda = content as ComposableLambda
                // secondary is passed as the first argument of provide without a cast, so any
                // object can sit in that slot for this branch.
                holder.provide(secondary, contentLambda, composer, flags)
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ComposeFlags.updateChangedFlags(changed or 1)
                val entry = primary as BackStackEntry
                val contentLambda = content as ComposableLambda
                // Here secondary must be a SaveableStateHolder, whereas variants 1 and 6 pass it
                // on untyped.
                BackStackEntryProviders.localOwnersProvider(entry, secondary as SaveableStateHolder, contentLambda, composer, flags)
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ComposeFlags.updateChangedFlags(changed) or 1
                // primary holds the composable itself in this branch; it receives secondary as its
                // first argument and content as its second.
                val first = secondary
                val second = content
                (primary as ComposableLambda).invoke(first, second, composer, flags)
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ComposeFlags.updateChangedFlags(changed or 1)
                // AndroidView receives the factory from primary, the modifier from secondary and
                // the update callback from content, in that order.
                val update = content as (Any?) -> Any?
                AndroidView_androidKt.AndroidView(primary as (Any?) -> Any?, secondary as Modifier, update, composer, flags)
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ComposeFlags.updateChangedFlags(changed or 1)
                val onDismiss = primary as () -> Any?
                val contentLambda = content as ComposableLambda
                DialogHost.dialog(onDismiss, secondary as DialogProperties, contentLambda, composer, flags)
                return Unit
            }
            6 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ComposeFlags.updateChangedFlags(changed or 1)
                val holder = primary as SaveableStateHolderImpl
                val contentLambda = content as ComposableLambda
                holder.provide(secondary, contentLambda, composer, flags)
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ComposeFlags.updateChangedFlags(changed or 1)
                // Same slot layout the first constructor fills.
                LayoutComposables.layout(primary as Modifier, content as ComposableLambda, secondary as MeasurePolicy, composer, flags)
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                (p2 as Number).toInt()
                val flags = ComposeFlags.updateChangedFlags(changed or 1)
                // In this fallback branch content carries the measure policy and secondary the
                // modifier, unlike variant 7 where content is the child composable.
                val measurePolicy = content as (Any?, Any?) -> Any?
                LayoutComposables.subcomposeLayout(primary as SubcomposeLayoutState, secondary as Modifier, measurePolicy, composer, flags)
                return Unit
            }
        }
    }
}
