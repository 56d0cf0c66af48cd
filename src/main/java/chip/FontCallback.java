/*
 * Acts as one observable callback that serves two owners, chosen by kind. Kind 0 expects owner to
 * be a Chip. Any other kind expects a TextStateHolder, and an owner of the wrong type fails with a
 * ClassCastException on the cast. For a holder, both E and a non-immediate F set its d flag and
 * then notify the listener stored in e if one is present. For a Chip, E does nothing, while F
 * re-sets the text and requests layout and a redraw.
 */
package chip;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

import observable.ConnectionStateObservable;

import text.TextStateHolder;
import text.TextStateListener;

public final class FontCallback extends ConnectionStateObservable {
    /**
     * Fixed at construction. It decides which cast each callback applies to owner.
     */
    public final int kind;
    public final Object owner;

    public FontCallback(int kind, Object owner) {
        super();
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void E(int index) {
        switch (kind) {
            case 0:
                break;
            default:
                TextStateHolder state = (TextStateHolder) owner;
                state.d = true;
                // e can yield null, and then only the d flag changes.
                TextStateListener listener = (TextStateListener) state.e.get();
                if (listener != null) {
                    listener.a();
                    break;
                } else {
                    return;
                }
        }
    }

    @Override
    public final void F(Typeface typeface, boolean immediate) {
        switch (kind) {
            case 0:
                Chip chip = (Chip) owner;
                TagHolder tagHolder = chip.n;
                // chip.n must be non-null here. When its M0 flag is set, the text comes from N.
                // Otherwise the chip's current text is set again. Either way the chip is then
                // re-measured and redrawn.
                chip.setText(tagHolder.M0 ? tagHolder.N : chip.getText());
                chip.requestLayout();
                chip.invalidate();
                return;
            default:
                // An immediate callback for a text holder changes nothing; only a non-immediate
                // one marks the holder and notifies.
                if (!immediate) {
                    TextStateHolder state = (TextStateHolder) owner;
                    state.d = true;
                    TextStateListener listener = (TextStateListener) state.e.get();
                    if (listener != null) {
                        listener.a();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    private final void handleIndex(int index) {
    }
}
