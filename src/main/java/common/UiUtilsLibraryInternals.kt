// Library code (Compose, Kotlin metadata and reflection, WebView glue, coroutine context) that
// was merged into UiUtils.kt; nothing in the app calls it. It stays out of the build (README).
package common

import A.n_2
import C.Q_2
import F9.y_2
import G8.H_2
import H0.D_2
import L1.q_2
import M8.o_2
import O.N0_2
import O.U_2
import O.Z_2
import O.p_2
import P8.V_2
import P8.e_2
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.KeyEvent
import android.webkit.WebView
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import app.actions.support.AppContextHelper
import app.component.ComponentHolder
import app.compose.RestartLambda
import app.tutorial.TutorialUi
import app.ui.tutorial.TutorialAction
import app.ui.tutorial.TutorialComposables
import app.util.temperatureUnit
import com.motorola.actions.core.ActionsApplication
import com.motorola.actions.ui.tutorialv5.swipetosplit.SplitScreenTutorialV5Activity
import i0.F_2
import i0.r_2
import i0.z_2
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.Arrays
import ka.k
import n8.A_2
import n8.m_2
import n8.t_2
import o9.f_2
import q8.g_2
import q8.h_2
import q8.i_2
import q8.j_2
import reflection.d_2
import z0.s0_2

/**
 * Abstract callbacks that a host implements (action mode, selection, keys, title, visibility,
 * progress, loading), some of them open with defaults of false, null or an empty body. A companion
 * object holds stateless helpers for resources, animators, reflection and composables; none of
 * them reads or writes any instance state.
 */
abstract class UiUtils {

    abstract fun onCreateActionMode(actionMode: Y0.g_2, menuHost: Y0.c_2): Boolean
    abstract fun onPrepareActionMode(actionMode: Y0.g_2, currentMenu: Any?, cachedMenu: Any?): Boolean
    abstract fun onActionItemClicked(actionMode: Y0.g_2, menuItem: Y0.f_2, targetItem: Y0.f_2): Boolean
    /**
     * Open with a false default, so only subclasses that override the getter report true.
     */
    open val isOverlayEnabled: Boolean
        get() = false

    abstract val isAttached: Boolean
    abstract fun setHighlighted(highlighted: Boolean)

    abstract val context: Context

    abstract val maxLines: Int

    /**
     * Returns null unless overridden, so a caller of the base implementation gets no editor and
     * must handle null.
     */
    open fun createEditor(interactionResult: q6.a_2): P8.j0_2? {
        return null
    }

    open fun isFullscreen(): Boolean {
        return false
    }

    abstract fun onSelectionChanged(added: Y0.f_2, removed: Y0.f_2)
    abstract fun clearSelection()
    abstract fun onKeyEvent(keyCode: Int, event: KeyEvent): Boolean
    /**
     * Returns false unless overridden, so by default the key-up event is reported as not consumed.
     */
    open fun onKeyUp(event: KeyEvent): Boolean {
        return false
    }

    open fun onDestroy() {}
    abstract fun setTitle(title: CharSequence)
    abstract fun onUncaughtError(entry: Y0.f_2, thread: Thread)
    open fun isSplitScreen(): Boolean {
        return false
    }
    abstract fun finish()
    abstract fun setBackgroundColor(backgroundColor: ColorDrawable)
    abstract fun setSwipeEnabled(enabled: Boolean)
    abstract fun setCancelable(cancelable: Boolean)
    abstract fun dismiss()
    abstract fun setVisible(value: Boolean)
    abstract fun setProgress(progress: Float)
    abstract fun refresh()
    abstract fun setLoading(loading: Boolean)

