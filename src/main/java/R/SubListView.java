/*
 * Presents a slice of another ReadOnlyList: get adds the stored offset to the index and reads the
 * source, so the view reflects the source's current contents rather than holding a copy.
 */
package R;

import java.util.List;

import ka.k;

import m8.o_2;

public final class SubListView extends n8.c_2 implements ReadOnlyList {
    public final ReadOnlyList source;
    public final int offset;
    public final int size;

    @Override
    public final int b() {
        int i5 = this.size;
        return i5;
    }

    @Override
    public final Object get(int i5) {
        SubListView subListView = this;
        k.j(i5, subListView.size);
        return subListView.source.get(subListView.offset + i5);
    }

    @Override
    public final List subList(int i5, int i6) {
        SubListView subListView = this;
        k.l(i5, i6, subListView.size);
        // Offsets accumulate against the same source: a view at offset 2 asked for subList(1, 3)
        // becomes a view at offset 3 with size 2, reading source indices 3 and 4.
        return new SubListView(subListView.source, i5 + subListView.offset, i6 + subListView.offset);
    }

    public SubListView(ReadOnlyList readOnlyList, int i5, int i6) {
        this.source = readOnlyList;
        this.offset = i5;
        k.l(i5, i6, ((o_2) readOnlyList).b());
        this.size = i6 - i5;
    }
}
