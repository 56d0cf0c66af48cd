// Library code (Compose, parcel writing, Kotlin reflection) that was merged into AppUtils.kt;
// nothing in the app calls it. It stays out of the build (README).
package app.util2

import A.r_2

import F0.o_2

import H0.D_2
import H0.q_2
import H0.y_2

import L0.A_2
import L0.I_2
import L0.w_2

import M.C0_2
import M.F0_2
import M.F_2
import M.G0_2

import O.p_2

import Q.d_2

import R0.f_2

import android.content.Intent
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Typeface
import android.os.BadParcelableException
import android.os.Parcel
import android.os.Parcelable
import android.util.Log

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt

import b0.i_2
import b0.l_2

import com.motorola.actions.ui.configuration.ConfigurationActivity
import com.motorola.actions.ui.tutorial.foc.FlashOnChopTutorialActivity
import com.motorola.actions.ui.tutorial.qc.QuickCaptureTutorialActivity
import com.motorola.actions.ui.tutorial.lorleLin.LorleLinTutorialActivity
import com.motorola.actions.ui.tutorialv4.ad.TalriZaTutorialV4Activity
import com.motorola.actions.ui.tutorialv4.dalnonor.DalnoNorTutorialActivityV4
import com.motorola.actions.ui.tutorialv4.ftm.FlipToMuteTutorialActivityV4
import com.motorola.actions.ui.tutorialv4.lts.WelvaRelTutorialV4Activity
import com.motorola.actions.ui.tutorialv4.ltu.MiteTiaTutorialActivityV4
import com.motorola.actions.ui.tutorialv4.mediacontrol.MediaControlTutorialActivityV4
import com.motorola.actions.ui.tutorialv4.splitscreen.SplitScreenTutorialV4Activity
import com.motorola.actions.ui.tutorialv4.taptap.TapTapTutorialV4Activity
import com.motorola.actions.ui.tutorialv5.dalnonor.DalnoNorTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.foc.FlashOnChopTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.welvarel.WelvaRelTutorialV5Activity
import com.motorola.actions.ui.tutorialv5.mediacontrol.MediaControlTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.quickcapture.QuickCaptureTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.lorlelin.LorleLinTutorialActivityV5
import com.motorola.actions.ui.tutorialv5.swipetosplit.SplitScreenTutorialV5Activity
import com.motorola.actions.ui.tutorialv5.taptap.TapTapTutorialV5Activity

import device.DisplayVariant
import device.GestureConfig
import device.MediaControlResources
import device.TextVariant
import device.UiVersion

import app.features.FeatureKey as FeatureDiscoveryId

import app.features.FeatureKey

import i0.J_2

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Proxy

import quickcapture.QuickCaptureConfig

import tutorial.TutorialInfo
import tutorial.TutorialType

import z0.E_2
import z0.n0_2
import z0.s0_2

import z8.k

/**
 * Writes Parcel data in a tagged layout, where each non-null field gets an id header and a length
 * slot that is filled in once the field's bytes are written, and pairs this with Compose functions
 * that lay out text and search a layout node's modifier chain for semantics nodes. Every writer
 * calls writeObjectHeader before its payload and finishObjectHeader after it, passing along the
 * position the first returned. The composable functions share one pattern: they fold changed into
 * a dirty mask, take a skip branch when the mask and composer.z() allow it, and register a lambda
 * that reruns them with changed or 1. The remaining helpers stand alone: a binary search over
 * sorted starts, a proxy factory, range checks, duration conversion, string joining, annotation
 * lookups, a font-weight adjustment and a text-style resolver that fills in defaults.
 */
fun Parcel.writeInt(val1: Int, val2: Int) {
    // Packs val2 into the high 16 bits over val1: for val1 = 5 and val2 = 8 the written int is
    // 0x00080005, which is 524293.
    writeInt(val1 or (val2.shl(16)))
}

