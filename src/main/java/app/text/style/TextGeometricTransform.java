/*
 * Immutable pair of horizontal scale and skew, with Identity (scale 1, skew 0) as the no-change
 * value. Equality compares both fields, hashing combines them and toString prints them.
 */
package app.text.style;

import app.valvitia.SharedHelpers;

public final class TextGeometricTransform {
    public static final TextGeometricTransform Identity = new TextGeometricTransform(1.0f, 0.0f);
    public final float scaleX;
    public final float skewX;

    public TextGeometricTransform(float f, float f2) {
        this.scaleX = f;
        this.skewX = f2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextGeometricTransform)) {
            return false;
        }
        TextGeometricTransform textGeometricTransform = (TextGeometricTransform) obj;
        return this.scaleX == textGeometricTransform.scaleX && this.skewX == textGeometricTransform.skewX;
    }

    public final int hashCode() {
        // Standard 31-multiplier combine: Identity hashes to Float.hashCode(1.0f) * 31 +
        // Float.hashCode(0.0f), and the second term is 0.
        return Float.hashCode(this.skewX) + Float.hashCode(this.scaleX) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TextGeometricTransform(scaleX=");
        sb.append(this.scaleX);
        sb.append(", skewX=");
        return SharedHelpers.appendFloatAndChar(sb, this.skewX, ')');
    }
}
