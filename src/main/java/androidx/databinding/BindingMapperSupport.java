package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;

/**
 * The app's layout mapper (com.motorola.actions.DataBinderMapperImpl) builds each binding itself,
 * the steps a generated binding's constructor takes: map the views of the layout, link included
 * bindings to the binding that holds them, and tag the root. Those steps are protected in
 * ViewDataBinding, so the mapper reaches them through here.
 */
public final class BindingMapperSupport {
    private BindingMapperSupport() {
    }

    public static Object[] mapBindings(View root, int numBindings, ViewDataBinding.IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return ViewDataBinding.mapBindings(null, root, numBindings, includes, viewsWithIds);
    }

    public static void setContainedBinding(ViewDataBinding outer, ViewDataBinding included) {
        outer.setContainedBinding(included);
    }

    public static void setRootTag(ViewDataBinding binding, View root) {
        binding.setRootTag(root);
    }

    public static void requestRebind(ViewDataBinding binding) {
        binding.requestRebind();
    }
}