/**
 * Writes a parcelable array to [parcel] under the given [offset] id,
 * setting the header size afterwards.
 */
fun writeParcelableArray(parcel: Parcel, offset: Int, value: Array<Parcelable?>?, flags: Int) {
    // A null array writes nothing, not even a header, so the field is absent from the parcel.
    if (value == null) return

    val size = writeObjectHeader(parcel, offset)
    val N = value.size
    // The count comes after the header, inside the object's data, so the length that
    // finishObjectHeader records covers it.
    parcel.writeInt(N)

    for (i in 0 until N) {
        val parcelable = value[i]
        if (parcelable == null) {
            // A null element is a single 0 int with no payload.
            parcel.writeInt(0)
        } else {
            // The int at sizePos starts as 1 and is overwritten below with the element's byte
            // length. For an element that writes 16 bytes, startPos is sizePos + 4 and the slot
            // ends up holding 16.
            var sizePos = parcel.dataPosition()
            parcel.writeInt(1)
            var startPos = parcel.dataPosition()
            parcelable.writeToParcel(parcel, flags)
            var endPos = parcel.dataPosition()
            // Jumping back to sizePos and then forward to endPos lets the length come before the
            // payload without being known in advance. Without the second setDataPosition, the next
            // element would be written over this one.
            parcel.setDataPosition(sizePos)
            parcel.writeInt(endPos - startPos)
            parcel.setDataPosition(endPos)
        }
    }

    // This must receive the position that writeObjectHeader returned, because finishObjectHeader
    // writes its length at that position minus 4.
    finishObjectHeader(parcel, size)
}

/**
 * Writes a parcelable list to [parcel] under the given [offset] id,
 * setting the header size afterwards.
 */
fun writeParcelableList(parcel: Parcel, offset: Int, value: List<*>?) {
    // Uses the same layout as writeParcelableArray, except that every element is written with
    // flags 0.
    if (value == null) return

    val size = writeObjectHeader(parcel, offset)
    val N = value.size
    parcel.writeInt(N)

    for (i in 0 until N) {
        // The cast throws ClassCastException for a non-null element that is not Parcelable, after
        // the header and the count are already written.
        val parcelable = value[i] as Parcelable?
        if (parcelable == null) {
            parcel.writeInt(0)
        } else {
            var sizePos = parcel.dataPosition()
            parcel.writeInt(1)
            var startPos = parcel.dataPosition()
            parcelable.writeToParcel(parcel, 0)
            var endPos = parcel.dataPosition()
            parcel.setDataPosition(sizePos)
            parcel.writeInt(endPos - startPos)
            parcel.setDataPosition(endPos)
        }
    }
    finishObjectHeader(parcel, size)
}

/**
 * Writes the length of the object data that starts at [offset]
 * into the size slot just before it.
 */
fun finishObjectHeader(parcel: Parcel, offset: Int) {
    // Worked numbers: if writeObjectHeader returned 8 and the payload ends at 20, the slot at 4
    // gets 12 and the position goes back to 20.
    var position = parcel.dataPosition()
    parcel.setDataPosition(offset - 4)
    parcel.writeInt(position - offset)
    parcel.setDataPosition(position)
}

/**
 * Writes a parcelable header with the size of the
 * parcelable set to zero in order to set it later.
 * Returns the index of the object, which marks the
 * beginning of its data inside [parcel].
 */
fun writeObjectHeader(parcel: Parcel, offset: Int): Int {
    // The high 16 bits are forced to all ones and the id sits in the low bits, so offset 3 is
    // written as 0xFFFF0003, that is -65533.
    parcel.writeInt(offset or 0xffff0000.toInt())

    // As size is unknown at this point, write 0 and save
    // the header position, already pointing to object's data.
    val size = 0
    parcel.writeInt(size)
    return parcel.dataPosition()
}

/**
 * Writes one parcelable as a tagged field. A null value writes nothing, and flags go straight to
 * writeToParcel.
 */
