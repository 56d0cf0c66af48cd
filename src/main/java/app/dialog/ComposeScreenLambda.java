/*
 * Four composable bodies chosen by index. 0 builds and shows a back-arrow vector icon, 1 shows a
 * painter resource, 2 emits switch, action, two-action and section-title rows, and 3 emits one
 * title-summary row. Every case first runs a skip check: when the low two bits of the flags equal
 * 2 and composer.z() is true, it calls N() and returns without emitting anything. Callbacks are
 * remembered in composer slots, so the same object is reused across later invocations. Case 3
 * passes ComposableCache.footerLambda, which wraps index 2, so the index-2 rows are nested inside
 * it.
 */
package app.dialog;

import M.D_2;
import M.F_2;
import M.S_2;

import O.U_2;

import app.welnolio.JalviBexRouteLambda;
import app.content.BundleBuilder;
import app.provider.ServiceFactory;

import jallefen.JalleFenResources;

import i0.M_2;
import i0.r_2;

import java.util.ArrayList;

import m8.w_2;

import n0.G_2;
import n0.J_2;
import n0.u_2;
import n0.z_2;

import settingsui.EmojiLoadCallback;

public final class ComposeScreenLambda implements z8.n_2 {
    /**
     * Selects the body that invoke runs; any value other than 0, 1 or 2 falls to the default case.
     */
    public final int index;
    /**
     * Shared instances, one per index; ComposableCache wraps them.
     */
    public static final ComposeScreenLambda backArrowIcon = new ComposeScreenLambda(0);
    public static final ComposeScreenLambda iconSlot = new ComposeScreenLambda(1);
    public static final ComposeScreenLambda bodyContent = new ComposeScreenLambda(2);
    public static final ComposeScreenLambda footerContent = new ComposeScreenLambda(3);

