// Library code (kotlin-reflect descriptor visitors and property factories, the ViewModel store,
// Compose's scatter collections and text input, Lottie's network cache, WebView glue, menu and
// popup callbacks, Material's swipe dismiss) that was merged into TypedHolder.kt; nothing in the
// app calls it. It stays out of the build (README).
package app.holder

import accessibility.ViewCommand
import android.animation.Animator
import android.graphics.Matrix
import android.os.SystemClock
import android.util.Log
import android.view.Choreographer
import android.view.View
import android.view.inputmethod.CursorAnchorInfo
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import annotations.Annotations
import annotationvisitors.ArrayElementVisitor
import binaryclass.AnnotationArgumentVisitor
import binaryclass.AnnotationArrayArgumentVisitor
import binaryclass.AnnotationVisitor
import boundary.BoundaryReflection
import callbacks.ConnectionReportCallbacks
import cancellation.OnCancelListener
import classmapping.ClassMapping
import collection.MutableScatterMap
import collection.MutableScatterSet
import collection.ScatterDefaults
import com.google.android.gms.common.internal.a_2
import com.google.android.material.behavior.SwipeDismissBehavior
import connection.ConnectionResult
import constants.ClassLiteralValue
import deserialization.ClassData
import deserialization.ClassDataFinder
import deserialized.DeserializedPackageFragment
import descriptorimpl.PropertyGetterDescriptorImpl
import descriptorimpl.PropertySetterDescriptorImpl
import descriptorimpl.ReceiverParameterDescriptorImpl
import descriptorimpl.ValueParameterDescriptorImpl
import descriptors.ClassDescriptor
import descriptors.ConstructorDescriptor
import descriptors.CopyBuilder
import descriptors.DeclarationDescriptor
import descriptors.DeclarationDescriptorVisitor
import descriptors.DescriptorVisibility
import descriptors.FunctionDescriptor
import descriptors.Modality
import descriptors.ModuleDescriptor
import descriptors.PackageFragmentDescriptor
import descriptors.PackageFragmentProvider
import descriptors.PackageViewDescriptor
import descriptors.PropertyDescriptor
import descriptors.TypeAliasDescriptor
import descriptors.TypeParameterDescriptor
import emoji.EmojiCompat
import emojisupport.EmojiInitCallback
import errors.ErrorFunctionDescriptor
import factories.DefaultViewModelProviderFactory
import feature.HeroFeature
import fragment.FragmentManager
import fragment.LaunchedFragmentInfo
import graphics.Matrices
import hero.HeroProvider
import holders.ValueHolder
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.util.ArrayList
import java.util.LinkedHashMap
import jvmnames.AnnotationIds
import kclass.KotlinClass
import kotlin.jvm.internal.Ref
import listeners.ConnectionFailedListener
import menu.CascadingMenuInfo
import menu.CascadingMenuPopup
import menu.MenuBuilder
import menu.MenuItemImpl
import menu.SubMenuHoverRunnable
import names.ClassId
import names.Name
import network.CacheDirProvider
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import packages.PackageFragments
import positioning.PositionCalculator
import reflection.DeclarationContainer
import reflection.FunctionImpl
import reflection.MutableProperty0Impl
import reflection.MutableProperty1Impl
import reflection.MutableProperty2Impl
import reflection.Property0Impl
import reflection.Property1Impl
import reflection.Property2Impl
import reflection.ReflectionInternalError
import result.ActivityResultCallback
import runtime.EqualityPolicies
import runtime.RuntimeHelpers
import runtime.State
import sources.SourceElement
import stable.ConstantState
import stores.StoreImpl
import stringutil.StringBuilders
import app.taptap3.TapTapFeatureManager
import text.AnnotatedText
import text.TextRanges
import textinput.ImeOptions
import textinput.TextFieldValue
import types.KotlinType
import viewmodel.CreationExtras
import viewmodel.EmptyCreationExtras
import webkit.WebViewProviderFactory
import widget.MenuCallback
import widget.MenuItemHoverListener
import widget.PopupCallback

/**
 * Each instance serves many interfaces, and its kind and target decide which methods make sense. A
 * method casts target to the type it expects, so calling it on an instance built for another
 * purpose fails with a ClassCastException.
 */
