/*
 * Builds the content of a constraint-based page inside scope, in one of two variants chosen by
 * branch. Each run first tests whether the whole body can be skipped; otherwise it takes five
 * references from the scope and gives each element a constraint lambda built from other elements'
 * references. The second element depends on the first element's reference, the third on the
 * second's and fourth's, the fourth on the third's, and the fifth on the fourth's. Each lambda and
 * the action callback are stored through p1.c0 and reused until the references or the model they
 * capture change.
 */
package app.ui.loading

import androidx.compose.foundation.layout.b_2
import androidx.compose.foundation.layout.c_2
import app.jallefen.JalleFenComponents
import app.indicators.FlipIndicators
import app.tutorial4.ConstraintBlock

/**
 * Draws one of two page layouts, picked by branch: 0 uses JalleFenComponents, any other value uses
 * FlipIndicators. Each layout gets five references from the scope and attaches a constraint block
 * to each element's modifier.
 */
class PageContentLambda :
    Function2<O.p_2, Int, Unit> {

    /**
     * Captured by the FailureStateAction built for the last element; that action is rebuilt
     * whenever p1.h(model) reports a change.
     */
    val model: TutorialViewModel

    /**
     * Fixed for the life of the instance, so switching variants needs a new instance.
     */
    val branch: Int
    /**
     * Called with d() before any reference is taken; scope.c().k then supplies the five
     * references.
     */
    val scope: Z0.o_2

    // The callback argument is accepted but not kept.
    constructor(scope: Z0.o_2, callback: () -> Unit, model: TutorialViewModel, branch: Int) {
        this.branch = branch
        this.scope = scope
        this.model = model
    }

    override fun invoke(p1: O.p_2, p2: Int) {
        when (branch) {
            0 -> {
                // Skips the group when nothing changed and the composer may skip.
                if (((p2 and 0xB) xor 0x2) == 0 && p1.z()) {
                    app.icon.N()
                } else {
                    // Reached when the masked test fails or p1.z() returns false. For example, p2
                    // = 3 masks to 3 and xor 2 gives 1, so the body always runs; p2 = 2 masks to 2
                    // and gives 0, which leaves the choice to p1.z().
                    scope.d()
                    app.icon.S(-427166891)
                    // The cast fails with ClassCastException if scope.c().k holds anything other
                    // than a Z0.o_2.
                    val transitionScope = scope.c().k as Z0.o_2
                    // The five references are taken in a fixed order, and the elements below use
                    // them in call order as 1, 3, 5, 2, 4. Any reordering must keep each element
                    // paired with the reference that its neighbours' lambdas capture.
                    val slotResolver = transitionScope.b()
                    val slotResolver2 = transitionScope.b()
                    val slotResolver3 = transitionScope.b()
                    val slotResolver4 = transitionScope.b()
                    val slotResolver5 = transitionScope.b()
                    // A base modifier shared by all five elements; each element passes it to
                    // Z0.o_2.a together with its own reference and constraint lambda.
                    val modifier = b0.i_2.b
                    app.icon.S(-845059967)
                    val empty = O.l_2.a
                    // The first element's constraint lambda captures nothing, so it is stored only
                    // while the slot returned by app.icon.I() still holds the O.l_2.a object, and
                    // it is reused as is afterwards.
                    var function = app.icon.I().let {
                        if (it === empty) {
                            DefaultConstraintBlock.also { p1.c0(it) }
                        } else it
                    } as (Z0.g_2) -> Unit
                    p1.q(false)
                    val paddedModifier =
                        c_2.i(Z0.o_2.a(modifier, slotResolver, function), 0f, 20f, 0f, 13)
                    B8.a_2.e(p1, paddedModifier)
                    app.icon.S(-845050129)
                    // The lambda is rebuilt only when p1.f reports that slotResolver changed or
                    // the slot still holds O.l_2.a; the new ConstraintLambda ties the second
                    // element to the first element's reference.
                    var changed = p1.f(slotResolver)
                    function = app.icon.I().let {
                        if (changed || it === empty) {
                            ConstraintLambda(slotResolver, 0).also { p1.c0(it) }
                        } else it
                    } as (Z0.g_2) -> Unit
                    p1.q(false)
                    // This call consumes the lambda built just above, so function may be
                    // reassigned only after it.
                    JalleFenComponents.f(Z0.o_2.a(modifier, slotResolver3, function), p1, 0)
                    app.icon.S(-845042067)
                    // The non-short-circuit or makes p1.f run for both references, even when the
                    // first one already reports a change.
                    changed = p1.f(slotResolver3) or p1.f(slotResolver2)
                    function = app.icon.I().let {
                        if (changed || it === empty) {
                            // The image element is tied to the second element's reference,
                            // slotResolver3, and to the fourth element's reference, slotResolver2,
                            // so its lambda depends on both.
                            ChainConstraintLambda(slotResolver3, 0, slotResolver2).also { p1.c0(it) }
                        } else it
                    } as (Z0.g_2) -> Unit
                    p1.q(false)
                    val iconModifier =
                        b_2.k(Z0.o_2.a(modifier, slotResolver5, function), 0f, 64f, 0f, 0f, 13)
                    val icon = JalleFenComponents.N(2131231000, p1, 0)
                    r5.b_2.f(icon, null, iconModifier, null, null, 0f, null, p1, 48, 120)
                    app.icon.S(-845027037)
                    changed = p1.f(slotResolver5)
                    function = app.icon.I().let {
                        if (changed || it === empty) {
                            // Branch 1 ties the fourth element to the image element's reference.
                            ConstraintLambda(slotResolver5, 1).also { p1.c0(it) }
                        } else it
                    } as (Z0.g_2) -> Unit
                    p1.q(false)
                    B8.a_2.e(p1, c_2.i(Z0.o_2.a(modifier, slotResolver2, function), 0f, 60f, 0f, 13))
                    app.icon.S(-845017092)
                    changed = p1.f(slotResolver2)
                    function = app.icon.I().let {
                        if (changed || it === empty) {
                            // Branch 2 ties the last element to the fourth element's reference.
                            ConstraintLambda(slotResolver2, 2).also { p1.c0(it) }
                        } else it
                    } as (Z0.g_2) -> Unit
                    p1.q(false)
                    val contentModifier = Z0.o_2.a(modifier, slotResolver4, function)
                    app.icon.S(-845010467)
                    // Keyed on model rather than on a reference, because FailureStateAction
                    // captures only the model.
                    changed = p1.h(model)
                    val onLiftOff = app.icon.I().let {
                        if (changed || it === empty) {
                            FailureStateAction(model, 0).also { p1.c0(it) }
                        } else it
                    } as () -> Unit
                    p1.q(false)
                    JalleFenComponents.e(contentModifier, onLiftOff, p1, 0)
                    // The seven app.icon.S calls in this branch are matched by seven p1.q(false)
                    // calls, and this last one pairs with the first. Adding another lookup block
                    // therefore needs both calls.
                    p1.q(false)
                }
            }

            else -> {
                if (((p2 and 0xB) xor 0x2) == 0 && p1.z()) {
                    app.icon.N()
                } else {
                    // Mirrors branch 0, but with FlipIndicators elements and ConstraintBlock for
                    // the first element. ConstraintLambda branches 6 and 8 and
                    // ChainConstraintLambda branch 2 repeat the steps that branch 0 uses, so apart
                    // from ConstraintBlock only ConstraintLambda branch 7 changes the wiring, with
                    // a different M.z0_2 value than branch 1.
                    scope.d()
                    app.icon.S(1040576269)
                    val transitionScope = scope.c().k as Z0.o_2
                    val slotResolver = transitionScope.b()
                    val slotResolver2 = transitionScope.b()
                    val slotResolver3 = transitionScope.b()
                    val slotResolver4 = transitionScope.b()
                    val slotResolver5 = transitionScope.b()
                    val modifier = b0.i_2.b
                    app.icon.S(1834685746)
                    val empty = O.l_2.a
                    var function = app.icon.I().let {
                        if (it === empty) {
                            ConstraintBlock.also { p1.c0(it) }
                        } else it
                    } as (Z0.g_2) -> Unit
                    p1.q(false)
                    val scaledModifier =
                        c_2.i(Z0.o_2.a(modifier, slotResolver, function), 0f, 20f, 0f, 13)
                    // Unlike branch 0, the first element's modifier also goes through b_2.k, with
                    // 100f.
                    val paddedModifier2 = b_2.k(scaledModifier, 0f, 100f, 0f, 0f, 13)
                    B8.a_2.e(p1, paddedModifier2)
                    app.icon.S(1834696832)
                    var changed = p1.f(slotResolver)
                    function = app.icon.I().let {
                        if (changed || it === empty) {
                            ConstraintLambda(slotResolver, 6).also { p1.c0(it) }
                        } else it
                    } as (Z0.g_2) -> Unit
                    p1.q(false)
                    FlipIndicators.f(Z0.o_2.a(modifier, slotResolver3, function), p1, 0)
                    app.icon.S(1834704894)
                    changed = p1.f(slotResolver3) or p1.f(slotResolver2)
                    function = app.icon.I().let {
                        if (changed || it === empty) {
                            ChainConstraintLambda(slotResolver3, 2, slotResolver2).also { p1.c0(it) }
                        } else it
                    } as (Z0.g_2) -> Unit
                    p1.q(false)
                    val constrainedModifier = Z0.o_2.a(modifier, slotResolver5, function)
                    // The same 348f is passed to both c_2.j and c_2.c.
                    val size = 348f
                    val sizedModifier = c_2.c(c_2.j(constrainedModifier, size), size)
                    val iconModifier = b_2.k(sizedModifier, 0f, 64f, 0f, 0f, 13)
                    val icon = JalleFenComponents.N(2131231177, p1, 0)
                    r5.b_2.f(icon, null, iconModifier, null, x0.k.a, 0f, null, p1, 24624, 104)
                    app.icon.S(1834723539)
                    changed = p1.f(slotResolver5)
                    function = app.icon.I().let {
                        if (changed || it === empty) {
                            ConstraintLambda(slotResolver5, 7).also { p1.c0(it) }
                        } else it
                    } as (Z0.g_2) -> Unit
                    p1.q(false)
                    B8.a_2.e(p1, c_2.i(Z0.o_2.a(modifier, slotResolver2, function), 0f, 60f, 0f, 13))
                    app.icon.S(1834733453)
                    changed = p1.f(slotResolver2)
                    function = app.icon.I().let {
                        if (changed || it === empty) {
                            ConstraintLambda(slotResolver2, 8).also { p1.c0(it) }
                        } else it
                    } as (Z0.g_2) -> Unit
                    p1.q(false)
                    val contentModifier = Z0.o_2.a(modifier, slotResolver4, function)
                    app.icon.S(1834740078)
                    changed = p1.h(model)
                    val retry = app.icon.I().let {
                        if (changed || it === empty) {
                            FailureStateAction(model, 1).also { p1.c0(it) }
                        } else it
                    } as () -> Unit
                    p1.q(false)
                    FlipIndicators.e(contentModifier, retry, p1, 0)
                    // As in branch 0, seven app.icon.S calls pair with seven p1.q(false) calls,
                    // and this last one matches the first.
                    p1.q(false)
                }
            }
        }
    }
}