    companion object {


        @Throws(
            ClassNotFoundException::class,
            IllegalAccessException::class,
            NoSuchMethodException::class,
            InvocationTargetException::class
        )
        // Looks up the glue class through WebView's class loader with initialize set to false, so
        // Class.forName does not run its static initializer. It then invokes the static
        // no-argument createWebViewProviderFactory (hence the null receiver) and casts the result
        // to InvocationHandler. Lookup or invocation failures surface as the declared checked
        // exceptions.
        fun loadWebViewProviderFactory(): java.lang.reflect.InvocationHandler {
            val webViewClazz: Class<*> = Class.forName(
                "org.chromium.support_lib_glue.SupportLibReflectionUtil",
                false,
                WebView.getWebViewClassLoader()
            )
            val m: Method = webViewClazz.getDeclaredMethod("createWebViewProviderFactory")
            return m.invoke(null) as java.lang.reflect.InvocationHandler
        }



        // The attribute's resource id is tried first, and the result of u5.c_2.x for it is
        // returned when non-null. An absent attribute, a zero id or a null result all fall back to
        // TypedArray.getDrawable at the same index.
        fun getDrawable(context: Context, array: TypedArray, index: Int): Drawable? {
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val drawable = u5.c_2.x(context, resourceId)
                    if (drawable != null) {
                        return drawable
                    }
                }
            }
            return array.getDrawable(index)
        }

        fun getName(nameResolver: l9.f_2, index: Int): f_2 {
            return f_2.d(nameResolver.Q(index))
        }

        // The threshold is inclusive: a fontScale of 1.3 counts as large, while 1.29 does not.
        fun isLargeFontScale(context: Context): Boolean {
            return context.resources.configuration.fontScale >= 1.3f
        }

        // Returns j_2.j when the element's key equals key; otherwise it returns the element
        // unchanged. getElement applies the same key test the other way round.
        fun minusKey(element: g_2, key: h_2): i_2 {
            return if (element.key == key) j_2.j else element
        }

        // adds a placeholder animator spanning the longest animation before playing all together
        fun playTogether(set: AnimatorSet, list: ArrayList<Animator>) {
            val size = list.size
            var totalDuration = 0L
            for (i in 0 until size) {
                val animator = list[i]
                val startDelay = animator.startDelay
                // Start delay is counted in each animator's span. For example, (duration 200,
                // delay 100) and (duration 250, delay 0) give max(300, 250) = 300 ms.
                totalDuration = Math.max(totalDuration, animator.duration + startDelay)
            }
            val animator: Animator = ValueAnimator.ofInt(0, 0)
            animator.setDuration(totalDuration)
            // The placeholder is inserted at index 0 of the caller's own list, so that list is
            // modified and grows by one.
            list.add(0, animator)
            set.playTogether(list)
        }

        fun plus(element: g_2, context: i_2): i_2 {
            // The test is by identity (!==). When context is that exact j_2.j instance, element
            // alone is returned; otherwise context.v is called with element and a fresh q8.b_2(1),
            // and its result is cast.
            return if (context !== j_2.j) context.v(element, q8.b_2(1)) as i_2 else element
        }

        // Returns true at once when r9.h_2.g(type) holds, or when the descriptor is non-null,
        // passes both r9.h_2.b and r9.h_2.e, and d_2.g does not give o_2.h. Otherwise the result
        // is true only if the descriptor is a V_2 and the recursive call on a6.e_2.y of it returns
        // true.
        fun requiresSpecialHandling(type: y_2): Boolean {
            val descriptor = type.R().l()
            if (descriptor == null || (!r9.h_2.b(descriptor) || !r9.h_2.e(descriptor) ||
                        d_2.g(descriptor as e_2) == o_2.h) && !r9.h_2.g(type)
            ) {
                val typeParameter = type.R().l() as? V_2
                if (typeParameter == null || !requiresSpecialHandling(a6.e_2.y(typeParameter))) {
                    return false
                }
            }
            return true
        }

        // In exclusive mode found is first if the set contains it, else second if the set contains
        // that, else null. For example, a set holding first with current equal to second returns
        // null. A set holding only second with a null current returns second. Any other non-null
        // current is kept as it is.
        fun selectSingle(set: Set<Any?>, first: Any?, second: Any?, current: Any?, exclusive: Boolean): Any? {
            var selected = current
            if (exclusive) {
                val found: Any? = if (set.contains(first)) {
                    first
                } else if (set.contains(second)) {
                    second
                } else {
                    null
                }
                if (found == first && selected == second) {
                    selected = null
                } else if (selected == null) {
                    selected = found
                }
                return selected
            }
            // In non-exclusive mode the result comes from n8.l_2.O0, applied to the set itself
            // when current is null. Otherwise it is applied to n8.l_2.X0 of A_2.E(set, current).
            return n8.l_2.O0(if (selected != null) n8.l_2.X0(A_2.E(set, selected)) else set)
        }


        fun createCorner(size: Int): F.c_2 {
            return F.c_2(size)
        }

        fun createParagraph(
            text: String,
            style: D_2,
            constraints: Long,
            density: T0.b_2,
            fontFamilyResolver: L0.o_2,
            maxLines: Int
        ): H0.a_2 {
            val empty = t_2.j
            // The same t_2.j value is passed in both argument slots between style and
            // fontFamilyResolver. The built text is then wrapped with maxLines, false and the
            // packed constraints value.
            return H0.a_2(O0.c_2(text, style, empty, empty, fontFamilyResolver, density), maxLines, false, constraints)
        }

        fun gradientStrip(changed: Int, composer: p_2) {
            composer.U(-43616829)
            // When changed is 0 and composer.z() is true, only composer.N() runs and no strip is
            // emitted. Any other case builds the strip.
            if (changed == 0 && composer.z()) {
                composer.N()
            } else {
                val modifier = R9.g_2.c(
                    androidx.compose.foundation.layout.c_2.k(androidx.compose.foundation.layout.c_2.b, 124, 0.0f, 2),
                    0.09f
                )
                // The list has exactly two stops, the colour looked up through H_2.m followed by
                // r_2.g. It runs from offset (0, 0) to (+infinity, 0), so it changes along x only.
                val colors = arrayOfNulls<r_2>(2)
                val startColor = H_2.m(2131100096, composer)
                colors[0] = r_2(startColor)
                val endColor = r_2.g
                colors[1] = r_2(endColor)
                val colorList = m_2.b0(colors)
                val start = TutorialUi.offset(0.0f, 0.0f)
                val end = TutorialUi.offset(Float.POSITIVE_INFINITY, 0.0f)
                n_2.a(androidx.compose.foundation.a_2.a(modifier, z_2(colorList, start, end, 0)), composer, 0)
            }
            // This runs after either branch. When composer.s() returns a scope, its d field gets a
            // RestartLambda carrying changed and 4.
            val scope = composer.s()
            if (scope != null) {
                scope.d = RestartLambda(changed, 4)
            }
        }

        fun splitScreenTutorial(changed: Int, composer: p_2) {
            composer.U(-1471514785)
            if (changed == 0 && composer.z()) {
                composer.N()
            } else {
                val modifier = H_2.B(u5.c_2.E(b0.i_2.b, u5.c_2.C(composer)))
                val alignment = b0.a_2.v
                val measurePolicy = A.r_2.a(A.i_2.g, alignment, composer, 54)
                val keyHash = composer.P_3
                val localMap = composer.m()
                val materialized = b0.m_2.d(composer, modifier)
                val constructor = z0.i_2.b
                var activity: SplitScreenTutorialV5Activity? = null
                // When composer.a is not an s0_2, O.d_2.G() is called and a NullPointerException
                // is thrown, so no layout node is set up.
                if (composer.a !is s0_2) {
                    O.d_2.G()
                    throw NullPointerException()
                }
                composer.W()
                // composer.O_3 decides the path: when it is true composer.l(constructor) is
                // called, and otherwise composer.f0().
                if (composer.O_3) {
                    composer.l(constructor)
                } else {
                    composer.f0()
                }
                O.d_2.S(composer, measurePolicy, z0.i_2.e)
                O.d_2.S(composer, localMap, z0.i_2.d)
                val setKeyHash = z0.i_2.f
                // updateKeyHash runs when composer.O_3 is true or the value from composer.I()
                // differs from the keyHash read earlier. Otherwise that step is skipped.
                if (composer.O_3 || composer.I() != keyHash) {
                    temperatureUnit.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
                }
                O.d_2.S(composer, materialized, z0.i_2.c)
                TutorialUi.tutorialPage(
                    O5.f_2.s0(2131952492, composer),
                    O5.f_2.s0(2131952493, composer),
                    2131886187,
                    null,
                    0L,
                    TutorialComposables.content,
                    composer,
                    1575936
                )
                val local = composer.k(AndroidCompositionLocals_androidKt.b)
                // activity stays null unless the local value really is a
                // SplitScreenTutorialV5Activity, so a null activity is passed to TutorialAction in
                // any other host.
                if (local is SplitScreenTutorialV5Activity) {
                    activity = local
                }
                composer.S(-534675049)
                val activityChanged = composer.h(activity)
                var remembered = composer.I()
                // The cached TutorialAction is reused. A new one is built and stored with c0 only
                // when composer.h(activity) returns true or the slot holds the O.l_2.a marker.
                if (activityChanged || remembered === O.l_2.a) {
                    remembered = TutorialAction(activity, 1)
                    composer.c0(remembered)
                }
                val action = remembered as z8.a_2
                composer.q(false)
                k.g(action, composer, 0)
                composer.q(true)
            }
            val scope = composer.s()
            if (scope != null) {
                // As in gradientStrip, the scope from composer.s() gets a RestartLambda, here with
                // 8 instead of 4.
                scope.d = RestartLambda(changed, 8)
            }
        }

        fun collectAsState(flow: W9.z_2, composer: p_2): Z_2 {
            composer.T(743249048)
            val keys = arrayOfNulls<Any>(4)
            val owner = composer.k(O1.e_2.a) as androidx.lifecycle.z_2
            val minActiveState = androidx.lifecycle.p_2.STARTED
            val context = j_2.j
            val stateFlow = flow.j
            // The four keys are, in order, the flow, its owner's lifecycle, STARTED and j_2.j. A
            // copy of this array is later passed with the producer to O.d_2.g.
            keys[0] = flow
            val initialValue = stateFlow.value
            val lifecycle = owner.k()
            keys[1] = lifecycle
            keys[2] = minActiveState
            keys[3] = context
            composer.T(1977777920)
            composer.T(710004817)
            // The Boolean or is not short-circuiting, so all four composer checks are made on
            // every call, even after one of them has returned true.
            val changed = composer.h(lifecycle) or composer.f(minActiveState) or composer.h(context) or composer.h(flow)
            var remembered = composer.I()
            val empty: U_2 = O.l_2.a
            if (changed || remembered === empty) {
                val collector = O1.c_2(lifecycle, minActiveState, context, flow, null)
                composer.c0(collector)
                remembered = collector
            }
            val block = remembered as z8.n_2
            composer.q(false)
            var stateHolder = composer.I()
            // The state holder is created only once, when the slot holds the O.l_2.a marker. It
            // starts from the state flow's value at that moment, and later calls reuse the stored
            // holder.
            if (stateHolder === empty) {
                stateHolder = O.d_2.L(initialValue, U_2.o)
                composer.c0(stateHolder)
            }
            val state = stateHolder as Z_2
            val keysCopy = Arrays.copyOf(keys, 4)
            val blockChanged = composer.h(block)
            var producer = composer.I()
            // A new N0_2 producer is stored only when composer.h(block) returns true or nothing is
            // cached yet. It gets the block, the state and null.
            if (blockChanged || producer === empty) {
                producer = N0_2(block, state, null)
                composer.c0(producer)
            }
            O.d_2.g(keysCopy, producer as z8.n_2, composer)
            composer.q(false)
            composer.q(false)
            return state
        }

        // picks one of two values depending on the theme and the luminance of the current color
        fun alphaForContrast(first: Float, second: Float, composer: p_2): Float {
            composer.T(-1528360391)
            val color = (composer.k(J.i_2.a) as r_2).a
            // With J.e_2.f() true, second is returned when F_2.t(color) <= 0.5; with it false,
            // second is returned when F_2.t(color) >= 0.5; in all other cases first is returned. A
            // value of exactly 0.5 therefore gives second in both modes.
            val result = if (
                if ((composer.k(J.g_2.a) as J.e_2).f()) {
                    !(F_2.t(color) > 0.5)
                } else {
                    !(F_2.t(color) < 0.5)
                }
            ) second else first
            composer.q(false)
            return result
        }

        fun createKotlinClass(klass: Class<*>): U8.c_2? {
            val visitor = i9.e_2()
            // Every visitor field is reset before the annotations are scanned, so only values
            // recorded during this scan can reach the header.
            visitor.j = null
            visitor.k = null
            visitor.l = 0
            visitor.m = null
            visitor.n = null
            visitor.o = null
            visitor.p = null
            visitor.q = null
            val declaredAnnotations = klass.declaredAnnotations
            for (annotation in declaredAnnotations) {
                val annotationClass = O5.f_2.z(O5.f_2.w(annotation))
                val classId = V8.c_2.a(annotationClass)
                val fqName = classId.b()
                val argumentVisitor: h9.l_2? = if (fqName == Y8.y_2.a) {
                    s6.b_2(visitor)
                } else if (fqName == Y8.y_2.o) {
                    C2.c_2(23, visitor)
                } else if (!i9.e_2.r && visitor.p == null) {
                    val kind = i9.e_2.s[classId] as i9.a_2?
                    if (kind != null) {
                        visitor.p = kind
                        o6.b_2(23, visitor)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (argumentVisitor != null) {
                    android.support.v4.media.session.a_2.r(argumentVisitor, annotation, annotationClass)
                }
            }
            val currentVersion = n9.f_2.g
            var header: i9.b_2? = null
            if (visitor.p != null && visitor.j != null) {
                val versionArray = visitor.j
                // Bit 8 of the flags selects strict mode. For example, flags 9 give 9 and 8 = 8,
                // which is strict, while flags 1 give 0, which is not.
                val strict = (visitor.l and 8) != 0
                val version = n9.f_2(versionArray, strict)
                var missingData = false
                // When version.b(currentVersion) is false, the data moves from m to o and m
                // becomes null, and the header is still built. When it is true, a CLASS,
                // FILE_FACADE or MULTIFILE_CLASS_PART kind with null m marks data as missing.
                if (!version.b(currentVersion)) {
                    visitor.o = visitor.m
                    visitor.m = null
                } else {
                    val kind = visitor.p
                    if ((kind == i9.a_2.CLASS || kind == i9.a_2.FILE_FACADE || kind == i9.a_2.MULTIFILE_CLASS_PART) &&
                        visitor.m == null
                    ) {
                        missingData = true
                    }
                }
                if (!missingData) {
                    val strings = visitor.q
                    if (strings != null) {
                        n9.a_2.a(strings)
                    }
                    header = i9.b_2(visitor.p, version, visitor.m, visitor.o, visitor.n, visitor.k, visitor.l)
                }
            }
            // Null is returned when no kind or version array was found, or when data was missing.
            // Only a built header produces a U8.c_2.
            if (header == null) {
                return null
            }
            return U8.c_2(klass, header)
        }

        @Suppress("UNCHECKED_CAST")
        fun <T> createAnnotationInstance(annotationClass: Class<T>, values: Map<*, *>, methods: List<*>): T {
            val mapLazy = a6.e_2.D(B9.l_2(17, values))
            val classLazy = a6.e_2.D(A0.p_2(annotationClass, 10, values))
            // The proxy implements only annotationClass and is defined in that class's loader.
            // K8.d_2 receives the class, values, both lazy values and methods, and the cast to T
            // is unchecked.
            val result = Proxy.newProxyInstance(
                annotationClass.classLoader,
                arrayOf<Class<*>>(annotationClass),
                K8.d_2(annotationClass, values, classLazy, mapLazy, methods)
            )
            return result as T
        }

        fun getElement(element: g_2, key: h_2): g_2? {
            return if (element.key != key) null else element
        }


        fun getClassId(nameResolver: l9.f_2, index: Int): o9.b_2 {
            return o9.b_2.e(nameResolver.B0(index), nameResolver.d0(index))
        }

        // Same fallback as getColorStateList, but the TypedArray is read from tintArray.l. When
        // the resource path yields nothing, the fallback is tintArray.l(index).
        fun getTintColorStateList(context: Context, tintArray: Q_2, index: Int): ColorStateList? {
            val array = tintArray.l as TypedArray
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val list = S2.a_2.v(context, resourceId)
                    if (list != null) {
                        return list
                    }
                }
            }
            return tintArray.l(index)
        }

        // A resource id resolved through S2.a_2.v wins when non-null. An absent attribute, a zero
        // id or a null list falls back to TypedArray.getColorStateList.
        fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
            if (array.hasValue(index)) {
                val resourceId = array.getResourceId(index, 0)
                if (resourceId != 0) {
                    val list = S2.a_2.v(context, resourceId)
                    if (list != null) {
                        return list
                    }
                }
            }
            return array.getColorStateList(index)
        }

        fun defaultAlpha(composer: p_2): Float {
            composer.T(621183615)
            // Both choices are 0.38f, so the result is always 0.38f whatever the theme or colour.
            // The composer calls inside alphaForContrast still run.
            val alpha = alphaForContrast(0.38f, 0.38f, composer)
            composer.q(false)
            return alpha
        }
    }
}
