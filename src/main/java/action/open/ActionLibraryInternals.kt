/*
 * Library internals that the decompiler merged into Action's companion: Compose BasicText and
 * pinnable-item bodies, a Lottie animation composable, a navigation controller factory, coroutine
 * intrinsics, and the lift-to-silence tutorial screen body. Nothing in the app calls them; they are
 * kept here, out of the build, as the README says.
 */
package action.open

import android.content.Context
import android.text.InputFilter
import android.text.method.TransformationMethod
import androidx.compose.foundation.text.modifiers.TextAnnotatedStringElement
import androidx.compose.foundation.text.modifiers.TextStringSimpleElement
import anim.RawResSpec
import anim.compose.CompositionLoader
import anim.model.AnimationComposition
import anim.view.AnimationView
import app.cache.KindCache
import app.density.LayoutDirection
import app.geometry.OffsetUtils
import app.keys.KeyRef
import app.keys.KindRef
import app.keys.LazyUtils
import app.lifecycle.ViewModelOwners
import app.lifecycle.extras.EmptyExtras
import app.navigation.HostController
import app.navigators.ComposeScreenNavigator
import app.navigators.DialogScreenNavigator
import app.navigators.GraphNavigator
import app.outline.Outlines
import app.settings.SettingsManager
import app.text.ProgressAnimations
import app.ui.anim.AnimationRestart
import app.ui.components.InfoScreen
import app.ui.loading.TutorialContent
import app.ui.loading.TutorialRestart
import app.ui.loading.TutorialViewModel
import app.ui.res.ResourceStrings
import colors.ColorSource
import composable.ComposableContent
import composable.ComposableLambdas
import coroutines.Continuation
import coroutines.EmptyCoroutineContext
import coroutines.impl.BaseContinuationImpl
import coroutines.impl.ContinuationImpl
import coroutines.intrinsics.CoroutineSingletons
import coroutines.intrinsics.CreatedContinuation
import coroutines.intrinsics.RestrictedCreatedContinuation
import coroutines.intrinsics.RestrictedStartContinuation
import coroutines.intrinsics.StartContinuation
import font.FontResolver
import layout.ContentScales
import layout.PinnableLocals
import lazy.PinnableItem
import lazy.PinnableItemRestart
import lazy.PinnedItemList
import node.UiApplier
import node.UiNodeSetters
import platform.EffectLambda
import platform.PlatformLocals
import runtime.Composer
import runtime.ComposerMarkers
import runtime.RuntimeHelpers
import selection.SelectionLocals
import snapshot.Snapshots
import text.AnnotatedText
import text.TextStyle
import textlayout.BasicTextRestart
import textlayout.TextMeasurePolicy
import ui.EmptyModifier
import ui.Modifier
import ui.ModifierMaterializer

/**
 * Every composable here takes the Composer plus a changed bit mask, and some also take a defaults
 * mask; each opens a restart group, and when a scope is returned it attaches a restart object that
 * holds the same arguments.
 */
object ActionLibraryInternals {
    // Cached kind for the key, created on a cache miss
    fun resolveKind(key: KeyRef): KindRef {
        // A null lookup, whether the key is missing or maps to null, falls through to
        // LazyUtils.fallback; a cached value that is not a KindRef makes the cast throw
        // ClassCastException.
        return KindCache.cache[key] as KindRef? ?: LazyUtils.fallback(key)
    }

    /**
     * Returns a HostController for the context with three navigators registered on its provider,
     * the graph navigator first; GraphNavigator receives the provider itself.
     */
    fun createImageLoader(context: Context): HostController {
        val builder = HostController(context)
        builder.navigatorProvider.let {
            it.addNavigator(GraphNavigator(it))
            it.addNavigator(ComposeScreenNavigator())
            it.addNavigator(DialogScreenNavigator())
        }
        return builder
    }

    fun ensureSuspended() {
        val marker = CoroutineSingletons.COROUTINE_SUSPENDED
    }

    fun <T, R> startCoroutineUninterceptedOrReturn(
        receiver: T,
        continuation: Continuation<R>,
        block: (T, Continuation<R>) -> Any?): Any? {
        // Only the exact EmptyCoroutineContext instance, compared by identity, gets the restricted
        // wrapper; any other context is passed into StartContinuation together with the
        // continuation.
        val context = continuation.context
        val actionContinuation: Continuation<R> =
            if (context === EmptyCoroutineContext) RestrictedStartContinuation(continuation)
            else StartContinuation(continuation, context)
        // block runs immediately, before this function returns, with the wrapper as its
        // continuation, and its return value is handed back unchanged.
        return block(receiver, actionContinuation)
    }

