/*
 * A RectRequester that skips the coroutine path and asks the Android View hosting the node to
 * scroll a rectangle on screen. The node must be attached, or the call fails before any view is
 * looked up. The child rect is combined with the coordinates' x(0L) value, truncated to ints and
 * sent with immediate set to false. The method returns Unit without suspending.
 */
package app.viewport;

import android.graphics.Rect;
import android.view.View;

import b0.k;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import z0.H_2;
import z0.a0_2;
import z0.l_2;

public final class BringIntoViewNodeRequester implements RectRequester {
    public final l_2 node;

    public BringIntoViewNodeRequester(l_2 node) {
        this.node = node;
    }

    @Override
    public final Object bringIntoView(a0_2 coordinates, Function0 rectProvider, Continuation continuation) {
        l_2 node = this.node;
        if (!((k) node).j.v_3) {
            O5.f_2.w0("Cannot get View because the Modifier node is not currently attached.");
            throw null;
        }
        View view = (View) H_2.a(z0.f_2.t(node));
        // Computed before the provider is called, using position 0L.
        long offset = coordinates.x(0L);
        h0.d_2 childRect = (h0.d_2) rectProvider.invoke();
        h0.d_2 rect = childRect != null ? childRect.f(offset) : null;
        if (rect != null) {
            // Each float edge is cast to int, so for example (10.7, 20.2, 50.9, 60.0) becomes
            // Rect(10, 20, 50, 60). A null rect requests nothing.
            view.requestRectangleOnScreen(new Rect((int) rect.a, (int) rect.b, (int) rect.c, (int) rect.d), false);
        }
        return Unit.INSTANCE;
    }
}