fun writeParcelable(parcel: Parcel, offset: Int, value: Parcelable?, flags: Int) {
    if (value == null) return
    val headerPos = writeObjectHeader(parcel, offset)
    value.writeToParcel(parcel, flags)
    finishObjectHeader(parcel, headerPos)
}

/**
 * The length slot covers exactly the bytes that parcel.writeString produced; a null value writes
 * nothing.
 */
fun writeString(parcel: Parcel, offset: Int, value: String?) {
    if (value == null) return

    val headerPos = writeObjectHeader(parcel, offset)
    parcel.writeString(value)
    finishObjectHeader(parcel, headerPos)
}

/**
 * Emits a layout for [modifier] that draws with [onDraw].
 */
fun DrawWithModifier(
    modifier: l_2,
    onDraw: k,
    composer: p_2,
    changed: Int
) {
    composer.U(-932836462)
    // Bits 1 and 2 of the mask belong to modifier. When changed leaves them clear, they are set to
    // 4 or 2 from composer.f(modifier); otherwise changed's own bits stand.
    val dirty = if ((changed and 6) == 0) {
        (if (composer.f(modifier)) 4 else 2) or changed
    } else {
        changed
    }
    // Bits 4 and 5 do the same for onDraw, giving 32 or 16 from composer.h(onDraw).
    val dirtyWithDraw = if ((changed and 0x30) == 0) {
        dirty or (if (composer.h(onDraw)) 32 else 16)
    } else {
        dirty
    }
    // Skips when nothing changed since the last composition
    if ((dirtyWithDraw and 0x13) == 18 && composer.z()) {
        composer.N()
    } else {
        // The skip test needs the mask to equal 18. With changed = 0 and both checks false the
        // mask is 2 or 16 = 18, so it can pass. Once bit 0 is set, masking with 0x13 gives an odd
        // value, so this body always runs.
        B8.a_2.e(composer, androidx.compose.ui.draw.a_2.a(modifier, onDraw))
    }
    // When composer.s() returns non-null, its d is set to a lambda that calls this function again
    // with the same arguments and changed or 1. The added bit 0 makes that rerun take the body
    // branch.
    composer.s()?.d = { restartComposer: p_2, _: Int ->
        DrawWithModifier(modifier, onDraw, restartComposer, changed or 1)
    }
}

/**
 * Packs two floats into one long, the first in the high 32 bits.
 */
fun packFloats(first: Float, second: Float): Long {
    val firstBits = first.toRawBits().toLong()
    // The mask on the low half stops a negative second value from sign-extending over the first:
    // -1f has bits 0xBF800000, which toLong would widen to 0xFFFFFFFFBF800000 without it.
    // packFloats(1f, 2f) gives 0x3F80000040000000.
    return (second.toRawBits().toLong() and 0xffffffffL) or (firstBits shl 32)
}

/**
 * Divides the larger of two derived values by the smaller, each raised by 0.05, so for
 * non-negative t results the ratio is at least 1 whichever side is larger. If i0.F_2.t gives 1 for
 * one side and 0 for the other, the ratio is 1.05 / 0.05 = 21; equal values give 1.
 */
fun contrastRatio(
    color: Long,
    alpha: Float,
    contentColor: Long,
    backgroundColor: Long
): Float {
    val overlay = i0.F_2.l(i0.r_2.b(color, alpha), backgroundColor)
    val first = i0.F_2.t(i0.F_2.l(contentColor, overlay)) + 0.05f
    val second = i0.F_2.t(overlay) + 0.05f
    return Math.max(first, second) / Math.min(first, second)
}