    fun <T, R> createCoroutine(receiver: T, completion: Continuation<R>, block: (T, Continuation<R>) -> Any?): Continuation<Unit> {
        // A block that is itself a BaseContinuationImpl builds its own continuation from receiver
        // and completion; any other block is wrapped, choosing the restricted form only for
        // EmptyCoroutineContext. This function never calls block.
        return if (block is BaseContinuationImpl) block.create(receiver, completion) else {
            val context = completion.context
            if (context === EmptyCoroutineContext) RestrictedCreatedContinuation(receiver, completion, block)
            else CreatedContinuation(completion, context, block, receiver)
        }
    }

    fun <R> interceptContinuation(continuation: Continuation<R>): Continuation<R> {
        // Only a ContinuationImpl is asked for an intercepted form, and a null from intercepted()
        // falls back to the original continuation.
        return when (continuation) {
            is ContinuationImpl -> continuation.intercepted() as Continuation<R>? ?: continuation
            else -> continuation
        }
    }

    // Emits a text node; the annotated element is used when a layout callback is given
    fun drawText(
        text: String,
        modifier: Modifier,
        style: TextStyle,
        onTextLayout: ((Any?) -> Unit)?,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        color: ColorSource?,
        composer: Composer,
        changed: Int,
        defaults: Int
    ) {
        composer.startRestartGroup(-1186827822)
        var dirty: Int
        // Each parameter owns a 3-bit slot in changed and dirty, starting at bit 1. A slot the
        // caller left at zero is filled from the composer's comparison: text gets 4 if it differs
        // from the last composition and 2 if it is the same, modifier gets 32 or 16, style 256 or
        // 128, and so on up to minLines with 8388608 or 4194304.
        if ((changed and 6) == 0) {
            dirty = (if (composer.changed(text)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changed(style)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(onTextLayout)) 2048 else 1024)
        }
        if ((changed and 0x6000) == 0) {
            dirty = dirty or (if (composer.changedInt(overflow)) 16384 else 8192)
        }
        if ((0x30000 and changed) == 0) {
            dirty = dirty or (if (composer.changedBoolean(softWrap)) 131072 else 65536)
        }
        if ((0x180000 and changed) == 0) {
            dirty = dirty or (if (composer.changedInt(maxLines)) 1048576 else 524288)
        }
        if ((0xc00000 and changed) == 0) {
            dirty = dirty or (if (composer.changedInt(minLines)) 8388608 else 4194304)
        }
        // Bit 0x100 of defaults marks color as defaulted: its slot is set to 0x6000000 without any
        // comparison, and the value becomes null once the body runs.
        val colorDefault = defaults and 0x100
        var actualColor: ColorSource?
        if (colorDefault != 0) {
            dirty = dirty or 0x6000000
            actualColor = color
        } else if ((0x6000000 and changed) == 0) {
            actualColor = color
            dirty = dirty or (if (composer.changedInstance(color)) 67108864 else 33554432)
        } else {
            actualColor = color
        }
        // 0x2492493 keeps bit 0 and the low bit of all nine slots, and 38347922 equals 0x2492492.
        // The body is skipped only when bit 0 is clear and every slot reads unchanged (2, 16, 128,
        // …). If text reports 4, bit 2 is set instead of bit 1, which forces the body to run.
        if ((dirty and 0x2492493) == 38347922 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (colorDefault != 0) {
                actualColor = null
            }
            // The line counts are checked before anything is emitted. minLines 0 fails the first
            // check, minLines 3 with maxLines 2 fails the second, and 2 with 2 passes.
            if (minLines <= 0 || maxLines <= 0) {
                throw IllegalArgumentException("both minLines $minLines and maxLines $maxLines must be greater than zero")
            }
            if (minLines > maxLines) {
                throw IllegalArgumentException("minLines $minLines must be less than or equal to maxLines $maxLines")
            }
            Outlines.checkCurrent(composer.consume(SelectionLocals.registrar))
            composer.startReplaceGroup(-1588686502)
            composer.end(false)
            val textModifier: Modifier
            // The two branches sit in replace groups with different keys. Only the callback branch
            // wraps text in AnnotatedText and passes onTextLayout to its element, and both
            // branches start from the same a_2.b call on modifier.
            if (onTextLayout != null) {
                composer.startReplaceGroup(-1588564052)
                val layered = androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, null, false, 131071)
                val annotated = AnnotatedText(text, null, null, null)
                val fontResolver = composer.consume(PlatformLocals.fontResolver) as FontResolver
                val element = TextAnnotatedStringElement(annotated, style, fontResolver, onTextLayout, overflow, softWrap,
                    maxLines, minLines, actualColor)
                textModifier = layered.then(EmptyModifier.instance).then(element)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1587866335)
                textModifier = androidx.compose.ui.graphics.a_2.b(modifier, 0.0f, 0.0f, 0.0f, 0.0f, null, false, 131071)
                    .then(TextStringSimpleElement(text, style, composer.consume(PlatformLocals.fontResolver) as FontResolver,
                        overflow, softWrap, maxLines, minLines, actualColor))
                composer.end(false)
            }
            val measurePolicy = TextMeasurePolicy.instance
            val keyHash = composer.compoundKeyHash
            val materialized = ModifierMaterializer.materialize(composer, textModifier)
            val localMap = composer.currentLocalMap()
            val factory = UiNodeSetters.factory
            if (composer.applier !is UiApplier) {
                RuntimeHelpers.invalidApplier()
            }
            composer.startReusableNode()
            // A node is created from the factory only while the composer is inserting; on
            // recomposition the existing node is reused, and the measure policy, local map and
            // modifier are pushed through RuntimeHelpers.update.
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            RuntimeHelpers.update(composer, measurePolicy, UiNodeSetters.setMeasurePolicy)
            RuntimeHelpers.update(composer, localMap, UiNodeSetters.setLocalMap)
            RuntimeHelpers.update(composer, materialized, UiNodeSetters.setModifier)
            val setKeyHash = UiNodeSetters.setCompositeKeyHash
            // The composite key hash is written on first insertion, or when it differs from the
            // remembered value.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                Outlines.applyKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            composer.end(true)
        }
        // The restart object receives actualColor, which is already null when color was defaulted,
        // together with the original changed and defaults.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = BasicTextRestart(text, modifier, style, onTextLayout, overflow, softWrap, maxLines,
                minLines, actualColor, changed, defaults)
        }
    }

    // Keeps a pinnable item in sync with its parent container and provides it to the content
    fun pinnedItem(
        key: Any?,
        index: Int,
        pinnedItems: PinnedItemList,
        content: ComposableContent,
        composer: Composer,
        changed: Int
    ) {
        composer.startRestartGroup(-2079116560)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInstance(key)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInt(index)) 32 else 16)
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or (if (composer.changedInstance(pinnedItems)) 256 else 128)
        }
        if ((changed and 0xc00) == 0) {
            dirty = dirty or (if (composer.changedInstance(content)) 2048 else 1024)
        }
        // As in drawText, the slots read key 4/2, index 32/16, pinnedItems 256/128 and content
        // 2048/1024. Masking with 0x493 and comparing to 1170 (0x492) skips only when all four are
        // unchanged and bit 0 is clear.
        if ((dirty and 0x493) == 1170 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The non-short-circuit or makes both changed calls run on every pass. The
            // PinnableItem is rebuilt only when key or pinnedItems changes, or when the slot still
            // holds ComposerMarkers.empty. The index, by contrast, is written on every pass.
            val invalid = composer.changed(key) or composer.changed(pinnedItems)
            var remembered = composer.rememberedValue()
            val empty = ComposerMarkers.empty
            if (invalid || remembered === empty) {
                remembered = PinnableItem(key, pinnedItems)
                composer.updateRememberedValue(remembered)
            }
            val item = remembered as PinnableItem
            val indexState = item.indexState
            val parentHandleState = item.parentHandleState
            val parentState = item.parentState
            indexState.setIntValue(index)
            val local = PinnableLocals.container
            val parent = composer.consume(local) as PinnableItem?
            val snapshot = Snapshots.current()
            val readObserver = snapshot?.readObserver()
            val previous = Snapshots.enterNonObservable(snapshot)
            try {
                // A new parent is always recorded, but the pin moves only while pinsCount is above
                // 0. In that case the old parent handle is released, the new parent is pinned, and
                // the handle is updated.
                if (parent !== parentState.value as PinnableItem?) {
                    parentState.value = parent
                    if (item.pinsCountState.getIntValue() > 0) {
                        val handle = parentHandleState.value as PinnableItem?
                        handle?.release()
                        parent?.pin()
                        parentHandleState.value = parent
                    }
                }
            } finally {
                Snapshots.restore(snapshot, previous, readObserver)
            }
            // The effect is remembered per item instance, so a rebuilt PinnableItem also gets a
            // new effect.
            val itemChanged = composer.changed(item)
            var effect = composer.rememberedValue()
            if (itemChanged || effect === empty) {
                effect = EffectLambda(10, item)
                composer.updateRememberedValue(effect)
            }
            RuntimeHelpers.disposableEffect(item, effect as (Any?) -> Any?, composer)
            // content runs with this item provided as PinnableLocals.container, the same local
            // read by consume above, so nested items see it as their parent. The expression
            // ((dirty shr 6) and 0x70) moves content's slot from bits 10-12 to bits 4-6.
            RuntimeHelpers.provideLocal(local.provides(item), content, composer, ((dirty shr 6) and 0x70) or 8)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = PinnableItemRestart(key, index, pinnedItems, content, changed)
        }
    }

    // Plays the animation loaded from a raw resource, looping forever
    fun playAnimation(rawRes: Int, modifier: Modifier, composer: Composer, changed: Int, defaults: Int) {
        composer.startRestartGroup(-1895519993)
        var dirty: Int
        if ((changed and 6) == 0) {
            dirty = (if (composer.changedInt(rawRes)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        // Bit 2 of defaults marks modifier as defaulted, setting its slot to 0x30, and
        // EmptyModifier replaces it once the body runs. The test (dirty and 0x13) == 18 skips only
        // when rawRes reads 2, the modifier slot has bit 4 set (16 or the defaulted 48), and bit 0
        // is clear.
        val modifierDefault = defaults and 2
        var actualModifier: Modifier
        if (modifierDefault != 0) {
            dirty = dirty or 0x30
            actualModifier = modifier
        } else if ((changed and 0x30) == 0) {
            actualModifier = modifier
            dirty = dirty or (if (composer.changed(modifier)) 32 else 16)
        } else {
            actualModifier = modifier
        }
        if ((dirty and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            if (modifierDefault != 0) {
                actualModifier = EmptyModifier.instance
            }
            // composition.value is passed on as a nullable AnimationComposition to both animate
            // and render.
            val composition = CompositionLoader.rememberComposition(RawResSpec(rawRes), composer)
            val progress = ProgressAnimations.animate(composition.value as AnimationComposition?, false, false, 0.0f,
                Int.MAX_VALUE, composer, 94)
            // Progress is read as a Number and converted to Float. The expression ((dirty shl 3)
            // and 0x380) moves the modifier slot from bits 4-6 to bits 7-9 of render's mask.
            AnimationView.render(composition.value as AnimationComposition?, (progress.value as Number).toFloat(),
                actualModifier, false, false, false, null, ContentScales.fit, composer,
                ((dirty shl 3) and 0x380) or 0x6000000, 248)
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.updateBlock = AnimationRestart(rawRes, actualModifier, changed, defaults)
        }
    }

    // Shows the info screen whose texts depend on the view model's state
    fun showTutorial(viewModel: TutorialViewModel, composer: Composer, changed: Int) {
        var currentViewModel = viewModel
        composer.startRestartGroup(2018623623)
        // An empty viewModel slot is treated as unchanged (2), so with bit 0 clear the body can be
        // skipped.
        if (((if ((changed and 6) == 0) changed or 2 else changed) and 3) == 2 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            composer.startDefaults()
            var enabled = false
            // Bit 0 with valid defaults skips the group and keeps the passed viewModel. Otherwise
            // a TutorialViewModel is obtained from the current ViewModelStoreOwner and replaces
            // the argument, and a missing owner throws IllegalStateException.
            if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
                composer.skipToGroupEnd()
            } else {
                composer.startReplaceableGroup(1729797275)
                val owner = ViewModelOwners.current(composer)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = if (owner is androidx.lifecycle.k) owner.h() else EmptyExtras.instance
                val created = SettingsManager.createViewModel(TutorialViewModel::class, owner, extras, composer)
                composer.end(false)
                currentViewModel = created as TutorialViewModel
            }
            composer.endDefaults()
            // enabled becomes true only when enabledData holds true; a null or false value selects
            // the other string pair.
            val value = currentViewModel.enabledData.getValue()
            if (value == true || currentViewModel.enabledData.getValue() == true) {
                enabled = true
            }
            InfoScreen.show(
                ResourceStrings.get(if (enabled) 2131952048 else 2131952054, composer),
                ResourceStrings.get(if (enabled) 2131952046 else 2131952047, composer),
                2131886151, true, null, 0L,
                ComposableLambdas.remember(-2061969587, TutorialContent(3, currentViewModel), composer),
                composer, 1575936
            )
        }
        val scope = composer.endRestartGroup()
        if (scope != null) {
            // The restart object holds currentViewModel, which is the one resolved in this pass
            // and not necessarily the one passed in.
            scope.updateBlock = TutorialRestart(currentViewModel, changed, 2)
        }
    }
}
