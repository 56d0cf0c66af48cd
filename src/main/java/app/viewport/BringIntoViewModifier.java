/*
 * A modifier node that answers bring-into-view requests. bringIntoView passes z_2.e a
 * BringIntoViewCoroutine together with a P0_2 requester built from this node, the coordinates and
 * the rect provider. It returns the suspension marker or Unit. computeBringIntoViewRect works out
 * the requested rect in this node's coordinates. It gives null unless the node is attached and has
 * been placed. r sets the attached flag, and the shown code only ever sets it to true.
 */
package app.viewport;

import A0.P0_2;

import T9.z_2;

import b0.k;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function0;

import x0.n_2;

import z0.a0_2;
import z0.q0_2;
import z0.v_2;

public final class BringIntoViewModifier extends k implements RectRequester, v_2, q0_2 {
    public static final K2.g_2 DEFAULT_SPEC = new K2.g_2(2);
    public boolean attached;
    public y.k scroller;

    /**
     * Returns null in three cases: this node's v_3 flag or attached is false, the target
     * coordinates' A0().v_3 is false, or the provider gives no rect. Otherwise it combines the
     * child rect with the a and b of the bounds that ownCoordinates.j returns for the target
     * coordinates.
     */
    public static final h0.d_2 computeBringIntoViewRect(BringIntoViewModifier bringIntoViewModifier, a0_2 coordinates, Function0 rectProvider) {
        h0.d_2 rect = null;
        if (!bringIntoViewModifier.v_3 || !bringIntoViewModifier.attached) {
            return null;
        }
        a0_2 ownCoordinates = z0.f_2.s(bringIntoViewModifier);
        if (!coordinates.A0().v_3) {
            coordinates = null;
        }
        if (coordinates == null) {
            return null;
        }
        h0.d_2 childRect = (h0.d_2) rectProvider.invoke();
        if (childRect != null) {
            h0.d_2 bounds = ownCoordinates.j(coordinates, false);
            rect = childRect.f(r5.b_2.h(bounds.a, bounds.b));
        }
        return rect;
    }

    @Override
    public final Object o() {
        return DEFAULT_SPEC;
    }

    @Override
    public final boolean m0() {
        return false;
    }

    @Override
    public final void r(n_2 coordinates) {
        // The first call of r marks the node as placed, which lets computeBringIntoViewRect give a
        // result.
        this.attached = true;
    }

    @Override
    public final Object bringIntoView(a0_2 coordinates, Function0 rectProvider, Continuation continuation) {
        Object result = z_2.e(new BringIntoViewCoroutine(this, coordinates, rectProvider, new P0_2(this, coordinates, rectProvider, 2), null), continuation);
        // The suspension marker is passed through unchanged. Any completed result is reported as
        // Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