fun BodyText(description: String, composer: p_2, changed: Int) {
    composer.U(-2093050624)
    val dirty = if ((changed and 6) == 0) {
        (if (composer.f(description)) 4 else 2) or changed
    } else {
        changed
    }
    // Only one parameter is tracked, so the skip test looks at bits 0 and 1. changed = 0 with
    // composer.f false gives 2, which passes, while a rerun's changed or 1 sets bit 0 and fails
    // it.
    if ((dirty and 3) == 2 && composer.z()) {
        composer.N()
    } else {
        val textStyle = (composer.k(G0_2.a) as F0_2).j
        // dirty and 0xe passes the description's bits 1 to 3 on to C0_2.b.
        C0_2.b(
            description, null, (composer.k(F_2.a) as M.D_2).q, 0L, null, null, null, 0L, null, f_2(3), 0L, 0,
            false, 0, 0, null, textStyle, composer, dirty and 0xe, 0, 65018
        )
    }
    composer.s()?.d = { restartComposer: p_2, _: Int ->
        BodyText(description, restartComposer, changed or 1)
    }
}

/**
 * Has the same structure as BodyText, differing only in the group key and in reading field b
 * rather than j for the text style.
 */
fun TitleText(title: String, composer: p_2, changed: Int) {
    composer.U(-40297244)
    val dirty = if ((changed and 6) == 0) {
        (if (composer.f(title)) 4 else 2) or changed
    } else {
        changed
    }
    if ((dirty and 3) == 2 && composer.z()) {
        composer.N()
    } else {
        val textStyle = (composer.k(G0_2.a) as F0_2).b
        C0_2.b(
            title, null, (composer.k(F_2.a) as M.D_2).q, 0L, null, null, null, 0L, null, f_2(3), 0L, 0,
            false, 0, 0, null, textStyle, composer, dirty and 0xe, 0, 65018
        )
    }
    composer.s()?.d = { restartComposer: p_2, _: Int ->
        TitleText(title, restartComposer, changed or 1)
    }
}

/**
 * Builds the semantics node for [layoutNode] from its first semantics modifier node.
 */
fun createSemanticsNode(layoutNode: E_2, mergingEnabled: Boolean): o_2 {
    val head = layoutNode.E.f as b0.k
    var node: b0.k? = head
    var found: b0.k? = null
    // The walk starts only when head.m has bit 3 (value 8) set. Otherwise found stays null and the
    // found!! below throws NullPointerException.
    if ((head.m and 8) != 0) {
        outer@ while (node != null) {
            // For each node along the o links whose l has bit 3 set, a depth-first search runs
            // through z0.m_2 nodes via their x_3 child and o sibling links until it meets an n0_2.
            if ((node.l and 8) != 0) {
                var current: b0.k? = node
                var stack: d_2<b0.k?>? = null
                while (current != null) {
                    if (current is n0_2) {
                        found = current
                        break@outer
                    }
                    if ((current.l and 8) != 0 && current is z0.m_2) {
                        var child: b0.k? = current.x_3
                        var count = 0
                        while (child != null) {
                            if ((child.l and 8) != 0) {
                                // The first matching child becomes current directly. From the
                                // second match on, current and every later match go onto a stack
                                // created with room for 16. With matching children A, B and C, A
                                // is pushed when B arrives, then B and C are pushed, and count
                                // ends at 3.
                                if (++count == 1) {
                                    current = child
                                } else {
                                    if (stack == null) {
                                        stack = d_2(arrayOfNulls<b0.k>(16))
                                    }
                                    if (current != null) {
                                        stack.b(current)
                                        current = null
                                    }
                                    stack.b(child)
                                }
                            }
                            child = child.o
                        }
                        // A single matching child is visited directly
                        if (count == 1) {
                            continue
                        }
                    }
                    // Whatever z0.f_2.f(stack) returns is visited next, even while stack is still
                    // null; a null result ends the inner search for this node.
                    current = z0.f_2.f(stack)
                }
            }
            // The outer walk stops at the first node whose m lacks bit 3, even if later nodes
            // would match.
            if ((node.m and 8) == 0) {
                break
            }
            node = node.o
        }
    }
    // Both !! throw NullPointerException: the first when no n0_2 was found, the second when
    // layoutNode.n() returns null.
    val semanticsNode = found!!.j
    val config = layoutNode.n()!!
    return o_2(semanticsNode, mergingEnabled, layoutNode, config)
}

