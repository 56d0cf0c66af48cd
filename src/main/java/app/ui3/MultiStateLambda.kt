/*
 * Packs four unrelated three-argument callbacks into one Function3, picked by kind, with target
 * and source meaning something different for each. Kind 0 resolves a typeface through the source
 * function and sets it as a span on a Spannable; kind 1 measures a child and lays it out,
 * shrinking it to zero during lookahead when a predicate rejects the transition's target state.
 * Kind 2 remembers a StyleSheetHolder inside a composer group, and any other kind feeds accepted
 * pointer changes to a velocity tracker and a drag channel. Each branch casts its arguments, so
 * passing types that do not match the kind throws ClassCastException.
 */
package app.ui3

import android.graphics.Typeface
import android.text.Spannable
import font.TypefaceStyle
import font.TypefaceSynthesis
import font.TypefaceWeight
import gestures.DragDelta
import gestures.DragEventLoop
import gestures.DragNode
import geometry.IntPairs
import interaction.InteractionHub
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import layout.LayoutScope
import layout.MeasurableNode
import offset.PackedOffset
import placement.PlaceLambda
import pointer.PointerChange
import runtime.ComposerSlots
import runtime.GroupComposer
import span.CustomTypefaceSpan
import style.StyleSheetHolder
import style.StyleSheetProvider
import text.SpanAttributes
import tracking.VelocityTracking
import transition.StateTransition
import unit.PackedConstraints
import velocity.PointerVelocityTracker
import visibility.FlashlightCameraState

class MultiStateLambda(
    val target: Any?,
    val kind: Int,
    val source: Any?
) : Lambda<Any?>(3), Function3<Any?, Any?, Any?, Any?> {
    /**
     * This constructor builds the layout variant (kind 1) with
     * FlashlightCameraState.defaultPredicate as the predicate on the target state.
     */
    constructor(source: StateTransition) : this(FlashlightCameraState.defaultPredicate, 1, source)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                // Here p1 holds the span attributes and p2, p3 are the start and end indexes of
                // the span.
                val spanStyle = p1 as SpanAttributes
                val i = (p2 as Number).toInt()
                val i2 = (p3 as Number).toInt()
                val fontFamily = spanStyle.fontFamily
                var fontWeight = spanStyle.fontWeight
                if (fontWeight == null) {
                    // Missing weight, style and synthesis fall back to TypefaceWeight.DEFAULT, 0
                    // and 1 so the resolver always receives four non-null values.
                    fontWeight = TypefaceWeight.DEFAULT
                }
                val fontStyle = spanStyle.fontStyle
                val styleValue = fontStyle?.value ?: 0
                val resolvedStyle = TypefaceStyle(styleValue)
                val fontSynthesis = spanStyle.fontSynthesis
                val synthesisValue = fontSynthesis?.value ?: 1
                // source must be a four-argument function returning a Typeface; any other result
                // fails the cast.
                val typeface =
                    (source as (Any?, Any?, Any?, Any?) -> Any?)(
                        fontFamily,
                        fontWeight,
                        resolvedStyle,
                        TypefaceSynthesis(synthesisValue)
                    ) as Typeface

                (target as Spannable).setSpan(
                    CustomTypefaceSpan(1, typeface),
                    i,
                    i2,
                    33 // SPAN_EXCLUSIVE_EXCLUSIVE
                )
                return Unit
            }

            1 -> {
                val scope = p1 as LayoutScope
                // The child is always measured first, so its size is known whichever branch below
                // is taken.
                val placeable = (p2 as MeasurableNode).measure((p3 as PackedConstraints).value)

                // Only the lookahead pass can collapse the size: a 200x50 child packs to width 200
                // and height 50, but if the predicate is false for the target state the packed
                // value is 0L and the layout is 0x0.
                val offset = if (scope.isLookingAhead()) {
                    val targetState = (source as StateTransition).targetState.value
                    if (!((target as (Any?) -> Any?).invoke(targetState) as Boolean)) {
                        0L
                    } else {
                        IntPairs.pack(placeable.width, placeable.height)
                    }
                } else {
                    IntPairs.pack(placeable.width, placeable.height)
                }
                // Width is packed into the high 32 bits, height into the low 32 bits
                val width = (offset shr 32).toInt()
                val height = (offset and 0xffffffffL).toInt()
                return scope.layout(width, height, emptyMap(), PlaceLambda(placeable, 6))
            }

            2 -> {
                val composer = p2 as GroupComposer
                // This group must be closed by endGroup before returning, on every path.
                composer.startGroup(-353972293)
                val styleSheet = (target as StyleSheetProvider).resolve(source as InteractionHub, composer)
                val isChanged = composer.isChanged(styleSheet)
                var rememberedValue = composer.rememberedValue()
                // A new holder is made only when the resolved style sheet changed or the slot is
                // still empty; otherwise the holder from the previous composition is reused.
                if (isChanged || rememberedValue === ComposerSlots.EMPTY) {
                    rememberedValue = StyleSheetHolder(styleSheet)
                    composer.updateRememberedValue(rememberedValue)
                }

                val holder = rememberedValue as StyleSheetHolder
                composer.endGroup(false)
                return holder
            }

            else -> {
                val change = p1 as PointerChange
                val referenceChange = p2 as PointerChange
                val delta = (p3 as PackedOffset).value

                val node = target as DragNode
                // Changes that canDrag rejects are dropped entirely, neither tracked nor sent.
                if (node.canDrag.invoke(change) as Boolean) {
                    if (!node.listening) {
                        // The channel is created once and then reused; UNLIMITED capacity means
                        // trySend is not refused for lack of room.
                        if (node.channel == null) {
                            node.channel = Channel(Channel.UNLIMITED)
                        }
                        // listening is set before launching, so later changes do not start a
                        // second DragEventLoop.
                        node.listening = true
                        node.coroutineScope().launch(block = DragEventLoop(node, null))
                    }
                    VelocityTracking.addPointerChange(source as PointerVelocityTracker, change)
                    // The sent position is the reference change's position shifted by the packed
                    // delta.
                    val position = PackedOffset.add(referenceChange.position, delta)
                    val channel = node.channel
                    // The result of trySend is not checked, and nothing is sent while the channel
                    // is null.
                    if (channel != null) {
                        channel.trySend(DragDelta(position))
                    }
                }
                return Unit
            }
        }
    }
}