@Suppress("ktlint", "detekt", "UNREACHABLE_CODE", "UNUSED_PARAMETER", "UNUSED_VARIABLE")
class TypedHolderLibraryInternals :
    ClassDataFinder,
    CopyBuilder,
    DeclarationDescriptorVisitor,
    OnCancelListener,
    ActivityResultCallback,
    AnnotationVisitor,
    ViewCommand,
    HeroProvider,
    WebViewProviderFactory,
    AnnotationArgumentVisitor,
    MenuItemHoverListener,
    PopupCallback,
    MenuCallback,
    ConnectionReportCallbacks {
    /**
     * A tag set by the constructors (5 for a declaration container, 17 for a view-model store, 9
     * for a view). Only toString reads it back, where 16 selects the angle-bracket form.
     */
    var kind: Int
    /**
     * Untyped payload that every method reads through a cast. It stays null unless a constructor
     * or caller sets it, and the Boolean constructor never sets it.
     */
    var target: Any? = null

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * The Boolean argument is ignored; only kind is set.
     */
    constructor(kind: Int, unused: Boolean) {
        this.kind = kind
    }

    /**
     * visitFunctionDescriptor and createPropertyAccessor build their reflection objects against
     * this container.
     */
    constructor(container: DeclarationContainer) {
        this.kind = 5
        this.target = container
    }

    /**
     * Wraps the store, factory and extras in a StoreImpl, which getViewModel later queries.
     */
    constructor(store: ViewModelStore, factory: ViewModelProvider.Factory, extras: CreationExtras) {
        this.kind = 17
        this.target = StoreImpl(store, factory, extras)
    }

    /**
     * Uses the owner's default factory and creation extras when it provides them, otherwise the
     * shared default factory and empty extras. Both choices test the same interface, so the
     * factory and the extras always come from the same source.
     */
    constructor(storeOwner: ViewModelStoreOwner) : this(
        storeOwner.viewModelStore,
        if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner.defaultViewModelProviderFactory else DefaultViewModelProviderFactory.INSTANCE,
        if (storeOwner is HasDefaultViewModelProviderFactory) storeOwner.defaultViewModelCreationExtras else EmptyCreationExtras.INSTANCE,
    )

    /**
     * Of all the values built here, only kind 9 and the view as target stay on the instance.
     */
    constructor(view: View, positionCalculator: PositionCalculator) {
        this.kind = 9
        val viewHolder = ValueHolder()
        viewHolder.value = view
        lazy(LazyThreadSafetyMode.NONE) { viewHolder.value }
        Choreographer.getInstance()
        this.target = view

        val emptySelection = TextRanges.ZERO
        val emptyText = AnnotatedText("", null, null, null)
        TextFieldValue(emptyText, emptySelection, null)
        val defaultImeOptions = ImeOptions.DEFAULT
        ArrayList<Any>()

        lazy(LazyThreadSafetyMode.NONE) { this }
        CursorAnchorInfo.Builder()
        Matrices.create()
        Matrix()
    }

    /**
     * Picks the container by kind: 14 gets a MutableScatterMap for the scatter methods and 21 a
     * LinkedHashMap. Any other kind gets an ArrayList, which pushHeap and nextMaxHeap use as an
     * array-backed max-heap.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            14 -> {
                val emptyGroup = ScatterDefaults.EMPTY_GROUP
                this.target = MutableScatterMap()
            }
            21 -> this.target = LinkedHashMap<Any?, Any?>()
            else -> this.target = ArrayList<Any?>()
        }
    }

    private fun clearPending() {
        // no-op
    }

    private fun resetPending() {
        // no-op
    }

    /**
     * The descriptor visits that return null (parameters, classes, packages, modules) produce no
     * reflection object.
     */
    override fun visitValueParameterDescriptor(descriptor: ValueParameterDescriptorImpl, data: Any?): Any? {
        return null
    }

    /**
     * target must be a Ref.BooleanRef. It is set to true on the marker annotation and never
     * cleared here. Returning null hands out no argument visitor, so the annotation's arguments
     * are skipped.
     */
    override fun visitAnnotation(classId: ClassId, source: SourceElement): AnnotationArgumentVisitor? {
        if (classId == AnnotationIds.MARKER_ANNOTATION) {
            (target as Ref.BooleanRef).element = true
        }
        return null
    }

    /**
     * Like every copy-builder method here, this returns this and records nothing, so a chain of
     * with-calls ends on the same instance.
     */
    override fun toSelf(): TypedHolderLibraryInternals {
        return this
    }

    /**
     * Getters, setters and constructors are routed here as well, so every function becomes a
     * FunctionImpl bound to the target container.
     */
    override fun visitFunctionDescriptor(descriptor: FunctionDescriptor, data: Any?): Any? {
        return FunctionImpl(target as DeclarationContainer, descriptor)
    }

    override fun withModality(modality: Modality): TypedHolderLibraryInternals {
        return this
    }

    override fun withReceiver(receiver: ReceiverParameterDescriptorImpl): TypedHolderLibraryInternals {
        return this
    }

    /**
     * First clears every pending hover callback, since a null token matches all of them. It then
     * finds this menu among the showing menus; if the menu is not showing, nothing is scheduled.
     */
    override fun scheduleDismiss(menu: MenuBuilder, item: MenuItemImpl) {
        val holder = target as CascadingMenuPopup
        holder.subMenuHoverHandler.removeCallbacksAndMessages(null)
        val entries = holder.showingMenus
        val index = entries.indexOfFirst { menu === (it as CascadingMenuInfo).menu }
        if (index == -1) {
            return
        }
        // The menu after this one, or null when this menu is the last one showing.
        var keyedItemPosition = entries.getOrNull(index + 1) as CascadingMenuInfo?
        val hoverRunnable = SubMenuHoverRunnable(this, keyedItemPosition, item, menu)
        // Posted with the menu as its token, 200 ms ahead on the uptime clock, so cancelDelayed
        // for the same menu can remove it before it runs.
        holder.subMenuHoverHandler.postAtTime(
            hoverRunnable,
            menu,
            SystemClock.uptimeMillis() + 200L,
        )
    }

    override fun visitPackageViewDescriptor(descriptor: PackageViewDescriptor, data: Any?): Any? {
        return null
    }

    override fun withType(type: KotlinType): TypedHolderLibraryInternals {
        val target = this
        return target
    }

    override fun onNestedClass(name: Name, enumClassId: ClassId, entryName: Name) {
        // no-op
    }

    override fun withVisibility(visibility: DescriptorVisibility): TypedHolderLibraryInternals {
        val target = this
        return target
    }

    override fun visitClassDescriptor(classDescriptor: ClassDescriptor, data: Any?): Any? {
        return null
    }

    override fun visitPackageFragmentDescriptor(fragment: PackageFragmentDescriptor, data: Any?): Any? {
        return null
    }

    override fun visitReceiverParameterDescriptor(receiver: ReceiverParameterDescriptorImpl, data: Any?): Any? {
        return null
    }

    override fun withDefaults(): TypedHolderLibraryInternals {
        val target = this
        return target
    }

    override fun withOriginal(): TypedHolderLibraryInternals {
        val target = this
        return target
    }

    override fun visitTypeParameterDescriptor(descriptor: TypeParameterDescriptor, data: Any?): Any? {
        return null
    }

    override fun copyForReceiver(): TypedHolderLibraryInternals {
        val target = this
        return target
    }

    // Keeps the value only if it is not already at either end of the heap, then sifts it up.
    fun pushHeap(value: Int) {
        val set = target as MutableList<Int>
        // Only the root (the maximum) and the last slot are checked, so an equal value deeper in
        // the heap is still added. Example: pushing 9 or 7 into [9,5,7] leaves it unchanged.
        if (!set.isEmpty() && (set[0] == value || set[set.size - 1] == value)) {
            return
        }
        var hole = set.size
        set.add(value)
        while (hole > 0) {
            // Parent of a 0-based slot: hole 3 gives (4 ushr 1) - 1 = 1, hole 4 gives (5 ushr 1) -
            // 1 = 1, and hole 1 gives 0.
            val parent = ((hole + 1) ushr 1) - 1
            val parentValue = set[parent]
            // Stops at the first parent at least as large, which keeps every parent >= its
            // children. Example: pushing 8 into [9,5,7] moves 5 down to slot 3, stops under 9, and
            // leaves [9,8,7,5].
            if (value <= parentValue) {
                break
            }
            set[hole] = parentValue
            hole = parent
        }
        // The value is written once, at its final slot; the slots passed on the way received
        // copies of the parents.
        set[hole] = value
    }

    /**
     * Each key maps to a single value or, once a second distinct value arrives, to a
     * MutableScatterSet of its values. removeFromScatter and removeScope undo this.
     */
    fun addToScatterSet(key: Any?, value: Any?) {
        val set = target as MutableScatterMap
        // A non-negative result is the slot of an existing key; a negative one encodes a free slot
        // for a new key.
        var insertIndex = set.findInsertIndex(key)
        val isNew = insertIndex < 0
        var replacement: Any? = if (isNew) null else set.values[insertIndex]
        var stored = value
        // Example: key k holds a, and adding b stores the set {a, b}. Adding a again to a plain a
        // stores a unchanged, because the check compares instances with !==.
        if (replacement != null) {
            if (replacement is MutableScatterSet) {
                replacement.add(value)
                stored = replacement
            } else if (replacement !== value) {
                val set2 = MutableScatterSet()
                set2.add(replacement)
                set2.add(value)
                stored = set2
            } else {
                stored = replacement
            }
        }

        if (isNew) {
            // Decodes the free slot: an index of -4 becomes slot 3.
            insertIndex = -(insertIndex + 1)
            set.keys[insertIndex] = key
            set.values[insertIndex] = stored
        } else {
            set.values[insertIndex] = stored
        }
    }

    fun getViewModel(modelClass: KotlinClass): ViewModel {
        val keyClass = modelClass.getQualifiedName()
            ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
        // Example: class a.b.Foo gives the key
        // "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.Foo", so repeated calls for one
        // class reach the same store entry. Classes without a qualified name are rejected before
        // the store is touched.
        val key = "androidx.lifecycle.ViewModelProvider.DefaultKey:".plus(keyClass)
        val store = target as StoreImpl
        return store.getViewModel(modelClass, key)
    }

    fun getViewModelByClass(type: Class<*>): ViewModel {
        // Converts the Java class so it follows the same key rule as getViewModel.
        return getViewModel(ClassMapping.toKotlinClass(type))
    }

    fun createGlobalState(): State {
        val emojiCompat = EmojiCompat.get()
        val state: State
        // When the load state is already 1, the result is a constant true. Otherwise a mutable
        // state starting at false goes to an init callback registered with EmojiCompat, which may
        // change it later.
        if (emojiCompat.getLoadState() == 1) {
            state = ConstantState(true)
        } else {
            val loaded = RuntimeHelpers.mutableStateOf(false, EqualityPolicies.DEFAULT)
            emojiCompat.registerInitCallback(EmojiInitCallback(loaded, this))
            state = loaded
        }
        return state
    }


    fun getNetworkCacheDir(): File {
        val fetcher = target as CacheDirProvider
        // target must be a CacheDirProvider; the directory sits under its context's cache
        // directory.
        val cacheDir = File(fetcher.context.getCacheDir(), "lottie_network_cache")

        // A plain file with the directory's name would block mkdirs, so it is removed first. The
        // results of delete and mkdirs are not checked, so the returned directory may not exist.
        if (cacheDir.isFile()) {
            cacheDir.delete()
        }

        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        return cacheDir
    }

    /**
     * target must be an ErrorFunctionDescriptor, or the cast throws.
     */
    override fun getDescriptor(): FunctionDescriptor {
        return target as ErrorFunctionDescriptor
    }

    /**
     * Reverses addToScatterSet for one tag and reports whether anything was removed; an absent key
     * gives false.
     */
    fun removeFromScatter(key: Any?, tag: Any?): Boolean {
        val set = target as MutableScatterMap
        val existing = set.get(key) ?: return false

        if (existing is MutableScatterSet) {
            val result = existing.remove(tag)
            // The key is dropped once its set becomes empty, so no key is left mapping to an empty
            // set.
            if (result && existing.isEmpty()) {
                set.remove(key)
            }
            return result
        } else {
            // A single stored value is compared with equals here, while removeScope compares it by
            // identity.
            if (existing == tag) {
                set.remove(key)
                return true
            }
            return false
        }
    }

    override fun visitPropertyGetter(getter: PropertyGetterDescriptorImpl, data: Any?): Any? {
        return visitFunctionDescriptor(getter, data)
    }

    // Walks the hash map's metadata groups and drops the scope from every stored value.
    fun removeScope(scope: Any?) {
        val set = target as MutableScatterMap
        val metadata = set.metadata
        // metadata holds one Long per group of 8 slots plus one extra entry, so the last group to
        // scan is at size - 2. A size below 2 leaves nothing to walk.
        val lastGroup = metadata.size - 2
        if (lastGroup >= 0) {
            var i = 0
            while (true) {
                var slots = metadata[i]
                // Any group that fails this bit test is skipped whole, without reading its slots.
                if ((((slots.inv() shl 7) and slots) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // Every group scans 8 slots except the last, which scans 7. For i < lastGroup,
                    // i - lastGroup is negative, its inverse is non-negative, and ushr 31 gives 0.
                    // For i == lastGroup, the inverse of 0 is -1, and ushr 31 gives 1.
                    val count = 8 - ((i - lastGroup).inv() ushr 31)
                    for (j in 0 until count) {
                        // The lowest byte of slots belongs to slot j, and a byte below 128 marks
                        // an occupied slot. Shifting right by 8 afterwards brings the next slot's
                        // byte down.
                        if ((slots and 0xffL) < 128L) {
                            // Example: group 2 with j 5 is slot 21.
                            val index = (i shl 3) + j
                            val value = set.values[index]
                            val emptied: Boolean
                            // A set loses the scope, and its entry goes only once the set is
                            // empty. A single value goes only if it is the same instance as the
                            // scope.
                            if (value is MutableScatterSet) {
                                value.remove(scope)
                                emptied = value.isEmpty()
                            } else {
                                emptied = value === scope
                            }
                            if (emptied) {
                                set.removeValueAt(index)
                            }
                        }
                        slots = slots shr 8
                    }
                    // Only the last group scans fewer than 8 slots, so finishing it ends the walk.
                    if (count != 8) {
                        return
                    }
                }
                if (i == lastGroup) {
                    return
                }
                i++
            }
        }
    }

    override fun createPropertyAccessor(descriptor: PropertyDescriptor, data: Any?): Any? {
        // Counts the dispatch and extension receivers. Example: a top-level val gives 0, a member
        // val gives 1, and an extension declared inside a class gives 2. A var with the same count
        // takes the matching Mutable class.
        val receiverCount = (if (descriptor.getDispatchReceiverParameter() != null) 1 else 0) +
            (if (descriptor.getExtensionReceiverParameter() != null) 1 else 0)
        val isVar = descriptor.isVar()
        val container = target as DeclarationContainer
        if (isVar) {
            when (receiverCount) {
                0 -> return MutableProperty0Impl(container, descriptor)
                1 -> return MutableProperty1Impl(container, descriptor)
                2 -> return MutableProperty2Impl(container, descriptor)
            }
        } else {
            when (receiverCount) {
                0 -> return Property0Impl(container, descriptor)
                1 -> return Property1Impl(container, descriptor)
                2 -> return Property2Impl(container, descriptor)
            }
        }
        throw ReflectionInternalError("Unsupported property: $descriptor")
    }

    /**
     * Pops the maximum together with every copy of it that reaches the root, so a value that is
     * present twice is returned once.
     */
    fun nextMaxHeap(): Int {
        val set = target as MutableList<Int>
        if (set.isEmpty()) {
            RuntimeHelpers.fail("Set is empty")
            throw NullPointerException()
        }
        val element = set[0]
        // Each pass moves the last element to the root and sifts it down. The loop ends when the
        // root differs from the popped value or the heap is empty. Example: [9,9,3] loses both 9s,
        // leaves [3] and returns 9.
        while (!set.isEmpty() && set[0] == element) {
            set[0] = set.last()
            set.removeAt(set.size - 1)

            val size = set.size
            // Only slots below half have a left child. Example: for size 5, half is 2, so slots 0
            // and 1 are checked.
            val half = set.size ushr 1
            var parent = 0
            while (parent < half) {
                val parentValue = set[parent]
                // Children of slot p are 2p+1 and 2p+2; for p 1 these are 3 and 4.
                val right = (parent + 1) * 2
                val left = right - 1
                val leftValue = set[left]
                if (right < size) {
                    val rightValue = set[right]
                    // The right child is swapped up only when it beats both its sibling and the
                    // parent. When it does not beat its sibling, or when there is no right child,
                    // the left child is compared instead.
                    if (rightValue > leftValue) {
                        if (rightValue > parentValue) {
                            set[parent] = rightValue
                            set[right] = parentValue
                            parent = right
                            continue
                        }
                        break
                    }
                }
                if (leftValue <= parentValue) {
                    break
                }
                set[parent] = leftValue
                set[left] = parentValue
                parent = left
            }
        }
        return element
    }

    override fun getEnclosing(): TypedHolderLibraryInternals {
        val target = this
        return target
    }

    override fun visitEnd() {
        val currentKind = this.kind
    }

    override fun onClassIdResolved(classId: ClassId, name: Name): AnnotationArgumentVisitor? {
        return null
    }

    @Throws(IOException::class)
    fun writeCacheFile(url: String, stream: InputStream, extension: FileExtension): File {
        // The data goes to the temporary name, and that .temp file is what the caller gets back.
        var fileName = buildCacheFileName(url, extension, true)
        var file = File(getNetworkCacheDir(), fileName)
        // use closes both streams even when read or write throws, and the IOException then leaves
        // the method.
        stream.use { input ->
            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024)
                // Reads in chunks of up to 1024 bytes and stops only when read returns -1.
                var count = input.read(buffer)
                while (count != -1) {
                    output.write(buffer, 0, count)
                    count = input.read(buffer)
                }
                output.flush()
            }
        }
        return file
    }

    override fun withOwner(owner: DeclarationDescriptor): TypedHolderLibraryInternals {
        val target = this
        return target
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        // Converts the provider's converter object to the boundary interface through
        // BoundaryReflection.
        return BoundaryReflection.castToSupportLibraryClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).getWebkitToCompatConverter(),
        ) as WebkitToCompatConverterBoundaryInterface
    }

    override fun dismissView(child: View): Boolean {
        // target must be a SwipeDismissBehavior. Views it refuses are left alone, and false is
        // returned.
        val behavior = target as SwipeDismissBehavior<*>
        if (behavior.canSwipeDismissView(child)) {
            // Layout direction 1 is right-to-left.
            val isRtl = child.getLayoutDirection() == 1
            child.offsetLeftAndRight(
                if ((behavior.swipeDirection == 0 && isRtl) || (behavior.swipeDirection == 1 && !isRtl)) -child.getWidth() else child.getWidth(),
            )
            child.setAlpha(0.0f)
            // The listener is optional; without one the view is still hidden, and true is
            // returned.
            behavior.listener?.onDismiss(child)
            return true
        }
        return false
    }

    override fun visitModuleDescriptor(module: ModuleDescriptor, data: Any?): Any? {
        return null
    }

    override fun visitConstructorDescriptor(constructor: ConstructorDescriptor, data: Any?): Any? {
        return visitFunctionDescriptor(constructor, data)
    }

    override fun getFeatures(): Array<String> {
        // Passes the provider's supported feature names through unchanged.
        return (target as WebViewProviderFactoryBoundaryInterface).getSupportedFeatures()
    }

    override fun withAnnotations(annotations: List<Any?>): TypedHolderLibraryInternals {
        val target = this
        return target
    }

    override fun onRequestPermissionsResult(request: Any?) {
        // request maps permission names to grants. keys and values come from the same map, so slot
        // i of both arrays belongs to the same permission.
        val results = request as Map<String, Boolean>
        val permissions = results.keys.toTypedArray()
        val grants = ArrayList(results.values)
        val resultArray = IntArray(grants.size)
        for (i in grants.indices) {
            // Granted becomes 0 and denied -1, the values PackageManager uses. Example:
            // {camera=true, mic=false} gives [0, -1].
            resultArray[i] = if (grants[i]) 0 else -1
        }
        val manager = target as FragmentManager
        // Takes the first queued launch entry off the queue. If none is queued, the result is only
        // logged.
        val permissionResult = manager.launchedFragments.pollFirst() as LaunchedFragmentInfo?

        if (permissionResult == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
            return
        }
        val who = permissionResult.who
        // The fragment is found by its who string. If it is no longer active, the result is
        // dropped with a warning.
        val fragment = manager.fragmentStore.findActiveFragment(who)
        if (fragment == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
        } else {
            fragment.onRequestPermissionsResult(permissionResult.requestCode, permissions, resultArray)
        }
    }

    override fun cancelDelayed(menu: MenuBuilder, item: MenuItemImpl) {
        (target as CascadingMenuPopup).subMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun withName(name: Name): TypedHolderLibraryInternals {
        val target = this
        return target
    }

    override fun onCancel() {
        (target as Animator).end()
    }

    override fun onPropertyValue(name: Name, value: Any?) {
        // no-op
    }

    override fun onPropertyVisited(name: Name, classLiteral: ClassLiteralValue) {
        // no-op
    }

    override fun resolveClass(classId: ClassId): ClassData? {
        val packageFqName = classId.getPackageFqName()
        // target must be a PackageFragmentProvider.
        val fragments = PackageFragments.packageFragments(target as PackageFragmentProvider, packageFqName) as ArrayList<PackageFragmentDescriptor>
        // Returns the first class data found among the package's deserialized fragments and skips
        // other kinds of fragment. Null means no fragment knows the class.
        for (fragment in fragments) {
            if (fragment is DeserializedPackageFragment) {
                val classData = fragment.classDataFinder.resolveClass(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    override fun withSignatureChange(): TypedHolderLibraryInternals {
        return this
    }

    override fun findTypeAlias(typeAlias: TypeAliasDescriptor, data: Any?): Any? {
        return null
    }

    override fun toString(): String {
        return when (this.kind) {
            // Kind 16 expects target to be a String and builds the text from "<", that string and
            // '>' through StringBuilders.appendClosing. Every other kind uses Object.toString.
            16 -> StringBuilders.appendClosing(StringBuilder("<"), target as String, '>')
            else -> super.toString()
        }
    }

    override fun findPropertyDelegate(name: Name): AnnotationArrayArgumentVisitor? {
        // Only the argument named "b" gets an element visitor; any other name gets null, so it is
        // not visited.
        if ("b" == name.asString()) {
            return ArrayElementVisitor(this, 2)
        }
        return null
    }

    override fun withPreservedSource(): TypedHolderLibraryInternals {
        return this
    }

    override fun withAdditionalAnnotations(additionalAnnotations: Annotations): TypedHolderLibraryInternals {
        val target = this
        return target
    }

    override fun onConnectionResult(connectionResult: ConnectionResult) {
        // An error code of 0 takes the success path; any other code goes to the failure listener.
        val isSuccess = connectionResult.errorCode == 0
        val adapter = target as a_2
        if (isSuccess) {
            // On success g is called with null and w, and nothing else happens.
            adapter.g(null, adapter.w)
            return
        }

        val remote = adapter.o
        // The failure is forwarded only when o is set; if o is null, the result is dropped.
        if (remote != null) {
            (remote.value as ConnectionFailedListener).onConnectionFailed(connectionResult)
        }
    }

    override fun withKind(kind: Int): TypedHolderLibraryInternals {
        return this
    }

    override fun visitPropertySetter(setter: PropertySetterDescriptorImpl, data: Any?): Any? {
        return visitFunctionDescriptor(setter, data)
    }

    companion object {
        @JvmStatic
        fun buildCacheFileName(url: String, extension: FileExtension, temporary: Boolean): String {
            // Strips every run of non-word characters from the URL: "a/b-c.json" becomes
            // "abcjson".
            val builder = StringBuilder("lottie_cache_").append(url.replace(Regex("\\W+"), ""))
            val suffix = extension.extension
            // Temporary names put ".temp" before the suffix. Example: with suffix ".json", the
            // names are "lottie_cache_abcjson.temp.json" and "lottie_cache_abcjson.json".
            return builder.append(if (temporary) ".temp$suffix" else suffix).toString()
        }
    }
}