fun TitleAndDescription(
    title: String,
    description: String,
    composer: p_2,
    changed: Int
) {
    composer.U(-1652151899)
    var dirty = if ((changed and 6) == 0) {
        (if (composer.f(title)) 4 else 2) or changed
    } else {
        changed
    }
    // If changed already fixes bits 4 and 5, dirty keeps them because it was built from changed;
    // only clear bits are filled in from composer.f(description).
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.f(description)) 32 else 16)
    }
    if ((dirty and 0x13) == 18 && composer.z()) {
        composer.N()
    } else {
        // No padding when the font is scaled up a lot
        val padding = if ((composer.k(AndroidCompositionLocals_androidKt.a) as Configuration).fontScale > 1.7f) {
            0f
        } else {
            32f
        }
        // padding is 0 for a fontScale of 2.0 but 32 for exactly 1.7, because the comparison above
        // is strict.
        val modifier = b_2.g(c_2.b(i_2.b, 1.0f), padding)
        val measurePolicy = r_2.a(A.f_2(12), b0.a_2.v, composer, 54)
        val compositeKeyHash = composer.P_3
        val localMap = composer.m()
        val materializedModifier = b0.m_2.d(composer, modifier)
        val constructor = z0.i_2.b
        if (composer.a !is s0_2) {
            O.d_2.G()
            throw NullPointerException()
        }
        composer.W()
        if (composer.O_3) {
            composer.l(constructor)
        } else {
            composer.f0()
        }
        O.d_2.S(composer, measurePolicy, z0.i_2.e)
        O.d_2.S(composer, localMap, z0.i_2.d)
        val setCompositeKeyHash = z0.i_2.f
        if (composer.O_3 || composer.I() != compositeKeyHash) {
            S5.m_2.n(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
        }
        O.d_2.S(composer, materializedModifier, z0.i_2.c)
        // Each child gets its own slice of dirty. title keeps bits 1 to 3, and the shift by 3
        // moves the description's bits 4 to 6 into the same place, so dirty = 18 hands 2 to both
        // children.
        TitleText(title, composer, dirty and 0xe)
        BodyText(description, composer, (dirty shr 3) and 0xe)
        composer.q(true)
    }
    // The rerun again passes changed or 1, which stops the 0x13 skip test from matching.
    composer.s()?.d = { restartComposer: p_2, _: Int ->
        TitleAndDescription(title, description, restartComposer, changed or 1)
    }
}

/**
 * Returns the index of the last entry in [intervals] whose start is not
 * greater than [key], assuming the entries are sorted by start.
 */
fun binarySearchIndex(key: Int, intervals: d_2<*>): Int {
    // On an empty list high is -1, the loop never runs, and 0 is returned without reading any
    // entry. A key below the first start also ends at 0.
    var high = intervals.l - 1
    var low = 0

    while (low < high) {
        val mid = (high - low) / 2 + low
        val content = intervals.j
        val start = (content[mid] as C.h_2).a
        // Trace with starts 0, 10, 20. Key 15 reads mid 1 (start 10), moves low to 2, finds 15
        // below 20 and settles on 1. Key 25 moves low to 2, sees 25 >= 20 and returns 2 once low
        // meets high. Key 10 matches at mid 1 and returns 1 at once.
        if (start != key) {
            if (start >= key) {
                high = mid - 1
                continue
            }
            // mid is below high here, so low = mid + 1 never passes high and reading content[low]
            // stays in range.
            low = mid + 1
            if (key >= (content[low] as C.h_2).a) {
                continue
            }
        }
        low = mid
        break
    }

    return low
}

/**
 * A null handler yields null without calling Proxy. Proxy.newProxyInstance throws
 * IllegalArgumentException when type is not an interface; otherwise the proxy implements type, so
 * the cast succeeds.
 */
