/*
 * TextStyle backed by a single long color value: it has no brush, derives its alpha from that
 * value, and hashes and formats by it.
 */
package app.text.style;

import i0.F_2;
import i0.r_2;

public final class ColorStyle implements TextStyle {
    public final long value;

    public ColorStyle(long j) {
        this.value = j;
        // Rejects a value of exactly 16; the error message points callers to the unspecified style
        // for that case.
        if (j == 16) {
            throw new IllegalArgumentException("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.".toString());
        }
    }

    @Override
    public final F_2 getBrush() {
        return null;
    }

    @Override
    public final long getColor() {
        return this.value;
    }

    @Override
    public final float getAlpha() {
        return r_2.d(this.value);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ColorStyle)) {
            return false;
        }
        // Equality is decided by r_2.c on the two raw values, not by a plain comparison.
        return r_2.c(this.value, ((ColorStyle) obj).value);
    }

    public final int hashCode() {
        int colorConstant = r_2.i;
        return Long.hashCode(this.value);
    }

    public final String toString() {
        return "ColorStyle(value=" + r_2.i(this.value) + ")";
    }
}
