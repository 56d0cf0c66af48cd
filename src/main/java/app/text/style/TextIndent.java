/*
 * Immutable pair of long lengths for the first line and for the remaining lines, with Zero built
 * from N5.c_2.D(0) for both. Equality checks each field with T0.l_2.a, and toString formats each
 * field with T0.l_2.d.
 */
package app.text.style;

public final class TextIndent {
    public static final TextIndent Zero = new TextIndent(N5.c_2.D(0), N5.c_2.D(0));
    public final long firstLine;
    public final long restLine;

    public TextIndent(long j, long j2) {
        this.firstLine = j;
        this.restLine = j2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TextIndent)) {
            return false;
        }
        TextIndent textIndent = (TextIndent) obj;
        return T0.l_2.a(this.firstLine, textIndent.firstLine) && T0.l_2.a(this.restLine, textIndent.restLine);
    }

    public final int hashCode() {
        T0.m_2[] textUnitTypeArr = T0.l_2.b;
        // Hash is the restLine hash plus 31 times the firstLine hash, both taken over the raw long
        // values.
        return Long.hashCode(this.restLine) + Long.hashCode(this.firstLine) * 31;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("TextIndent(firstLine=");
        sb.append(T0.l_2.d(this.firstLine));
        sb.append(", restLine=");
        sb.append(T0.l_2.d(this.restLine));
        sb.append(')');
        return sb.toString();
    }
}