    public ComposeScreenLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The marker that remembered slots are compared against; a slot equal to it has no stored
        // callback yet.
        U_2 empty = O.l_2.a;
        w_2 unit = w_2.a;
        switch (this.index) {
            case 0:
                O.p_2 composer = (O.p_2) obj;
                // Skip check, e.g. flags 6 give 6 & 3 = 2, so when z() is true N() is called and
                // nothing is built; flags 5 give 1 and always proceed.
                if ((((Number) obj2).intValue() & 3) == 2 && composer.z()) {
                    composer.N();
                    return unit;
                }
                // The vector icon is built once and cached.
                n0.f_2 cachedIcon = android.support.v4.media.session.a_2.a_3;
                // Only the first call builds the icon: a builder with four 24.0 sizes, a brush
                // from r_2.b and a list of path commands.
                if (cachedIcon == null) {
                    n0.e_2 builder = new n0.e_2("AutoMirrored.Filled.ArrowBack", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, true, 96);
                    int fillType = G_2.a;
                    M_2 brush = new M_2(r_2.b);
                    ArrayList list = new ArrayList(32);
                    list.add(new n0.n_2(20.0f, 11.0f));
                    list.add(new n0.l_2(7.83f));
                    list.add(new u_2(5.59f, -5.59f));
                    list.add(new n0.m_2(12.0f, 4.0f));
                    list.add(new u_2(-8.0f, 8.0f));
                    list.add(new u_2(8.0f, 8.0f));
                    list.add(new u_2(1.41f, -1.41f));
                    list.add(new n0.m_2(7.83f, 13.0f));
                    list.add(new n0.l_2(20.0f));
                    list.add(new z_2(-2.0f));
                    list.add(n0.j_2.c);
                    // b() is called before builder.i is read, because the path J_2 is appended to
                    // the j list of the last entry in builder.i.
                    builder.b();
                    ArrayList list2 = builder.i;
                    ((n0.d_2) list2.get(list2.size() - 1)).j.add(new J_2("", list, 0, brush, 1.0f, null, 1.0f, 1.0f, 0, 2, 1.0f, 0.0f, 1.0f, 0.0f));
                    // builder.a() yields the finished icon; storing it in the static field lets
                    // every later call skip the building.
                    cachedIcon = builder.a();
                    android.support.v4.media.session.a_2.a_3 = cachedIcon;
                }
                // Passes the icon and a string resource looked up through the composer to S_2.b.
                S_2.b(cachedIcon, BundleBuilder.stringResource(2131951901, composer), null, 0L, composer, 0);
                return unit;
            case 1:
                O.p_2 composer2 = (O.p_2) obj;
                // The inverse of the skip check: this branch emits unless the low bits are 2 and
                // z() is true.
                if ((((Number) obj2).intValue() & 3) != 2 || !composer2.z()) {
                    // The fourth argument is the q value of the D_2 read through
                    // composer.k(F_2.a).
                    S_2.a(JalleFenResources.painterResource(2131230897, composer2, 0), "", null, ((D_2) composer2.k(F_2.a)).q, composer2, 48, 4);
                    return unit;
                }
                composer2.N();
                return unit;
            case 2:
                O.p_2 composer3 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer3.z()) {
                    String title = BundleBuilder.stringResource(2131951719, composer3);
                    // Each S(key) and q(false) pair brackets one remembered value. I() reads the
                    // slot, and when it holds the marker a new callback is made and stored with
                    // c0(), so later passes reuse that object.
                    composer3.S(-1103615984);
                    Object rememberedValue = composer3.I();
                    if (rememberedValue == empty) {
                        // A JalviBexRouteLambda(8) becomes the switch row's change callback.
                        rememberedValue = new JalviBexRouteLambda(8);
                        composer3.c0(rememberedValue);
                    }
                    z8.k onChange = (z8.k) rememberedValue;
                    composer3.q(false);
                    EmojiLoadCallback.switchRow(title, true, onChange, false, composer3, 432, 8);

                    String summary = BundleBuilder.stringResource(2131952416, composer3);
                    composer3.S(-1103609392);
                    Object rememberedValue2 = composer3.I();
                    if (rememberedValue2 == empty) {
                        // A ServiceFactory(13) fills the action row's callback slot; each later
                        // row remembers its own instance under a separate key.
                        rememberedValue2 = new ServiceFactory(13);
                        composer3.c0(rememberedValue2);
                    }
                    z8.a_2 onAction = (z8.a_2) rememberedValue2;
                    composer3.q(false);
                    // The second argument, false, fills the slot that ActionLambda passes from its
                    // enabled field.
                    EmojiLoadCallback.actionRow(summary, false, onAction, composer3, 3120);

                    String confirm = BundleBuilder.stringResource(2131952482, composer3);
                    String cancel = BundleBuilder.stringResource(2131952481, composer3);
                    composer3.S(-1103600112);
                    Object rememberedValue3 = composer3.I();
                    if (rememberedValue3 == empty) {
                        rememberedValue3 = new ServiceFactory(13);
                        composer3.c0(rememberedValue3);
                    }
                    z8.a_2 onCancel = (z8.a_2) rememberedValue3;
                    composer3.q(false);
                    // Matched against TwoActionLambda's argument order: the confirm text fills the
                    // title slot, the cancel text the subtitle slot, onConfirm is null, the
                    // remembered callback is onCancel and showDivider is false.
                    EmojiLoadCallback.twoActionRow(true, confirm, cancel, null, onCancel, false, composer3, 24582, 40);

                    // Uses the same string resource as the summary in the default case.
                    EmojiLoadCallback.sectionTitle(BundleBuilder.stringResource(2131951717, composer3), composer3, 0);
                    return unit;
                }
                composer3.N();
                return unit;
            default:
                O.p_2 composer4 = (O.p_2) obj;
                if ((((Number) obj2).intValue() & 3) != 2 || !composer4.z()) {
                    String title2 = BundleBuilder.stringResource(2131952418, composer4);
                    String summary2 = BundleBuilder.stringResource(2131951717, composer4);
                    composer4.S(403929137);
                    Object rememberedValue4 = composer4.I();
                    if (rememberedValue4 == empty) {
                        rememberedValue4 = new ServiceFactory(13);
                        composer4.c0(rememberedValue4);
                    }
                    z8.a_2 onAction2 = (z8.a_2) rememberedValue4;
                    composer4.q(false);
                    // The remembered callback fills the slot that TitleSummaryLambda calls icon.
                    // checked is null, and the content is ComposableCache.footerLambda, which
                    // wraps bodyContent (index 2).
                    EmojiLoadCallback.titleSummaryRow(title2, summary2, onAction2, null, ComposableCache.footerLambda, composer4, 24960, 8);
                    return unit;
                }
                composer4.N();
                return unit;
        }
    }
}
