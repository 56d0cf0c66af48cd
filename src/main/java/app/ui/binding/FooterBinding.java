package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an included footer of the tutorial pager screens. The pager screens built here carry
 * their footer buttons in the bottom bar, so no layout includes one and the slot stays empty.
 */
public abstract class FooterBinding extends ViewDataBinding {
    protected FooterBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
