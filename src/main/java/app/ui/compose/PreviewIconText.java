/*
 * Stateless renderer, shared through INSTANCE, that draws an icon together with a text.
 */
package app.ui.compose;

import J.w_2;

import J.e_2;

import J.g_2;

import N5.c_2;

import O.p_2;

import O5.f_2;

public final class PreviewIconText implements z8.n_2 {
    public static final PreviewIconText INSTANCE = new PreviewIconText();

    @Override
    public final Object invoke(Object p1, Object p2) {
        p_2 composer = (p_2) p1;
        // Skips drawing only when the low two bits of p2 equal 2 (true for 2 or 6, not for 3) and
        // composer.z() is true; in that case it calls composer.N() instead.
        if ((((Number) p2).intValue() & 3) == 2 && composer.z()) {
            composer.N();
        } else {
            w_2.a(c_2.N(2131231125, composer, 0), f_2.s0(2131951901, composer), null, ((e_2) composer.k(g_2.a)).b(), composer, 0);
        }
        return m8.w_2.a;
    }
}