fun <T> createProxy(type: Class<T>, handler: InvocationHandler?): T? {
    if (handler == null) {
        return null
    }
    // Uses the class loader of this file's classes
    val classLoader = object {}.javaClass.classLoader
    return type.cast(Proxy.newProxyInstance(classLoader, arrayOf<Class<*>>(type), handler))
}

/**
 * The bounds check runs first. (5, 3, 2) throws IndexOutOfBoundsException for toIndex 3 > size 2
 * rather than IllegalArgumentException, while (3, 3, 5) is accepted as an empty range.
 */
fun checkRangeIndexes(fromIndex: Int, toIndex: Int, size: Int) {
    if (fromIndex < 0 || toIndex > size) {
        throw IndexOutOfBoundsException("fromIndex: $fromIndex, toIndex: $toIndex, size: $size")
    }
    if (fromIndex > toIndex) {
        throw IllegalArgumentException("fromIndex: $fromIndex > toIndex: $toIndex")
    }
}

fun convertDurationUnit(value: Double, sourceUnit: S9.c_2, targetUnit: S9.c_2): Double {
    val targetTimeUnit = targetUnit.j
    val sourceTimeUnit = sourceUnit.j
    // With TimeUnit semantics, one second in milliseconds is 1000, so 1.5 becomes 1500.0. From
    // milliseconds to seconds the truncating convert gives 0, so the other path divides by the
    // 1000 milliseconds in one second instead, turning 1500.0 into 1.5.
    val sourceInTarget = targetTimeUnit.convert(1L, sourceTimeUnit)
    if (sourceInTarget > 0L) {
        return value * sourceInTarget
    }
    return value / sourceTimeUnit.convert(1L, targetTimeUnit)
}

fun convertDurationUnit(value: Long, sourceUnit: S9.c_2, targetUnit: S9.c_2): Long {
    // Unlike the Double overload, this returns whatever convert gives for the whole value,
    // including any truncation it applies.
    return targetUnit.j.convert(value, sourceUnit.j)
}

infix fun Int.intsEqual(other: Int) = this == other

/**
 * Joins the elements of [list]; bits of [defaults] select the default
 * separator (bit 0) and no transform (bit 5).
 */
fun joinToString(list: List<*>, separator: String?, transform: I_2?, defaults: Int): String {
    // defaults = 1 selects ", " whatever separator holds; with bit 0 clear, the given separator is
    // used as it is.
    val actualSeparator = if ((defaults and 1) != 0) ", " else separator
    val actualTransform = if ((defaults and 0x20) != 0) null else transform
    val builder = StringBuilder()
    builder.append("")
    val size = list.size
    var count = 0
    for (index in 0 until size) {
        val element = list[index]
        // The separator goes before every element but the first, so [1, null, "a"] with defaults 1
        // gives "1, null, a".
        if (++count > 1) {
            builder.append(actualSeparator as CharSequence?)
        }
        if (actualTransform != null) {
            S5.m_2.q(element)
            throw NullPointerException()
        }
        // CharSequences are appended as they are, a Char as one character, and anything else
        // through toString.
        if (element == null || element is CharSequence) {
            builder.append(element as CharSequence?)
        } else if (element is Char) {
            builder.append(element)
        } else {
            builder.append(element.toString() as CharSequence)
        }
    }
    builder.append("")
    return builder.toString()
}

/**
 * Scans in iteration order and returns the first annotation whose a() equals fqName, or null;
 * later duplicates are never reached.
 */
fun findAnnotation(annotations: Q8.h_2, fqName: o9.c_2): Q8.b_2? {
    val iterator = annotations.iterator()
    while (iterator.hasNext()) {
        val annotation = iterator.next() as Q8.b_2
        if (annotation.a() == fqName) {
            return annotation
        }
    }
    return null
}

fun K8.g_2.itemCount(): Int = a().size


