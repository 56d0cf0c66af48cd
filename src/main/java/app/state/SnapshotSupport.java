/*
 * Static helpers around the g_2 objects returned by m_2.a.h(): a bounds check, an int binary
 * search, clearing and putting back the read observer of the current g_2, and running a block
 * under an extra observer. applyObserver refills the fields that clearObservers nulls. runObserved
 * undoes its own changes in finally blocks, so cleanup still runs when the block throws.
 */
package app.state;

import O.d_2;

import Z.E_2;
import Z.F_2;
import Z.c_2;
import Z.g_2;
import Z.m_2;

import z8.a_2;
import z8.k;

public abstract class SnapshotSupport {

    public static final Object stateLock;
    public static final Object globalLock;

    static {
        stateLock = new Object();
        globalLock = new Object();
    }

    public static final void checkIndex(int index, int size) {
        // Valid indexes run from 0 to size - 1, so size 0 rejects every index; the message reads
        // like index (3) is out of bound of [0, 3).
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index (" + index + ") is out of bound of [0, " + size + ")");
        }
    }

    // Returns the index of key, or -(insertion point + 1) when it is absent.
    public static final int binarySearch(int[] a, int key) {
        int high = a.length - 1;
        int low = 0;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even if low + high overflows. For a =
            // {2, 5, 9} and key 6, low becomes 2, high becomes 1, and -3 is returned, meaning
            // insertion point 2.
            int index = (low + high) >>> 1;
            int current = a[index];
            if (key > current) {
                low = index + 1;
                continue;
            }
            if (key < current) {
                high = index - 1;
                continue;
            }
            return index;
        }
        return -low - 1;
    }

    public static g_2 currentSnapshot() {
        return (g_2) m_2.a.h();
    }

    public static g_2 clearObservers(g_2 current) {
        if (current instanceof E_2) {
            E_2 fg = (E_2) current;
            if (fg.t == d_2.A()) {
                fg.r = null;
                return current;
            }
        }
        if (current instanceof F_2) {
            F_2 nt = (F_2) current;
            if (nt.i == d_2.A()) {
                nt.h = null;
                return current;
            }
        }
        // Otherwise, m_2.h builds a new g_2 with a null observer, and j is called on it before it
        // is returned.
        g_2 result = m_2.h(current, null, false);
        result.j();
        return result;
    }

    public static Object runObserved(a_2 block, k observer) {
        if (observer == null) {
            return block.invoke();
        }
        g_2 current = (g_2) m_2.a.h();
        // A transparent snapshot owned by this thread gets its observers swapped in place.
        if (current instanceof E_2
                && ((E_2) current).t == d_2.A()) {
            E_2 fg = (E_2) current;
            k savedRead = fg.r;
            k savedApply = fg.s;
            try {
                // Both saved fields are put back in finally, so the swap is undone even when the
                // block throws.
                fg.r = m_2.l(observer, savedRead, true);
                fg.s = m_2.b(null, savedApply);
                return block.invoke();
            } finally {
                fg.r = savedRead;
                fg.s = savedApply;
            }
        }
        g_2 active;
        // A non-null current that is not a c_2 derives the active g_2 through t; otherwise, a new
        // E_2 is built over the c_2 or over null.
        if (current != null && !(current instanceof c_2)) {
            if (observer == null) {
                return block.invoke();
            }
            active = current.t(observer);
        } else {
            active = new E_2(
                    (current instanceof c_2) ? (c_2) current : null,
                    observer, null, true, false);
        }
        Object result;
        try {
            g_2 previous = active.j();
            try {
                result = block.invoke();
            } finally {
                g_2.p(previous);
            }
        } finally {
            active.c();
        }
        return result;
    }

    public static void applyObserver(g_2 owner,
                              g_2 base,
                              k readObserver) {
        if (owner == base) {
            if (owner instanceof E_2) {
                ((E_2) owner).r = readObserver;
            } else {
                if (!(owner instanceof F_2)) {
                    throw new IllegalStateException(
                            ("Non-transparent snapshot was reused: " + owner).toString());
                }
                ((F_2) owner).h = readObserver;
            }
        } else {
            // When owner and base differ, no observer is set: owner is passed to g_2.p and base
            // gets c().
            g_2.p(owner);
            base.c();
        }
    }

    public static final void unsupported() {
        throw new UnsupportedOperationException();
    }
}