/**
 * Returns the first semantics modifier node of [layoutNode] for which `Z()` holds.
 */
fun findActiveSemanticsNode(layoutNode: E_2): n0_2? {
    // Runs the same walk as createSemanticsNode with two differences: an n0_2 counts only when Z()
    // returns true, and nothing qualifying yields null instead of a throw.
    val head = layoutNode.E.f as b0.k
    var node: b0.k? = head
    var found: b0.k? = null
    if ((head.m and 8) != 0) {
        outer@ while (node != null) {
            if ((node.l and 8) != 0) {
                var current: b0.k? = node
                var stack: d_2<b0.k?>? = null
                while (current != null) {
                    if (current is n0_2) {
                        if (current.Z()) {
                            found = current
                            break@outer
                        }
                    } else if ((current.l and 8) != 0 && current is z0.m_2) {
                        var child: b0.k? = current.x_3
                        var count = 0
                        while (child != null) {
                            if ((child.l and 8) != 0) {
                                if (++count == 1) {
                                    current = child
                                } else {
                                    if (stack == null) {
                                        stack = d_2(arrayOfNulls<b0.k>(16))
                                    }
                                    if (current != null) {
                                        stack.b(current)
                                        current = null
                                    }
                                    stack.b(child)
                                }
                            }
                            child = child.o
                        }
                        // A single matching child is visited directly
                        if (count == 1) {
                            continue
                        }
                    }
                    current = z0.f_2.f(stack)
                }
            }
            if ((node.m and 8) == 0) {
                break
            }
            node = node.o
        }
    }
    return found as n0_2?
}

/**
 * True exactly when annotations.h(fqName) returns non-null; unlike findAnnotation, it does not
 * iterate here.
 */
fun hasAnnotation(annotations: Q8.h_2, fqName: o9.c_2): Boolean {
    return annotations.h(fqName) != null
}

fun isSpecialBuiltin(callableMemberDescriptor: P8.c_2): Boolean {
    if (!Y8.h_2.d.contains(callableMemberDescriptor.name)) {
        return false
    }
    // The name must first be in Y8.h_2.d. If it also passes n8.l_2.q0 against Y8.h_2.c with an
    // empty z0(), the result is true at once. Otherwise it needs M8.i_2.z and at least one
    // descriptor from m() for which this function, called recursively, returns true.
    if (!n8.l_2.q0(Y8.h_2.c, v9.d_2.c(callableMemberDescriptor))
        || !callableMemberDescriptor.z0().isEmpty()
    ) {
        if (!M8.i_2.z(callableMemberDescriptor)) {
            return false
        }
        val overridden = callableMemberDescriptor.m()
        if (overridden.isEmpty()) {
            return false
        }
        // True as soon as one overridden descriptor qualifies
        val iterator = overridden.iterator()
        var descriptor: P8.c_2
        do {
            if (!iterator.hasNext()) {
                return false
            }
            descriptor = iterator.next()
        } while (!isSpecialBuiltin(descriptor))
    }
    return true
}


fun applyFontWeightAdjustment(
    configuration: Configuration,
    typeface: Typeface?
): Typeface? {
    // Int.MAX_VALUE is the value Configuration holds when no adjustment is set. That case, zero
    // and a null typeface all return null rather than the typeface.
    val fontWeightAdjustment = configuration.fontWeightAdjustment
    if (fontWeightAdjustment != Int.MAX_VALUE && fontWeightAdjustment != 0 && typeface != null) {
        // Weight 400 with an adjustment of 300 passes 700 to u5.c_2.o along with 1 and 1000; the
        // italic flag is kept.
        return Typeface.create(
            typeface,
            u5.c_2.o(typeface.weight + configuration.fontWeightAdjustment, 1, 1000),
            typeface.isItalic
        )
    }
    return null
}

fun D2.i_2.resolveAnnotations(annotationsOwner: f9.b_2): b9.c_2 {
    return b9.c_2(this, annotationsOwner, false)
}

/**
 * Replaces every unspecified attribute of [style] with its default value,
 * resolving the text direction against [direction].
 */
fun resolveTextStyle(
    style: D_2,
    direction: T0.j_2
): D_2 {
    // A field is replaced only when it is unset: null fields fall back through ?:, sizes are
    // tested with N5.c_2.H, foreground is compared against R0.i_2.a and background against 16L.
    val spanStyle = style.a
    val foreground = spanStyle.a
    val resolvedForeground = if (foreground == R0.i_2.a) y_2.d else foreground
    val fontSize = if (N5.c_2.H(spanStyle.b)) y_2.a else spanStyle.b
    val fontWeight = spanStyle.c ?: A_2.o
    val fontStyle = w_2(spanStyle.d?.a ?: 0)
    val fontSynthesis = L0.x_2(spanStyle.e?.a ?: 1)
    val fontFamily = spanStyle.f ?: L0.p_2.j
    val fontFeatureSettings = spanStyle.g ?: ""
    var letterSpacing = spanStyle.h
    if (N5.c_2.H(letterSpacing)) {
        letterSpacing = y_2.b
    }
    val baselineShift = R0.a_2(spanStyle.i?.a ?: 0.0f)
    val geometricTransform = spanStyle.j ?: R0.l_2.c
    val localeList = spanStyle.k ?: N0.c_2.a.m()
    val background = if (spanStyle.l == 16L) y_2.c else spanStyle.l
    val decoration = spanStyle.m ?: R0.g_2.b
    val shadow = spanStyle.n ?: J_2.d
    val drawStyle = spanStyle.o ?: k0.f_2.b
    val resolvedSpanStyle = H0.x_2(
        resolvedForeground, fontSize, fontWeight, fontStyle, fontSynthesis, fontFamily, fontFeatureSettings,
        letterSpacing, baselineShift, geometricTransform, localeList, background, decoration, shadow, drawStyle
    )

    val paragraphStyle = style.b
    // A textAlign of Int.MIN_VALUE becomes 5; other values are kept.
    val textAlign = if (f_2.a(paragraphStyle.a, Int.MIN_VALUE)) 5 else paragraphStyle.a
    val directionValue = paragraphStyle.b
    // Values 3 and Int.MIN_VALUE take their result from direction. 3 gives 4 for ordinal 0 and 5
    // for ordinal 1, Int.MIN_VALUE gives 1 and 2, and any other ordinal throws D0.f_2(10). Every
    // other direction value is kept.
    val textDirection = if (R0.h_2.a(directionValue, 3)) {
        when (direction.ordinal) {
            0 -> 4
            1 -> 5
            else -> throw D0.f_2(10)
        }
    } else if (R0.h_2.a(directionValue, Int.MIN_VALUE)) {
        when (direction.ordinal) {
            0 -> 1
            1 -> 2
            else -> throw D0.f_2(10)
        }
    } else {
        directionValue
    }
    val lineHeight = if (N5.c_2.H(paragraphStyle.c)) q_2.a else paragraphStyle.c
    val indent = paragraphStyle.d ?: R0.m_2.c
    // A lineBreak of 0 and a hyphens value of Int.MIN_VALUE are replaced, while fields e and f
    // pass through unchanged.
    val lineBreak = if (paragraphStyle.g == 0) B6.g_2.a_3 else paragraphStyle.g
    val hyphens = if (u5.c_2.u(paragraphStyle.h, Int.MIN_VALUE)) 1 else paragraphStyle.h
    val motion = paragraphStyle.i ?: R0.n_2.c
    val resolvedParagraphStyle = H0.p_2(
        textAlign, textDirection, lineHeight, indent, paragraphStyle.e, paragraphStyle.f, lineBreak, hyphens, motion
    )
    // style.c passes through unchanged.
    return D_2(resolvedSpanStyle, resolvedParagraphStyle, style.c)
}
